/*
 * Builds the remove-watermark home page: two image buttons and a tool list. Each of them first
 * asks CSJAdMangeHolder for an interstitial ad and then opens a processing screen through
 * BaseRemoveVideoActivity.start or startOrdinaryJump. The tool list picks its target screen only
 * by the clicked row's position, so the item order in RemoveVideoAdapter decides which screen each
 * row opens. An information-flow ad is loaded into flAd each time the fragment resumes.
 */
package com.evraria.function_remove_watermark.ui.fragment

import android.view.View

import com.evraria.function_remove_watermark.adapter.RemoveVideoAdapter
import com.evraria.function_remove_watermark.base.BaseRemoveVideoActivity
import com.evraria.function_remove_watermark.databinding.FragmentRemoveWatermarkBinding
import com.evraria.function_remove_watermark.ui.activity.RemoveClipRemoveVideoActivity
import com.evraria.function_remove_watermark.ui.activity.RemoveEeApiActivity
import com.evraria.function_remove_watermark.ui.activity.RemoveTimeCutActivity
import com.evraria.function_remove_watermark.ui.activity.RemoveVariableSpeedVideoActivity
import com.evraria.function_remove_watermark.ui.activity.RemoveVideoBlackActivity
import com.evraria.function_remove_watermark.ui.activity.RemoveWatermarkActivity
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.lib_base.result.getAdSwitch
import com.pangolin.lib_gromore_ad.config.CSJAdMangeHolder

class RemoveWatermarkFragment : BaseViewModelFragment<FragmentRemoveWatermarkBinding, BaseViewModel>() {


    override fun createViewModel(): BaseViewModel? {
        return BaseViewModel()
    }


    override fun createViewBinding(): FragmentRemoveWatermarkBinding? {
        return FragmentRemoveWatermarkBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        binding.apply {
            ivVideoWater.setOnClickListener {
                // The let block ignores the ad call's return value, so the screen opens as soon as
                // loadInterstitialFullAd returns, whether or not an ad is shown.
                CSJAdMangeHolder.getInstance().loadInterstitialFullAd(requireActivity(), true)
                    .let {
                        BaseRemoveVideoActivity.start(
                            requireActivity(),
                            RemoveWatermarkActivity::class.java
                        )
                    }
            }
            ivVideoDownload.setOnClickListener {
                CSJAdMangeHolder.getInstance().loadInterstitialFullAd(requireActivity(), true)
                    .let {
                        // This button opens RemoveEeApiActivity through startOrdinaryJump, while
                        // the other button and the list rows go through
                        // BaseRemoveVideoActivity.start.
                        startOrdinaryJump(RemoveEeApiActivity::class.java)
                    }
            }
            // The adapter is created inside initView, so each time the view is built a new adapter
            // replaces the one the list had before.
            val removeVideoAdapter = RemoveVideoAdapter(requireActivity())
            rvTool.adapter = removeVideoAdapter
            rvTool.layoutManager =
                RemoveWatermarkLayoutManager(requireActivity())
            removeVideoAdapter.setOnListClickListener(object :
                BaseRvAdapter.OnListClickListener<Pair<String, Int>> {
                // Only position drives the routing, and the Pair payload is never read, so
                // reordering the adapter's items changes which activity each row opens.
                override fun itemClick(view: View, position: Int, data: Pair<String, Int>) {
                    CSJAdMangeHolder.getInstance().loadInterstitialFullAd(requireActivity(), true)
                        .let {
                            // Positions 0 to 3 map to black, clip, variable-speed and time-cut
                            // screens. Any other position matches no branch, so a tap on a row at
                            // position 4 still requests the ad but opens nothing.
                            when (position) {
                                0 ->
                                    BaseRemoveVideoActivity.start(
                                        requireActivity(),
                                        RemoveVideoBlackActivity::class.java
                                    )

                                1 -> BaseRemoveVideoActivity.start(
                                    requireActivity(),
                                    RemoveClipRemoveVideoActivity::class.java
                                )

                                2 -> BaseRemoveVideoActivity.start(
                                    requireActivity(),
                                    RemoveVariableSpeedVideoActivity::class.java
                                )

                                3 -> BaseRemoveVideoActivity.start(
                                    requireActivity(),
                                    RemoveTimeCutActivity::class.java
                                )
                            }

                        }
                }
            })
        }
    }


    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the ad in flAd is requested again after returning from any
        // tool screen. The call also passes the result of getAdSwitch() and the runtime class's
        // canonical name.
        CSJAdMangeHolder.getInstance().loadInformationFlowAd(
            requireActivity(),
            binding.flAd,
            getAdSwitch(),
            this::class.java.canonicalName
        )
    }

}
