package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

/** Stand-in for the CC live SDK's DWLiveReplay: replay login; a login naming the CC account (user id), the room and the recording gets in, any other answers with onException. */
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

    /** 登录回放：the answer comes later on the main thread. */
    public void startLogin() {
        final DWLiveReplayLoginListener listener = loginListener;
        final ReplayLoginInfo info = loginInfo;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info != null && !TextUtils.isEmpty(info.getUserId()) && !TextUtils.isEmpty(info.getRoomId())
                    && !TextUtils.isEmpty(info.getRecordId())) {
                listener.onLogin(new TemplateInfo());
            } else {
                listener.onException(new DWLiveException("回放登录参数不全"));
            }
        });
    }
}
