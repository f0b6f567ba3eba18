package com.evraria.function_remove_watermark.utils

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.VideoView

import com.evraria.function_remove_watermark.R

/** Plays a video in the layout's `vvVideo`, with its `videoSeekBar`. */
class VideoViewTool {
    lateinit var videoView: VideoView
    lateinit var videoSeekBar: VideoSeekBar

    fun init(activity: Activity, path: String?) {
        videoView = activity.findViewById(R.id.vvVideo)
        videoSeekBar = activity.findViewById(R.id.videoSeekBar)
        videoSeekBar.videoView = videoView
        videoView.setVideoPath(path)
        videoView.start()
    }

    fun videoResume() = videoView.start()

    fun videoPuase() = videoView.pause()
}

/** A play / pause button and the video's position; dragging seeks. */
class VideoSeekBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    lateinit var videoView: VideoView
    private val status: ImageView
    private val seekBar: SeekBar
    private val tick = object : Runnable {
        override fun run() {
            seekBar.progress = videoView.currentPosition
            status.setImageResource(if (videoView.isPlaying) R.drawable.ic_remove_wather_video_stop else R.drawable.ic_remove_wather_video_play)
            postDelayed(this, 500)
        }
    }

    init {
        inflate(context, R.layout.layout_remove_video_seekbar, this)
        status = findViewById(R.id.ivVideoStatus)
        seekBar = findViewById(R.id.seekBar)
        status.setOnClickListener { if (videoView.isPlaying) videoView.pause() else videoView.start() }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) videoView.seekTo(progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
    }

    /** Starts over for a newly prepared video. */
    fun reset() {
        seekBar.max = videoView.duration
        removeCallbacks(tick)
        tick.run()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(tick)
    }
}
