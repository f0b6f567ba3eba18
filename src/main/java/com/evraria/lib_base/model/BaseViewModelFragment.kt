/*
 * Fragment base: onCreateView builds the binding and view model, and initView runs once the root
 * view exists.
 */
package com.evraria.lib_base.model

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseViewModelFragment<V : ViewBinding, VM : BaseViewModel> : Fragment() {
    protected lateinit var binding: V
    protected var viewModel: VM? = null

    protected abstract fun createViewBinding(): V?

    protected abstract fun createViewModel(): VM?

    protected abstract fun initView(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater and container go unused; a null binding throws.
        binding = createViewBinding()!!
        viewModel = createViewModel()
        return binding.root
    }

    /**
     * Receives the root that onCreateView returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = initView(view)

    /**
     * Starts an activity by class with no extras.
     */
    fun startOrdinaryJump(activity: Class<*>) = startActivity(Intent(requireContext(), activity))
}
