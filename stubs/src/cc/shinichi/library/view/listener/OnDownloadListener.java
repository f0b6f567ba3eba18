// Stand-in for cc.shinichi.library (not served here): what the preview screen's download button reports.
package cc.shinichi.library.view.listener;

import android.app.Activity;

public abstract class OnDownloadListener {
    public abstract void onDownloadStart(Activity activity, int position);

    public abstract void onDownloadSuccess(Activity activity, int position);

    public abstract void onDownloadFailed(Activity activity, int position);
}
