/*
 * End-to-end tests of the link screen against two local servers: an HttpServer on a free port
 * serves share pages, two images and a 300000-byte video, and a separate Java process serves the
 * parse API on port 8787, where EeApiUtils sends requests. parse opens the screen from the home
 * page, submits the link and waits for a title or a toast; each test then follows the result into
 * a preview or gallery and checks the saved file.
 */
package com.evraria

import android.app.Activity
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ClipboardUtils
import com.evraria.function_remove_watermark.R
import com.hjq.bar.TitleBar
import com.sun.net.httpserver.HttpServer

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import java.io.File
import java.net.InetSocketAddress
import java.net.Socket

@RunWith(RobolectricTestRunner::class)
class LinkTest {
    companion object {
        /**
         * Port 0 lets the system pick a free port; url reads it back.
         */
        private val web = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        private val pages = mapOf(
            "/video" to "<title>Demo</title><meta property=\"og:image\" content=\"a.png\"><meta property=\"og:video\" content=\"v.mp4\">",
            "/pics" to "<title>Pics</title><img src=\"a.png\"><img src=\"b.png\">", "/a.png" to "a", "/b.png" to "b", "/v.mp4" to "0".repeat(300_000))
        private lateinit var api: Process

        @BeforeClass
        @JvmStatic
        fun serve() {
            // A length of 0 sends a chunked body of any size, taken from pages by request path.
            web.createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { out -> out.write(pages[it.requestURI.path]!!.toByteArray()) } }
            web.start()
            // inheritIO puts the API server's output in the test log; stop destroys the process.
            api = ProcessBuilder("java", "stubs/EeApiServer.java").inheritIO().start()
            // Tries a connection every 100 ms for up to 30 s; after one succeeds the remaining
            // rounds connect again without sleeping.
            repeat(300) { if (runCatching { Socket("127.0.0.1", 8787).close() }.isFailure) Thread.sleep(100) }
        }

        @AfterClass
        @JvmStatic
        fun stop() = api.destroy()
    }

    /** Pastes [text] on the link screen that the home page opens, and asks the API. */
    private fun parse(text: String): Activity {
        val main = launch()
        main.findViewById<View>(R.id.ivVideoDownload).performClick()
        // Robolectric only records the started Intent, so start has to create that screen.
        return start(shadowOf(main).nextStartedActivity).apply {
            ClipboardUtils.copyText(text)
            findViewById<View>(R.id.btn_stick).performClick()
            findViewById<View>(R.id.btn_analysis).performClick()
            waitFor { ShadowToast.getLatestToast() != null || findViewById<TextView>(R.id.tvTitle).text.isNotEmpty() }
        }
    }

    private fun url(path: String) = "http://127.0.0.1:${web.address.port}/$path"

    @Test
    fun parseAVideoThenSaveIt() {
        // The words around the link still give the Demo title.
        val screen = parse("看看 ${url("video")} 复制此链接")
        assertEquals("标题：Demo", screen.findViewById<TextView>(R.id.tvTitle).text.toString())
        screen.findViewById<View>(R.id.rlVideo).performClick()
        val preview = shadowOf(screen).nextStartedActivity
        // The preview gets the og:video address and type 1.
        assertEquals(url("v.mp4") to 1, preview.getStringExtra("REMOVE_WATER_KEY") to preview.getIntExtra("REMOVE_TYPE_KEY", 0))
        addStorage()
        start(preview).findViewById<TitleBar>(R.id.titleBar).rightView.performClick()
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // Exactly one file, holding every byte of v.mp4, lands in 去水印/视频.
        assertEquals(300_000L, File(Environment.getExternalStoragePublicDirectory("去水印"), "视频").listFiles()!!.single().length())
        // 清空, then 解析 on the empty field: the API's message.
        screen.findViewById<View>(R.id.btn_clear).performClick()
        assertEquals("", screen.findViewById<EditText>(R.id.etVideoUrl).text.toString())
        screen.findViewById<View>(R.id.btn_analysis).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != "保存成功" }
        assertEquals("请输入短视频分享链接", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun parseImagesThenDownloadOne() {
        val screen = parse(url("pics"))
        screen.findViewById<View>(R.id.ivCover).performClick()
        // The gallery's root layout is the content view's first child; clicking its child 1 starts
        // a download.
        val gallery = start(shadowOf(screen).nextStartedActivity).findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        gallery.getChildAt(1).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "下载成功" }
        // Exactly one file lands in Pictures/去水印, holding a.png's body.
        assertEquals("a", File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "去水印").listFiles()!!.single().readText())
        // Then a video on that screen: its cover stops opening the gallery.
        screen.findViewById<EditText>(R.id.etVideoUrl).setText(url("video"))
        screen.findViewById<View>(R.id.btn_analysis).performClick()
        waitFor { screen.findViewById<TextView>(R.id.tvTitle).text.toString() == "标题：Demo" }
        // performClick returns false when no click listener runs, so the cover now opens nothing.
        assertFalse(screen.findViewById<View>(R.id.ivCover).performClick())
    }
}
