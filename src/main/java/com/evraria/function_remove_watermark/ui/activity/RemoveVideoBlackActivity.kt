/*
 * Greyscale tool with no settings: the right title button runs one FFmpeg pass with hue saturation
 * 0, which drops colour while keeping each pixel's brightness.
 */
package com.evraria.function_remove_watermark.ui.activity

import android.view.View

import com.hjq.bar.TitleBar
import com.evraria.function_remove_watermark.base.BaseRemoveVideoActivity
import com.evraria.function_remove_watermark.databinding.ActivityRemoveVideoBlackBinding

/** 黑白视频: the whole video in greyscale. */
class RemoveVideoBlackActivity : BaseRemoveVideoActivity<ActivityRemoveVideoBlackBinding, View>() {
    override fun createViewBinding() = ActivityRemoveVideoBlackBinding.inflate(layoutInflater)

    override fun createZoomView(): View = binding.viewBg

    override fun onRightClick(view: TitleBar) = runFFmpeg("-vf", "hue=s=0")
}
