/*
 * RecyclerView adapter base over a caller's mutable list: subclasses inflate one ViewBinding per
 * view type and fill it per row, and each holder keeps its binding so rebinding needs no view
 * lookups.
 */
package com.evraria.lib_base.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseRvAdapter<T, VB : ViewBinding>(protected val context: Context, protected val list: MutableList<T>) :
    RecyclerView.Adapter<BaseRvAdapter.ViewHolder<VB>>() {
    /**
     * lateinit, so reading it before setOnListClickListener throws.
     */
    lateinit var mItemClickListener: OnListClickListener<T>

    abstract fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): VB

    abstract fun bindView(binding: VB, entity: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(getViewBinding(viewType, LayoutInflater.from(context), parent))

    /**
     * Reads list at bind time, so changes to it must go with the adapter's notify calls.
     */
    override fun onBindViewHolder(holder: ViewHolder<VB>, position: Int) = bindView(holder.binding, list[position], position)

    override fun getItemCount() = list.size

    fun setOnListClickListener(listener: OnListClickListener<T>) {
        mItemClickListener = listener
    }

    class ViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    interface OnListClickListener<T> {
        fun itemClick(view: View, position: Int, data: T)
    }
}
