package com.evraria.function_remove_watermark.ui.activity

import com.hjq.bar.TitleBar
import com.evraria.function_remove_watermark.base.BaseRemoveVideoActivity
import com.evraria.function_remove_watermark.databinding.ActivityRemoveWatermarkBinding
import com.evraria.function_remove_watermark.view.ZoomView

/** 去水印: the box dragged over the mark is painted over from its surroundings (FFmpeg delogo). */
class RemoveWatermarkActivity : BaseRemoveVideoActivity<ActivityRemoveWatermarkBinding, ZoomView>() {
    override fun createViewBinding() = ActivityRemoveWatermarkBinding.inflate(layoutInflater)

    override fun createZoomView() = binding.svView

    override fun onRightClick(view: TitleBar) {
        rect.set(zoomView.rect)
        // delogo wants the box inside the frame with a pixel to spare on every side.
        val x = (rect.left * scale).toInt().coerceAtLeast(1)
        val y = (rect.top * scale).toInt().coerceAtLeast(1)
        val w = (rect.width() * scale).toInt().coerceAtMost(videoW - x - 1)
        val h = (rect.height() * scale).toInt().coerceAtMost(videoH - y - 1)
        runFFmpeg("-vf", "delogo=x=$x:y=$y:w=$w:h=$h")
    }
}
