// Stand-in for cc.shinichi.library (not served here): shows a list's images from an index; saves the shown one.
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

    /** A tap on the image shows the next; 下载 saves the shown one under Pictures/<folder name>. */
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
            // A tap here shows the next image and wraps from the last back to the first. The
            // library's preview instead pages through the list by swiping in a pager.
            image.setOnClickListener { show((position + 1) % images.size) }
            download.setOnClickListener { download(position) }
            show(position)
        }

        private fun show(shown: Int) {
            position = shown
            download.text = "下载"
            Glide.with(this).load(images[shown]).into(image)
        }

        private fun download(shown: Int) {
            val listener = preview.downloadListener
            val url = images[shown]
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), preview.folderName)
            listener?.onDownloadStart(this, shown)
            Thread {
                val saved = runCatching {
                    dir.mkdirs()
                    URL(url).openStream().use { File(dir, url.substringAfterLast('/').substringBefore('?')).outputStream().use(it::copyTo) }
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
