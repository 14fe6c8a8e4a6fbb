package com.bokecc.livemodule;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the CC live module's LivePlayActivity: the live player screen; the CC service is not on this host, so it only says so. */
public class LivePlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("CC直播播放器（替身）：此环境中没有CC直播服务");
        setContentView(text);
        // 离开时告诉宿主直播已结束
        setResult(RESULT_OK);
    }
}
