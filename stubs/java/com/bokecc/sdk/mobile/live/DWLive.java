package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;

/** Stand-in for the CC live SDK's DWLive: live room login; the CC service can't be reached from this host, so every login answers with onException. */
public class DWLive {
    private static final DWLive INSTANCE = new DWLive();
    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;

    private DWLive() {
    }

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo info) {
        this.loginListener = listener;
        this.loginInfo = info;
    }

    /** 登录：the answer comes later on the main thread, as a failure naming the room. */
    public void startLogin() {
        final DWLiveLoginListener listener = loginListener;
        if (listener == null) {
            return;
        }
        final String roomId = loginInfo == null ? null : loginInfo.getRoomId();
        new Handler(Looper.getMainLooper()).post(() -> listener.onException(new DWLiveException(
                "CC直播服务在此环境中不可用，无法登录直播间 " + roomId)));
    }
}
