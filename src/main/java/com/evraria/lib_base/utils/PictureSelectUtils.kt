/*
 * Opens PictureSelector's gallery for videos only, within a selection count range, and delivers
 * the picks to the listener; thumbnails load through a private ImageEngine that sends every image
 * load to ImageGlideUtils.
 */
package com.evraria.lib_base.utils

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

object PictureSelectUtils {
    fun selectVideo(context: Context, listener: OnResultCallbackListener<LocalMedia>, maxNum: Int, minNum: Int) {
        // forResult hands the picked LocalMedia list to listener.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine)
            .setMaxSelectNum(maxNum)
            .setMinSelectNum(minNum)
            .forResult(listener)
    }

    /**
     * Stateless, so one object serves every picker.
     */
    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) = ImageGlideUtils.glideLoad(context, url, imageView)

        /**
         * The size limits are dropped; Glide sizes the image to the view.
         */
        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) = loadImage(context, url, imageView)

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)

        /**
         * Holds back Glide's queued loads for this context until resumeRequests.
         */
        override fun pauseRequests(context: Context) = Glide.with(context).pauseRequests()

        override fun resumeRequests(context: Context) = Glide.with(context).resumeRequests()
    }
}
