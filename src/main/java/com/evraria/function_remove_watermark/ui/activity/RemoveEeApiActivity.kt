/*
 * Lets the user paste or clear a short-video link, then requests its details through EeApiUtils
 * and shows the result. A callback drives the flow: onLoad shows a loading dialog, onError hides
 * it and toasts the message, and onSuccess hides it and checks the reply code. On code 200 the
 * title is shown and the result panel made visible. A non-null image list switches to image
 * preview; otherwise tapping the panel opens the video player. initImage and initVideo each clear
 * the other mode's click listener, so a later parse does not leave the earlier mode's tap active.
 */
package com.evraria.function_remove_watermark.ui.activity

import android.app.Activity
import android.os.Environment
import android.view.View

import cc.shinichi.library.ImagePreview
import cc.shinichi.library.view.listener.OnDownloadListener

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.evraria.function_remove_watermark.databinding.ActivityRemoveEeapiBinding
import com.evraria.function_remove_watermark.entity.EeApiEntity
import com.evraria.function_remove_watermark.entity.EeApiVideoData
import com.evraria.function_remove_watermark.network.EeApiUtils
import com.evraria.lib_base.listener.BaseCallBackListener
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.utils.ImageGlideUtils
import com.pangolin.lib_gromore_ad.config.CSJAdMangeHolder

import java.io.File

/**
 * 去水印 Api
 */
class RemoveEeApiActivity : BaseViewModelActivity<ActivityRemoveEeapiBinding,BaseViewModel>(){

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityRemoveEeapiBinding {
        return ActivityRemoveEeapiBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnStick.setOnClickListener {
            val text = ClipboardUtils.getText()
            binding.etVideoUrl.setText(text)
        }
        binding.btnClear.setOnClickListener {
            binding.etVideoUrl.setText("")
        }
        binding.btnAnalysis.setOnClickListener {
            // The ad request is issued on every tap of the parse button, just before the parse
            // starts.
            CSJAdMangeHolder.getInstance().loadInterstitialFullAd(this,true)
            analysisApi()
        }
    }
    /**
     * 解析api
     */
    private fun analysisApi(){
        // The field text is passed on as typed, with no trimming or empty check here.
        val videoUrl = binding.etVideoUrl.text.toString()
        EeApiUtils.getVideoMessage(this, videoUrl, object :
            BaseCallBackListener<EeApiEntity> {
            override fun onLoad() {
                showLoadingDialog()
            }

            override fun onError(message: String) {
                hideLoadingDialog()
                toastShort(message)
            }

            override fun onSuccess(data: EeApiEntity) {
                hideLoadingDialog()
                // Any code other than 200 goes to the else branch, which uses the returned title
                // as the message to show.
                if (data.code==200){
                    binding.tvTitle.text = "标题："+data.data.title
                    binding.rlVideo.visibility = View.VISIBLE
                    if (data.data.images!=null){ //显示图片
                        initImage(data.data)
                    }else{
                        initVideo(data.data)
                    }
                }else{
                    // Any exception while reading data.data.title falls to the catch, which shows
                    // a fixed hint toast instead.
                    try {
                        val title = data.data.title
                        binding.tvTitle.text = title
                        toastShort(title)
                    }catch (e:Exception){
                        toastShort("请检查您的短视频链接是否错误或视频链接已过期")
                    }
                }
            }
        })
    }

    private fun initVideo(data: EeApiVideoData) {
        //封面
        ImageGlideUtils.glideLoad(this,data.cover,binding.ivCover)
        // Removing the cover listener drops an image-preview handler left by an earlier image
        // result, so only the panel tap opens the player.
        binding.ivCover.setOnClickListener(null)
        binding.ivCover.isClickable = false
        binding.rlVideo.setOnClickListener {
            // The remote url is passed with type 1 rather than the default 0, which makes the
            // preview download it when saving instead of copying it.
            RemovePlayVideoPreviewActivity.start(this,data.url,1)
        }
    }

    private fun initImage(data: EeApiVideoData) {
        LogUtils.json(data.images)
        ImageGlideUtils.glideLoad(this,data.cover,binding.ivCover)
        // Clearing the panel listener stops a tap from still opening the video of an earlier
        // result.
        binding.rlVideo.setOnClickListener(null)
        binding.ivCover.setOnClickListener {
            // Opens the whole image list at index 0; saved images go into a folder named after the
            // app.
            ImagePreview
                .getInstance()
                .setContext(this)
                .setIndex(0)
                .setImageList(data.images as MutableList<String>)
                .setFolderName(AppUtils.getAppName())
                .setDownloadListener(object : OnDownloadListener() {
                    override fun onDownloadFailed(activity: Activity?, position: Int) {
                        // The loading dialog shown when a download starts is hidden on both
                        // failure and success.
                        hideLoadingDialog()
                        toastShort("下载失败")
                    }

                    override fun onDownloadStart(activity: Activity?, position: Int) {
                        toastShort("开始下载")
                        showLoadingDialog("下载中...")
                    }

                    override fun onDownloadSuccess(activity: Activity?, position: Int) {
                        hideLoadingDialog()
                        toastShort("下载成功")
                        // Scanning the public Pictures folder named after the app lets the gallery
                        // pick up the saved image.
                        FileUtils.notifySystemToScan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()+ File.separator+AppUtils.getAppName())
                    }
                })
                .start()
        }
    }

}
