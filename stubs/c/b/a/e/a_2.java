// Stand-in for the app-update downloader's DownloadManager (obfuscated name kept as the callers use it):
// downloads a URL to a file with OkHttp, reporting progress on the main thread.
package c.b.a.e;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import c.b.a.d.b_2;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class a_2 {
    private static a_2 instance;

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName = "update.apk";
    private String apkUrl;
    private c.b.a.b.a_2 configuration = new c.b.a.b.a_2();
    private volatile Call call;
    private volatile boolean downloading;

    private a_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** getInstance */
    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(context);
        }
        return instance;
    }

    /** setApkName */
    public a_2 a(String apkName) {
        this.apkName = apkName;
        return this;
    }

    /** setApkUrl */
    public a_2 b(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** setSmallIcon (of the notification, which this stand-in does not show) */
    public a_2 a(int smallIcon) {
        return this;
    }

    /** setConfiguration */
    public a_2 a(c.b.a.b.a_2 configuration) {
        this.configuration = configuration;
        return this;
    }

    private File getDownloadFile() {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, apkName);
    }

    /** download: a second call while a download runs is ignored; one without an address fails. */
    public void d() {
        if (downloading) {
            return;
        }
        final b_2 listener = configuration.getListener();
        if (apkUrl == null) {
            post(() -> { if (listener != null) listener.a(new IOException("no download address")); });
            return;
        }
        downloading = true;
        final File file = getDownloadFile();
        final Call c = client.newCall(new Request.Builder().url(apkUrl).build());
        call = c;
        post(() -> { if (listener != null) listener.start(); });
        new Thread(() -> {
            try (Response response = c.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                int total = (int) body.contentLength();
                File tmp = new File(file.getPath() + ".tmp");
                file.getParentFile().mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    int read;
                    int done = 0;
                    int lastPercent = -1;
                    while ((read = in.read(buf)) != -1) {
                        out.write(buf, 0, read);
                        done += read;
                        int max = total > 0 ? total : done;
                        int percent = (int) (done * 100L / Math.max(max, 1));
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            final int p = done;
                            post(() -> { if (listener != null) listener.a(max, p); });
                        }
                    }
                }
                if (file.exists() && !file.delete() || !tmp.renameTo(file)) {
                    throw new IOException("cannot write " + file);
                }
                finish();
                post(() -> { if (listener != null) listener.a(file); });
            } catch (Exception e) {
                finish();
                if (c.isCanceled()) {
                    post(() -> { if (listener != null) listener.cancel(); });
                } else {
                    post(() -> { if (listener != null) listener.a(e); });
                }
            }
        }, "app-update-download").start();
    }

    /** cancel */
    public void a() {
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    private void finish() {
        downloading = false;
        call = null;
    }

    private void post(Runnable r) {
        main.post(r);
    }
}
