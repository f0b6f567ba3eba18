// Stand-in for cc.shinichi.library (not served here): a screen that shows a list of images, from a given one
// on, and saves the shown image under Pictures/<folder name>.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.shinichi.library.view.listener.OnDownloadListener;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private int index;
    private List<String> imageList;
    private String folderName;
    private OnDownloadListener downloadListener;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    public ImagePreview setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }

    public ImagePreview setDownloadListener(OnDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    public void start() {
        context.startActivity(new Intent(context, PreviewActivity.class));
    }

    /** Shows one image at a time: a tap on it shows the next, 下载 saves the shown one. */
    public static class PreviewActivity extends Activity {
        private final ImagePreview preview = INSTANCE;
        private int position = preview.index;
        private ImageView image;
        private Button download;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            image = new ImageView(this);
            download = new Button(this);
            layout.addView(image, new LinearLayout.LayoutParams(-1, 0, 1));
            layout.addView(download);
            setContentView(layout);
            image.setOnClickListener(v -> show((position + 1) % preview.imageList.size()));
            download.setOnClickListener(v -> download(position));
            show(position);
        }

        private void show(int shown) {
            position = shown;
            download.setText("下载 " + (shown + 1) + "/" + preview.imageList.size());
            Glide.with(this).load(preview.imageList.get(shown)).into(image);
        }

        private void download(int shown) {
            OnDownloadListener listener = preview.downloadListener;
            String url = preview.imageList.get(shown);
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), preview.folderName);
            String suffix = url.matches(".*/[^/?]+\\.\\w{3,4}") ? url.substring(url.lastIndexOf('.')) : ".jpg";
            if (listener != null) listener.onDownloadStart(this, shown);
            new Thread(() -> {
                boolean saved;
                try (InputStream in = new URL(url).openStream()) {
                    dir.mkdirs();
                    Files.copy(in, new File(dir, System.currentTimeMillis() + suffix).toPath());
                    saved = true;
                } catch (Exception e) {
                    saved = false;
                }
                boolean done = saved;
                runOnUiThread(() -> {
                    if (listener == null) return;
                    if (done) listener.onDownloadSuccess(this, shown);
                    else listener.onDownloadFailed(this, shown);
                });
            }).start();
        }
    }
}
