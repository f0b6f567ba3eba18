/*
 * Speed tool: one FFmpeg run divides the video's timestamps by the slider's value and sets the
 * audio tempo to it, so picture and sound stay in step.
 */
package com.evraria.function_remove_watermark.ui.activity

import android.view.View

import com.hjq.bar.TitleBar
import com.evraria.function_remove_watermark.base.BaseRemoveVideoActivity
import com.evraria.function_remove_watermark.databinding.ActivityRemoveVariableSpeedVideoBinding

/** 视频变速: the video and its sound played 0.5 to 2 times as fast. */
class RemoveVariableSpeedVideoActivity : BaseRemoveVideoActivity<ActivityRemoveVariableSpeedVideoBinding, View>() {
    override fun createViewBinding() = ActivityRemoveVariableSpeedVideoBinding.inflate(layoutInflater)

    override fun createZoomView(): View = binding.viewBg

    override fun onRightClick(view: TitleBar) {
        val speed = binding.slBrowers.value
        // At 2.0 setpts halves every timestamp, so 4 s of video plays in 2 s.
        runFFmpeg("-vf", "setpts=PTS/$speed", "-af", "atempo=$speed")
    }
}
