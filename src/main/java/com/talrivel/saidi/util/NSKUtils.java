/*
 * Resolves a course video's play code into a playable address through PlayUrlResolver and relays
 * success or failure to a listener the caller supplies. One lazily created shared instance serves
 * all callers.
 */
package com.talrivel.saidi.util;

import com.koo96.sdk.PlayUrlResolver;

/**
 * 96K 播放码解析：把课程的 96K 播放码交给 96K SDK 解析成播放地址，结果回调给监听者。
 */
public class NSKUtils {
    /**
     * The field is volatile so the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    private static volatile NSKUtils instance;

    private NSKUtils() {
    }

    public static NSKUtils getInstance() {
        if (instance == null) {
            synchronized (NSKUtils.class) {
                if (instance == null) {
                    instance = new NSKUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 解析播放码：成功回调 nskStandardResultUrl(地址)，失败回调 nskStandardError(原因)。
     * 回调在主线程。
     */
    public void setNskStandardResultUrlListener(final NskStandardResultUrlListener listener, String videoCode) {
        // The listener is captured by the callback and called directly, so it must not be null.
        // Each call starts its own resolution, and results are not cached.
        PlayUrlResolver.resolve(videoCode, new PlayUrlResolver.Callback() {
            @Override
            public void onResolved(String url) {
                listener.nskStandardResultUrl(url);
            }

            @Override
            public void onError(String msg) {
                listener.nskStandardError(msg);
            }
        });
    }

    public interface NskStandardResultUrlListener {
        void nskStandardResultUrl(String url);

        void nskStandardError(String msg);
    }
}
