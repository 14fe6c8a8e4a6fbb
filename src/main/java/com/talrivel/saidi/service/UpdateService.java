/*
 * Downloads an APK from the start intent's "downloadUrl" extra on a background thread. It writes
 * the file to a fixed name in the app's external downloads folder, or in internal files when that
 * folder is missing, and then opens the system installer on the main thread. On failure the
 * partial file is deleted and a toast is shown. Each start stops the service with its own start id
 * when it is done.
 */
package com.talrivel.saidi.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本 APK（extra "downloadUrl"）到应用外部文件目录，下载完成后交给系统安装器。
 */
public class UpdateService extends Service {

    private static final String TAG = "UpdateService";
    private static final String APK_FILE_NAME = "update.apk";
    /**
     * 与清单中 FileProvider 的 authorities 一致
     */
    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an empty extra ends this start at once, without touching the network.
        String downloadUrl = intent == null ? null : intent.getStringExtra("downloadUrl");
        if (TextUtils.isEmpty(downloadUrl)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Network I/O must stay off the main thread, where Android throws
        // NetworkOnMainThreadException. Each start gets a thread of its own.
        new Thread(() -> download(downloadUrl, startId), "apk-download").start();
        return START_NOT_STICKY;
    }

    private void download(String url, int startId) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files directory is used instead.
        if (dir == null) {
            dir = getFilesDir();
        }
        // The name is fixed, so every download overwrites the previous update.apk.
        File apk = new File(dir, APK_FILE_NAME);
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // Non-2xx answers and empty bodies are turned into an IOException, so they take the
            // same cleanup path as stream errors.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            // The installer launch and stopSelf run on the main looper. stopSelf(startId) stops
            // the service only if no later start has arrived, so an older download that finishes
            // does not cut off a newer one.
            mainHandler.post(() -> {
                install(apk);
                stopSelf(startId);
            });
        } catch (Exception e) {
            Log.e(TAG, "下载失败: " + e.getMessage());
            // The partly written file is removed so a later install never sees a truncated APK.
            apk.delete();
            mainHandler.post(() -> {
                // Toast needs a looper thread, so it is posted to the main handler rather than
                // shown from the download thread.
                Toast.makeText(UpdateService.this, "下载失败", Toast.LENGTH_SHORT).show();
                stopSelf(startId);
            });
        }
    }

    /**
     * 打开系统安装界面
     */
    private void install(File apk) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + FILE_PROVIDER_SUFFIX, apk);
        } else {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service context. The read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
