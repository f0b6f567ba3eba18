/*
 * Base activity for the video editing screens: it reads a video path and type from the intent,
 * checks the path, and builds a unique output path under the app's files directory. When the
 * subclass supplies an overlay view, it sets up a VideoViewTool player and, once the video size is
 * known, gives the overlay the player view's size and records the video-to-view scale. Subclasses
 * pass output options to runFFmpeg, which writes to the cache path and opens the preview.
 * Lifecycle hooks pause and resume playback, trim Glide caches, and stop FFmpeg on destroy.
 */
package com.evraria.function_remove_watermark.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.evraria.function_remove_watermark.utils.VideoViewTool;
import com.evraria.lib_base.model.BaseViewModel;
import com.evraria.lib_base.model.BaseViewModelActivity;
import com.evraria.lib_base.utils.PictureSelectUtils;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import com.evraria.function_remove_watermark.ui.activity.RemovePlayVideoPreviewActivity;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseRemoveVideoActivity<V extends ViewBinding, ZoomView extends View> extends BaseViewModelActivity<V, BaseViewModel> {

    /**
     * mVideoPath comes from the REMOVE_WATER_KEY extra. sCachePath is the FFmpeg output: files
     * dir, then "jq_", the current millis, "_" and the source file name, so "clip.mp4" becomes
     * ".../jq_<millis>_clip.mp4".
     */
    private String mVideoPath, sCachePath;
    protected VideoViewTool videoViewTool;
    /**
     * The view sizes are the player view's measured size and the video sizes are the source pixel
     * size. All four stay 0 until the video size callback runs.
     */
    protected int videoViewH, videoViewW, videoW, videoH;
    protected int videoType = 0; //0: local file that must exist, otherwise only a path is required
    protected RectF rect = new RectF();
    /**
     * Source pixels per view pixel, from widths only. A 1920-pixel-wide video in a 960-pixel view
     * gives 2.0.
     */
    protected float scale;
    protected ZoomView zoomView;

    /**
     * Launches the given activity class with the first picked item's real path under
     * REMOVE_WATER_KEY. REMOVE_TYPE_KEY is not set, so the target reads videoType 0 and requires
     * the file to exist. Cancel does nothing.
     */
    public static void start(Context context, Class<?> intent) {
        PictureSelectUtils.INSTANCE.selectVideo(context, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                context.startActivity(new Intent(context, intent)
                        .putExtra("REMOVE_WATER_KEY", result.get(0).getRealPath()));
            }

            @Override
            public void onCancel() {
            }
        }, 1, 1);
    }

    @Override
    protected BaseViewModel createViewModel() {
        return new BaseViewModel();
    }

    @Override
    protected void initView() {
        // The overlay is created first because its null check below decides whether a player is
        // set up at all.
        zoomView = createZoomView();
        setRightTitle("完成");
        videoType = getInt("REMOVE_TYPE_KEY", 0);
        mVideoPath = getString("REMOVE_WATER_KEY");
        // Type 0 needs an existing file, other types only a non-null path. On failure an error tip
        // shows for 1500 ms and the activity finishes when it is dismissed.
        if (videoType == 0) {

            if (mVideoPath == null || !FileUtils.isFileExists(mVideoPath)) {
                TipDialog.show("视频未找到!", WaitDialog.TYPE.ERROR, 1500).setDialogLifecycleCallback(new DialogLifecycleCallback<WaitDialog>() {
                    @Override
                    public void onDismiss(WaitDialog rootView) {
                        finish();
                    }
                });
            }
        } else {

            if (mVideoPath == null) {
                TipDialog.show("视频未找到!", WaitDialog.TYPE.ERROR, 1500).setDialogLifecycleCallback(new DialogLifecycleCallback<WaitDialog>() {
                    @Override
                    public void onDismiss(WaitDialog rootView) {
                        finish();
                    }
                });
            }

        }

        sCachePath = getFilesDir().getAbsolutePath() + File.separator + "jq_" + System.currentTimeMillis() + "_" + FileUtils.getFileName(mVideoPath);
        if (zoomView != null){
            videoViewTool = new VideoViewTool();
            videoViewTool.init(this,mVideoPath);
            // Sizing waits for the size change callback, when both the measured view size and the
            // video dimensions are available. The layout params cast requires the overlay's parent
            // to be a ConstraintLayout.
            videoViewTool.videoView.setOnPreparedListener(mp -> {
                videoViewTool.videoSeekBar.reset();
                mp. setOnVideoSizeChangedListener((mediaPlayer, width, height) -> {
                    videoViewH = videoViewTool.videoView.getMeasuredHeight();
                    videoViewW = videoViewTool.videoView.getMeasuredWidth();

                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) zoomView.getLayoutParams();
                    layoutParams.height = videoViewH;
                    layoutParams.width = videoViewW;
                    zoomView.setLayoutParams(layoutParams);

                    videoW = mediaPlayer.getVideoWidth();
                    videoH = mediaPlayer.getVideoHeight();
                    scale = videoW / (float) videoViewW;
                });
            });
        }
    }

    //绘制区域控件
    protected abstract ZoomView createZoomView();

    /**
     * Runs FFmpeg over the video with these output options into getCachePath(), showing its
     * progress, then opens the preview on the result.
     */
    protected void runFFmpeg(String... options) {
        // Builds "ffmpeg -y -i <source> <options...> <output>", where -y lets FFmpeg overwrite the
        // output. runFFmpeg("-an") becomes ffmpeg -y -i src -an out. Progress starts at 0, and
        // both finish and error close the progress dialog.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-i", mVideoPath));
        command.addAll(Arrays.asList(options));
        command.add(sCachePath);
        setProess(0);
        RxFFmpegInvoke.getInstance().runCommand(command.toArray(new String[0]), new RxFFmpegInvoke.IFFmpegListener() {
            @Override
            public void onFinish() {
                proessEnd();
                RemovePlayVideoPreviewActivity.start(BaseRemoveVideoActivity.this, sCachePath, 0);
            }

            @Override
            public void onProgress(int progress) {
                setProess(progress);
            }

            @Override
            public void onError(String message) {
                proessEnd();
                toastShort(message);
            }
        });
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden the whole Glide memory cache is cleared, and every level is also
        // passed to Glide's trimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        //清理内存
        Glide.get(this).trimMemory(level);
    }

    protected String getVideoPath() {
        return mVideoPath;
    }

    protected String getCachePath() {
        return sCachePath;
    }

    public void setProess(int current) {
        setDialogProgress(current);
    }

    protected void proessEnd() {
        hideLoadingDialog();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    protected void onDestroy() {
        // Exits FFmpeg before the activity is torn down, so a running command does not outlive the
        // screen.
        RxFFmpegInvoke.getInstance().exit();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is resumed only when there is a path and a player was created.
        if (!TextUtils.isEmpty(getVideoPath())) {
            if (videoViewTool != null) {
                videoViewTool.videoResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing follows the same path and player checks as onResume.
        if (!TextUtils.isEmpty(getVideoPath())) {
            if (videoViewTool != null) {
                videoViewTool.videoPuase();
            }
        }
    }
}
