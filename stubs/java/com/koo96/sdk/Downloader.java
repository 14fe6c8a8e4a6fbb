package com.koo96.sdk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the 96k video SDK's downloader. The 96k cloud can't be reached from this host, so the
 * caller names the source address, which is fetched over HTTP at most 32 KB a second as over a
 * phone's connection, into "&lt;file&gt;.tmp", renamed to the file once whole. Stopping a task drops
 * what it had; starting it again fetches from the start. The end of each task (STATUS_FINISHED or
 * STATUS_ERROR) comes on the main thread.
 */
public final class Downloader {

    public static final int STATUS_FINISHED = 4;
    public static final int STATUS_ERROR = 5;

    private static final int BYTES_PER_SECOND = 32 * 1024;
    private static Downloader instance;

    public interface Listener {
        void onDownloadStatus(DownloadInfo info);
    }

    private final Map<String, Disposable> tasks = new HashMap<>();
    private Listener listener;

    public static synchronized Downloader getInstance() {
        if (instance == null) {
            instance = new Downloader();
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start(String id, String source, File file) {
        stop(id);
        tasks.put(id, Observable.fromCallable(() -> transfer(source, file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> end(id, done ? STATUS_FINISHED : STATUS_ERROR), error -> end(id, STATUS_ERROR)));
    }

    public void stop(String id) {
        Disposable task = tasks.remove(id);
        if (task != null) {
            task.dispose();
        }
    }

    private void end(String id, int status) {
        tasks.remove(id);
        if (listener != null) {
            listener.onDownloadStatus(new DownloadInfo(id, status));
        }
    }

    /** True when the whole file is written; false when stopped or refused. */
    private static boolean transfer(String source, File file) throws IOException {
        File temp = new File(file.getPath() + ".tmp");
        if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
            return false;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
                Thread.sleep(length * 1000L / BYTES_PER_SECOND);
            }
        } catch (InterruptedException | InterruptedIOException stopped) {
            return false;
        } finally {
            connection.disconnect();
        }
        return temp.renameTo(file);
    }
}
