/*
 * Plays the chosen video in the layout's VideoView and links it to a seek bar; init fills both
 * lateinit fields, so it has to run before the other calls. The bar polls the player's position,
 * and a user's drag on it seeks the player.
 */
package com.evraria.function_remove_watermark.utils

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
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

/** Follows the video's position; dragging it seeks. */
class VideoSeekBar(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatSeekBar(context, attrs) {
    lateinit var videoView: VideoView
    /**
     * Reposts itself every 500 ms, so once started it runs until removed.
     */
    private val tick = object : Runnable {
        override fun run() {
            progress = videoView.currentPosition
            postDelayed(this, 500)
        }
    }

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek, so the tick's own progress updates never seek back.
                if (fromUser) videoView.seekTo(progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
    }

    /** Starts over for a newly prepared video. */
    fun reset() {
        max = videoView.duration
        // Dropping a pending tick first keeps a second reset from starting a second loop.
        removeCallbacks(tick)
        tick.run()
    }
}
