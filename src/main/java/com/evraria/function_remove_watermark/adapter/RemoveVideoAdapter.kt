/*
 * Shows a fixed set of four video tool entries, each a label paired with a drawable resource,
 * through the shared RecyclerView adapter base. Each row inflates its own binding, shows the label
 * and icon, and reports taps to the item click listener with the row position and its pair.
 */
package com.evraria.function_remove_watermark.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.evraria.function_remove_watermark.R
import com.evraria.function_remove_watermark.databinding.AdapterRemoveVideoToolBinding
import com.evraria.lib_base.model.BaseRvAdapter

/**
 * The list is built in place when the adapter is created, so every instance starts with the same
 * four entries in this order.
 */
class RemoveVideoAdapter(context:Context) : BaseRvAdapter<Pair<String, Int>, AdapterRemoveVideoToolBinding>(context,
    mutableListOf(
        Pair("黑白视频",R.drawable.icon_remov_black_white),
        Pair("视频剪裁",R.drawable.icon_remove_video_cut),
        Pair("视频变速",R.drawable.icon_remove_video_speed),
        Pair("时长剪裁",R.drawable.icon_remove_time_video),
    )
){
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterRemoveVideoToolBinding {
        return AdapterRemoveVideoToolBinding.inflate(from,parent,false)
    }

    override fun bindView(
        binding: AdapterRemoveVideoToolBinding,
        entity: Pair<String, Int>,
        position: Int
    ) {
        binding.title.text = entity.first
        binding.toolImg.setImageResource(entity.second)
        binding.root.setOnClickListener {
            // The position and entity are the ones captured when the row was bound, not looked up
            // again at click time.
            mItemClickListener.itemClick(it,position,entity)
        }
    }

}
