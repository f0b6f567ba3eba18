/*
 * Trim tool: the slider's fractions times the VideoView's duration in milliseconds become FFmpeg's
 * -ss and -to times.
 */
package com.evraria.function_remove_watermark.ui.activity

import android.view.View

import com.hjq.bar.TitleBar
import com.evraria.function_remove_watermark.base.BaseRemoveVideoActivity
import com.evraria.function_remove_watermark.databinding.ActivityRemoveTimeCutBinding

/** 时长剪裁: keeps the part of the video between the slider's two thumbs (fractions of its duration). */
class RemoveTimeCutActivity : BaseRemoveVideoActivity<ActivityRemoveTimeCutBinding, View>() {
    override fun createViewBinding() = ActivityRemoveTimeCutBinding.inflate(layoutInflater)

    override fun createZoomView(): View = binding.viewBg

    override fun initView() {
        super.initView()
        // Both thumbs start at the ends, so the whole video is kept until one moves.
        binding.slBrowers.values = listOf(0f, 1f)
    }

    override fun onRightClick(view: TitleBar) {
        val duration = videoViewTool.videoView.duration
        val (start, end) = binding.slBrowers.values
        // For a 4000 ms video at 0.25 and 0.75 this passes -ss 1000ms -to 3000ms.
        runFFmpeg("-ss", "${(start * duration).toInt()}ms", "-to", "${(end * duration).toInt()}ms")
    }
}
