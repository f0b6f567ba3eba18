/*
 * Closes the activity's loading dialog on either outcome and toasts which one it was; on success
 * the system media scanner is also told about the saved file.
 */
package com.evraria.function_remove_watermark.ui.activity

import com.blankj.utilcode.util.FileUtils
import com.evraria.function_remove_watermark.base.BaseRemoveVideoActivity
import com.evraria.function_remove_watermark.download.DownloadManager

import java.io.File

/** Shows a save's download result on the activity. */
class RemoveDownloadObserver(private val activity: BaseRemoveVideoActivity<*, *>) : DownloadManager.Observer {
    override fun onSuccess(file: File) {
        activity.hideLoadingDialog()
        FileUtils.notifySystemToScan(file)
        activity.toastShort("保存成功")
    }

    override fun onFail(message: String) {
        activity.hideLoadingDialog()
        activity.toastShort("保存失败")
    }
}
