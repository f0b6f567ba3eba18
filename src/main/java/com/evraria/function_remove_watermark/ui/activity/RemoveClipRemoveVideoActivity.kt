/*
 * Crop tool: the preset buttons set the ZoomView's ratio, and the title bar's right button turns
 * the box, multiplied by scale, into an FFmpeg crop filter.
 */
package com.evraria.function_remove_watermark.ui.activity

import com.hjq.bar.TitleBar
import com.evraria.function_remove_watermark.base.BaseRemoveVideoActivity
import com.evraria.function_remove_watermark.databinding.ActivityRemoveVideoClipBinding
import com.evraria.function_remove_watermark.view.ZoomView

/** 视频剪裁: crops the video to the box, free or held to 1:1, 3:4 or 4:3. */
class RemoveClipRemoveVideoActivity : BaseRemoveVideoActivity<ActivityRemoveVideoClipBinding, ZoomView>() {
    override fun createViewBinding() = ActivityRemoveVideoClipBinding.inflate(layoutInflater)

    override fun createZoomView() = binding.clipView

    override fun initView() {
        super.initView()
        binding.free.setOnClickListener { zoomView.ratio = 0f }
        binding.ratio1.setOnClickListener { zoomView.ratio = 1f }
        // 3 / 4f divides by a Float, giving 0.75 where Int division would give 0.
        binding.ratio34.setOnClickListener { zoomView.ratio = 3 / 4f }
        binding.ratio43.setOnClickListener { zoomView.ratio = 4 / 3f }
    }

    override fun onRightClick(view: TitleBar) {
        rect.set(zoomView.rect)
        // The encoder takes even sizes only.
        val w = (rect.width() * scale).toInt() / 2 * 2
        // Halving then doubling rounds down to even: 201.6 becomes 201, then 100, then 200.
        val h = (rect.height() * scale).toInt() / 2 * 2
        runFFmpeg("-vf", "crop=$w:$h:${(rect.left * scale).toInt()}:${(rect.top * scale).toInt()}")
    }
}
