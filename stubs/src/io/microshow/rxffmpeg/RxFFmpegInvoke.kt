// Stand-in for io.microshow.rxffmpeg (not served here): runs each command with the machine's ffmpeg program.
package io.microshow.rxffmpeg

import android.os.Handler
import android.os.Looper

class RxFFmpegInvoke private constructor() {
    interface IFFmpegListener {
        fun onFinish()

        fun onProgress(progress: Int)

        fun onError(message: String)
    }

    private val main = Handler(Looper.getMainLooper())

    @Volatile
    private var process: Process? = null

    /** Runs the command (its first word is the program); the listener hears on the main thread. */
    fun runCommand(command: Array<String>, listener: IFFmpegListener) = Thread {
        try {
            val running = ProcessBuilder(*command).start().also { process = it }
            running.outputStream.close()
            val log = running.errorStream.reader()
            val line = StringBuilder()
            var last = ""
            var duration = 0.0
            // "Duration: 00:00:03.00" of the input, then lines ending in \r with "time=00:00:01.50".
            do {
                val c = log.read()
                if (c >= 0 && c != '\r'.code && c != '\n'.code) {
                    line.append(c.toChar())
                    continue
                }
                for (m in TIME.findAll(line)) {
                    val (kind, h, min, s) = m.destructured
                    val seconds = h.toInt() * 3600 + min.toInt() * 60 + s.toDouble()
                    if (kind.startsWith("D")) { if (duration == 0.0) duration = seconds }
                    else if (duration > 0) (seconds * 100 / duration).toInt().coerceAtMost(100).let { main.post { listener.onProgress(it) } }
                }
                if (line.isNotBlank()) last = line.toString()
                line.clear()
            } while (c >= 0)
            val done = running.waitFor() == 0
            if (process == running) main.post { if (done) listener.onFinish() else listener.onError(last) }
        } catch (e: Exception) {
            main.post { listener.onError(e.toString()) }
        }
    }.start()

    /** Stops the running command; its listener hears nothing more. */
    fun exit() = process.also { process = null }?.destroy()

    companion object {
        private val TIME = Regex("(Duration: |time=)(\\d+):(\\d+):(\\d+\\.\\d+)")
        private val instance = RxFFmpegInvoke()

        @JvmStatic
        fun getInstance() = instance
    }
}
