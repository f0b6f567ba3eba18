/*
 * Runs each tool screen on a real clip made with the ffmpeg command and checks the output with
 * ffprobe and raw pixel dumps. JUnit builds a fresh instance for every test, so each test gets its
 * own 4 s, 320x360, 10 fps test pattern with a sine tone. open drives the home page and the
 * picker's callback and fakes a prepared player; run presses the right title button and waits for
 * the next screen, whose REMOVE_WATER_KEY extra is the output path.
 */
package com.evraria

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.widget.VideoView

import androidx.recyclerview.widget.RecyclerView

import com.evraria.function_remove_watermark.R
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.hjq.bar.TitleBar
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import java.io.File

@RunWith(RobolectricTestRunner::class)
class ToolTest {
    private val video = File.createTempFile("clip", ".mp4").path.also {
        ffmpeg("-y", "-f", "lavfi", "-i", "testsrc=size=320x360:rate=10", "-f", "lavfi", "-i", "sine", "-t", "4", "-pix_fmt", "yuv420p", it)
    }

    private fun ffmpeg(vararg args: String) = ProcessBuilder("ffmpeg", "-v", "error", *args).start().inputStream.readBytes()

    /** The video stream's width, height and duration in seconds. */
    private fun probe(path: String) = String(ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries",
        "stream=width,height,duration", "-of", "csv=p=0", path).start().inputStream.readBytes()).trim().split(",").map { it.toDouble() }

    /** Picks [path] for a home entry as the picker hands it back; the player reports a 4 s video as big as its view. */
    private fun open(entry: Int, path: String = video): Activity {
        val main = launch()
        // The picker drops a tap within 600 ms of its last one, a time it keeps across tests.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1000)
        (if (entry < 0) main.findViewById(R.id.ivVideoWater) else main.findViewById<RecyclerView>(R.id.rvTool).getChildAt(entry)).performClick()
        // Calls the picker's stored result listener directly, as if path had been chosen in the
        // gallery.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = path }))
        // Started last: the tool screen, then the picker.
        val tool = start(shadowOf(main).run { nextStartedActivity.also { assertEquals(PictureSelectorSupporterActivity::class.java.name, nextStartedActivity.component!!.className) } })
        shadowOf(tool.findViewById<VideoView>(R.id.vvVideo)).run {
            // The trim tool reads this 4000 ms as the video's duration.
            setDuration(4000)
            onPreparedListener.onPrepared(object : MediaPlayer() {
                // Reports the 320x360 size as soon as a listener is registered.
                override fun setOnVideoSizeChangedListener(listener: OnVideoSizeChangedListener) = listener.onVideoSizeChanged(this, 320, 360)

                override fun getVideoWidth() = 320

                override fun getVideoHeight() = 360
            })
        }
        idle()
        return tool
    }

    private fun run(tool: Activity): Intent {
        tool.findViewById<TitleBar>(R.id.titleBar).rightView.performClick()
        // The tool works in the background, so this waits until it starts the next screen.
        waitFor { shadowOf(tool).peekNextStartedActivity() != null }
        return shadowOf(tool).nextStartedActivity
    }

    private fun result(tool: Activity) = run(tool).getStringExtra("REMOVE_WATER_KEY")!!

    private fun drag(view: View, x: Float, y: Float, dx: Float, dy: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0))
    }

    @Test
    fun removeWatermarkUnderTheDraggedBox() {
        val tool = open(-1)
        // The box starts at 80..240 by 90..270; this touch is 80 px left of its corner, so it
        // moves, and the left 280 and top -110 it asks for clamp to 160 and 0. delogo then gets
        // x=160, y=1, w=159, h=180.
        drag(tool.findViewById(R.id.svView), 160f, 180f, 200f, -200f)
        val result = result(tool)
        assertEquals(listOf(320.0, 360.0, 4.0), probe(result))
        // The box went to the top right corner (x 160..320, y 0..180): delogo changed that, not the rest.
        val diff = { crop: String -> ffmpeg("-i", video, "-i", result, "-filter_complex", "[0][1]blend=all_mode=difference,$crop,scale=1:1", "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", "-")[0] }
        assertTrue(diff("crop=150:170:165:5") > 8)
        // That region lies below the box, at y 185..355, so it barely differs.
        assertTrue(diff("crop=150:170:5:185") < 3)
    }

    @Test
    fun blackAndWhiteThenSaveTheResult() {
        val preview = run(open(0))
        val rgb = ffmpeg("-i", preview.getStringExtra("REMOVE_WATER_KEY")!!, "-frames:v", "1", "-vf", "scale=8:1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-")
        // Eight pixels of the first frame, each with channels within 5 of each other, so the frame
        // is grey.
        assertTrue(rgb.map { it.toInt() and 0xff }.chunked(3).all { (r, g, b) -> maxOf(r, g, b) - minOf(r, g, b) < 6 })
        addStorage()
        start(preview).findViewById<TitleBar>(R.id.titleBar).rightView.performClick()
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertEquals("mp4", File(Environment.getExternalStoragePublicDirectory("去水印"), "视频").listFiles()!!.single().extension)
    }

    @Test
    fun cropToASquareBoxResizedByItsCorner() {
        val tool = open(1)
        tool.findViewById<View>(R.id.ratio1).performClick()
        // Ratio 1 makes the box 160x160 at 80,90; this touch is within 48 px of its corner
        // 240,250, so it resizes to width 200 and, by the ratio, height 200.
        drag(tool.findViewById(R.id.clipView), 240f, 240f, 40f, 0f)
        assertEquals(listOf(200.0, 200.0), probe(result(tool)).take(2))
    }

    @Test
    fun doubleTheSpeed() {
        val tool = open(2)
        tool.findViewById<Slider>(R.id.slBrowers).value = 2f
        // setpts=PTS/2.0 halves the 4 s clip; ffprobe's duration gets 0.25 s of slack.
        assertEquals(2.0, probe(result(tool))[2], 0.25)
    }

    @Test
    fun trimToTheMiddleHalf() {
        val tool = open(3)
        tool.findViewById<RangeSlider>(R.id.slBrowers).values = listOf(0.25f, 0.75f)
        // 0.25 and 0.75 of 4000 ms give -ss 1000ms -to 3000ms, 2 s of output.
        assertEquals(2.0, probe(result(tool))[2], 0.15)
    }

    @Test
    fun aMissingVideoIsReportedAndTheScreenCloses() {
        // A path that does not exist, so the tool cannot load it.
        val tool = open(0, "$video.gone")
        val tip = WaitDialog.getInstance()
        assertEquals("视频未找到!", WaitDialog.getMessage().toString())
        // The tip closes itself after an animation that Robolectric does not draw: tell its callback as it would.
        tip.dialogLifecycleCallback.onDismiss(tip)
        assertTrue(tool.isFinishing)
    }
}
