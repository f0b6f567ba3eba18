/*
 * Copies a URL's bytes into a file on a fresh thread for each call and reports the outcome through
 * a main-looper Handler, so Observer callbacks may touch views.
 */
package com.evraria.function_remove_watermark.download

import android.os.Handler
import android.os.Looper

import java.io.File
import java.net.URL

/** Streams a URL into a file; its [Observer] hears on the main thread. */
class DownloadManager private constructor() {
    interface Observer {
        fun onSuccess(file: File)

        fun onFail(message: String)
    }

    fun download(url: String?, savePath: String?, observer: Observer) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                // A null savePath throws here, inside the try, and so reaches onFail like any
                // other error.
                val file = File(savePath!!).apply { parentFile?.mkdirs() }
                // use closes both streams even when copyTo throws.
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                main.post { observer.onSuccess(file) }
            } catch (e: Exception) {
                main.post { observer.onFail(e.toString()) }
            }
        }.start()
    }

    companion object {
        private val instance = DownloadManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
