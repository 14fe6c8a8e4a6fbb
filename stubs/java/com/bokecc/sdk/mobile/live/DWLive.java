package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

/** Stand-in for the CC live SDK's DWLive: live room login; a login naming the room, the CC account (user id) and the viewer token gets in, any other answers with onException. */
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

    /** 登录：the answer comes later on the main thread. */
    public void startLogin() {
        final DWLiveLoginListener listener = loginListener;
        final LoginInfo info = loginInfo;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info != null && !TextUtils.isEmpty(info.getRoomId()) && !TextUtils.isEmpty(info.getUserId())
                    && !TextUtils.isEmpty(info.getViewerToken())) {
                listener.onLogin(new TemplateInfo(), new Viewer(), new RoomInfo(), new PublishInfo());
            } else {
                listener.onException(new DWLiveException("直播间登录参数不全"));
            }
        });
    }
}
