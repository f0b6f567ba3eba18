/*
 * Plays the video at the passed path in a Jzvd player and saves it when the right title button is
 * pressed. The start helper puts the path and a type into the intent extras. Saving first builds a
 * timestamped target path in creationFile, then either copies the file on a background thread when
 * videoType is 0 or passes it to DownloadManager otherwise. All players are released when setting
 * up and on destroy, and Jzvd gets the first chance at each back press.
 */
package com.evraria.function_remove_watermark.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.View

import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.hjq.bar.TitleBar
import com.evraria.function_remove_watermark.base.BaseRemoveVideoActivity
import com.evraria.function_remove_watermark.databinding.ActivityRenovePreviewPlayVideoBinding
import com.evraria.function_remove_watermark.download.DownloadManager
import com.evraria.module_permission.requestPermission
import com.kongzue.dialogx.dialogs.WaitDialog
import com.pangolin.lib_gromore_ad.config.CSJAdMangeHolder

import java.io.File

/**
 * 去水印预览视频
 */
class RemovePlayVideoPreviewActivity : BaseRemoveVideoActivity<ActivityRenovePreviewPlayVideoBinding,View>(){
    /**
     * Set by creationFile on every save and null until the first one.
     */
    var sSavePath : String? = null
    override fun createViewBinding(): ActivityRenovePreviewPlayVideoBinding {
        return ActivityRenovePreviewPlayVideoBinding.inflate(layoutInflater)
    }

    override fun createZoomView(): View? = null

    override fun initView() {
        super.initView()
        setRightTitle("保存")
        setTitle("视频预览")
        setAsJzvdConfig()
    }

    override fun onRightClick(view: TitleBar) {
        requestPermission(mutableListOf("android.permission.MANAGE_EXTERNAL_STORAGE")) {
            //显示广告
            CSJAdMangeHolder.getInstance().loadInterstitialFullAd(this,true)
            creationFile()
            // Type 0 copies getVideoPath() as a file; any other value downloads it with a
            // RemoveDownloadObserver.
            if (videoType == 0){
                WaitDialog.show("保存中...")
                // The copy runs on its own thread; the 1 s delay only keeps the wait dialog up
                // before the result toast.
                Thread {
                    val copy = FileUtils.copy(getVideoPath(), sSavePath)
                    // Posting through the player view brings the toast and dialog dismissal back
                    // to the main thread.
                    binding.jzvd.postDelayed({
                        if (copy){
                            FileUtils.notifySystemToScan(sSavePath)
                            toastShort("保存成功")
                        }else{
                            toastShort("保存失败")
                        }
                        WaitDialog.dismiss()
                    },1000)
                }.start()
            }else{
                showLoadingDialog()
                //下载视频
                DownloadManager.getInstance().download(getVideoPath(),sSavePath,RemoveDownloadObserver(this))
            }
        }
    }
    //构建存储文件
    private fun creationFile(){
        val externalStoragePublicDirectory =
            Environment.getExternalStoragePublicDirectory(AppUtils.getAppName() )
        val dir = FileUtils.createOrExistsDir(externalStoragePublicDirectory)
        LogUtils.d(externalStoragePublicDirectory.absolutePath)
        // If the public directory named after the app can't be created or isn't a directory, the
        // public Movies directory is used instead.
        val absolutePath = if (!dir){
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        }else{
            externalStoragePublicDirectory
        }
        // A copy keeps the source extension, for example ".mov" for a .mov file; downloads always
        // get ".mp4". The result is <dir>/视频/<millis><suffix>.
        val suffix = if (videoType==0) "."+FileUtils.getFileExtension(getVideoPath()) else ".mp4"
        sSavePath = "${absolutePath.absolutePath}${File.separator}视频${File.separator}${System.currentTimeMillis()}$suffix"
    }

    /**
     * 设置配置文件
     */
    private fun setAsJzvdConfig(){
        // Releasing every player first stops any other Jzvd that is still playing before this one
        // starts.
        Jzvd.releaseAllVideos()
        val jzDataSource = JZDataSource(getVideoPath(), "")
        binding.jzvd.setUp(jzDataSource, Jzvd.SCREEN_NORMAL)
        binding.jzvd.startVideo()

        binding.jzvd.backButton.setOnClickListener {
            finish()
        }
    }

    override fun onBackPressed() {
        // When Jzvd handles the back press itself, the activity stays open.
        if (Jzvd.backPress()){
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
    }

    companion object{
        @JvmStatic
        fun start(context: Context, path:String,type:Int = 0){
            context.startActivity(Intent(context,RemovePlayVideoPreviewActivity::class.java)
                .putExtra("REMOVE_WATER_KEY",path)
                .putExtra("REMOVE_TYPE_KEY",type))
        }
    }

}
