// Stand-in for io.microshow.rxffmpeg (not served here): runs each command with the machine's ffmpeg program.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern TIME = Pattern.compile("(Duration: |time=)(\\d+):(\\d+):(\\d+\\.\\d+)");
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Process process;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** Runs the command (its first word is the program) off the main thread; the listener hears on the main thread. */
    public void runCommand(String[] command, IFFmpegListener listener) {
        new Thread(() -> {
            String last = "";
            try {
                Process running = process = new ProcessBuilder(command).start();
                running.getOutputStream().close();
                Reader log = new InputStreamReader(running.getErrorStream());
                StringBuilder line = new StringBuilder();
                double duration = 0;
                for (int c; (c = log.read()) != -1; ) {
                    if (c != '\r' && c != '\n') {
                        line.append((char) c);
                        continue;
                    }
                    Matcher m = TIME.matcher(line);
                    while (m.find()) {
                        double seconds = Integer.parseInt(m.group(2)) * 3600 + Integer.parseInt(m.group(3)) * 60 + Double.parseDouble(m.group(4));
                        if (m.group(1).startsWith("D")) {
                            duration = duration == 0 ? seconds : duration;
                        } else if (duration > 0) {
                            int progress = (int) Math.min(100, seconds * 100 / duration);
                            main.post(() -> listener.onProgress(progress));
                        }
                    }
                    last = line.length() > 0 ? line.toString() : last;
                    line.setLength(0);
                }
                boolean done = running.waitFor() == 0;
                String message = last;
                if (process == running) {
                    main.post(() -> {
                        if (done) listener.onFinish();
                        else listener.onError(message);
                    });
                }
            } catch (Exception e) {
                main.post(() -> listener.onError(String.valueOf(e)));
            }
        }).start();
    }

    /** Stops the running command; its listener hears nothing more. */
    public void exit() {
        Process running = process;
        process = null;
        if (running != null) running.destroy();
    }

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress);

        void onError(String message);
    }
}
