// Stand-in for cc.shinichi.library (not served here): a screen that shows a list of images, from a given one
// on, and saves the shown image under Pictures/<folder name>.
package cc.shinichi.library

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import cc.shinichi.library.view.listener.OnDownloadListener

import com.bumptech.glide.Glide

import java.io.File
import java.net.URL

class ImagePreview private constructor() {
    private lateinit var context: Context
    private var index = 0
    private var imageList = listOf<String>()
    private var folderName = ""
    private var downloadListener: OnDownloadListener? = null

    fun setContext(context: Context) = apply { this.context = context }

    fun setIndex(index: Int) = apply { this.index = index }

    fun setImageList(imageList: MutableList<String>) = apply { this.imageList = imageList }

    fun setFolderName(folderName: String) = apply { this.folderName = folderName }

    fun setDownloadListener(downloadListener: OnDownloadListener) = apply { this.downloadListener = downloadListener }

    fun start() = context.startActivity(Intent(context, PreviewActivity::class.java))

    /** Shows one image at a time: a tap on it shows the next, 下载 saves the shown one. */
    class PreviewActivity : Activity() {
        private val preview = instance
        private val images = preview.imageList
        private var position = preview.index
        private lateinit var image: ImageView
        private lateinit var download: Button

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            image = ImageView(this)
            download = Button(this)
            setContentView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(image, LinearLayout.LayoutParams(-1, 0, 1f))
                addView(download)
            })
            image.setOnClickListener { show((position + 1) % images.size) }
            download.setOnClickListener { download(position) }
            show(position)
        }

        private fun show(shown: Int) {
            position = shown
            download.text = "下载 ${shown + 1}/${images.size}"
            Glide.with(this).load(images[shown]).into(image)
        }

        private fun download(shown: Int) {
            val listener = preview.downloadListener
            val url = images[shown]
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), preview.folderName)
            val suffix = Regex("/[^/?]+(\\.\\w{3,4})$").find(url)?.groupValues?.get(1) ?: ".jpg"
            listener?.onDownloadStart(this, shown)
            Thread {
                val saved = runCatching {
                    dir.mkdirs()
                    URL(url).openStream().use { File(dir, "${System.currentTimeMillis()}$suffix").outputStream().use(it::copyTo) }
                }.isSuccess
                runOnUiThread {
                    if (saved) listener?.onDownloadSuccess(this, shown) else listener?.onDownloadFailed(this, shown)
                }
            }.start()
        }
    }

    companion object {
        private val instance = ImagePreview()

        @JvmStatic
        fun getInstance() = instance
    }
}
