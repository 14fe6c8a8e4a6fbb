package com.bokecc.livemodule;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.bokecc.livemodule.utils.ReplayEvent;

import org.greenrobot.eventbus.EventBus;

/** Stand-in for the CC live module's ReplayPlayActivity: the replay player screen; it renders nothing and reports its state on EventBus (1 start, 2 resume, 3 pause, 4 end). */
public class ReplayPlayActivity extends Activity {
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("CC直播回放播放器（替身）");
        setContentView(text);
        EventBus.getDefault().post(new ReplayEvent(1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            EventBus.getDefault().post(new ReplayEvent(2));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        EventBus.getDefault().post(new ReplayEvent(isFinishing() ? 4 : 3));
    }
}
