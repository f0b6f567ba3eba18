// Stand-in for cc.shinichi.library (not served here): what the preview screen's download button reports.
package cc.shinichi.library.view.listener

import android.app.Activity

abstract class OnDownloadListener {
    abstract fun onDownloadStart(activity: Activity?, position: Int)

    abstract fun onDownloadSuccess(activity: Activity?, position: Int)

    abstract fun onDownloadFailed(activity: Activity?, position: Int)
}
