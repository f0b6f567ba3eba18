package com.evraria.function_remove_watermark.download

import android.os.Handler
import android.os.Looper

import java.io.File
import java.net.URL

/** Streams a URL into a file; its [Observer] hears on the main thread. */
class DownloadManager private constructor() {
    interface Observer {
        fun onProgress(progress: Int)

        fun onSuccess(file: File)

        fun onFail(message: String)
    }

    fun download(url: String?, savePath: String?, observer: Observer) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val file = File(savePath!!).apply { parentFile?.mkdirs() }
                val connection = URL(url).openConnection()
                val total = connection.contentLengthLong
                var done = 0L
                connection.getInputStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(256 * 1024)
                        var read: Int
                        while (input.read(buffer).also { read = it } > 0) {
                            output.write(buffer, 0, read)
                            done += read
                            val progress = (done * 100 / total).toInt()
                            if (total > 0) main.post { observer.onProgress(progress) }
                        }
                    }
                }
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
