package com.koo96.sdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** Stand-in for the 96k video SDK's play-code resolver: the 96k cloud can't be reached from this host, so a code resolves to a koo96:// address that names it. */
public class PlayUrlResolver {

    public interface Callback {
        void onResolved(String url);

        void onError(String msg);
    }

    /** The answer comes later on the main thread; an empty code is an error. */
    public static void resolve(String playCode, Callback callback) {
        final String answer = TextUtils.isEmpty(playCode) ? null : "koo96://play/" + Uri.encode(playCode);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer == null) {
                callback.onError("视频播放码为空");
            } else {
                callback.onResolved(answer);
            }
        });
    }
}
