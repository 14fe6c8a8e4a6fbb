package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

/** Stand-in for the CC live SDK's DWLiveReplay: replay login; the CC service can't be reached from this host, so every login answers with onException. */
public class DWLiveReplay {
    private static final DWLiveReplay INSTANCE = new DWLiveReplay();
    private DWLiveReplayLoginListener loginListener;
    private ReplayLoginInfo loginInfo;

    private DWLiveReplay() {
    }

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo info) {
        this.loginListener = listener;
        this.loginInfo = info;
    }

    /** 登录回放：the answer comes later on the main thread, as a failure naming the recording. */
    public void startLogin() {
        final DWLiveReplayLoginListener listener = loginListener;
        if (listener == null) {
            return;
        }
        final String recordId = loginInfo == null ? null : loginInfo.getRecordId();
        new Handler(Looper.getMainLooper()).post(() -> listener.onException(new DWLiveException(
                "CC直播服务在此环境中不可用，无法登录回放 " + recordId)));
    }
}
