/*
 * Shows a web page in an embedded AgentWeb view and counts the seconds the user spends on it,
 * reporting that count as study progress of type "LIVE". initData reads the intent extras, loads
 * the URL, inserts a study item and record, starts the helper's update engine and starts a
 * one-second tick that increments times. onResume and onPause start and stop the tick and add or
 * remove the interval listener, which writes the running count with a final argument of 1.
 * onDestroy stops the tick and engine, writes the final count with argument 2, posts the record
 * and broadcasts AddStudyUpdateEvent. Leaving through the back button or back key returns the
 * count as the "time" result.
 */
package com.talrivel.saidi.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.entity.AddStudyUpdateEvent;
import com.talrivel.saidi.util.StudyRecordHelper;

import org.greenrobot.eventbus.EventBus;

public class WebPlaybackActivity extends BaseActivity {
    @BindView(R.id.web_root_view)
    FrameLayout h5RootView;
    @BindView(R.id.web_title)
    TextView webTitle;
    private AgentWeb mAgentWeb;

    private int courseId;
    private int materialId;
    private int packCourseId;
    private int catalogId;

    /**
     * Seconds counted while the tick runs; it only grows, is never reset, and is what the interval
     * writes, the final write and the "time" result all report.
     */
    private int times;

    private final Handler timeHandler = new Handler();
    /**
     * Reposts itself after every run, so one post starts a chain that adds one per second until
     * removeCallbacks cuts it.
     */
    Runnable timeRunnable = new Runnable() {

        @Override
        public void run() {
            times++;
            timeHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Registered only between onResume and onPause, so interval writes happen only while the page
     * is in the foreground.
     */
    private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
        @Override
        public void onUpdateInterval() {
            StudyRecordHelper.getHelper().updateItem(times, 1);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_browser;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("WEB_URL");
        courseId = getIntent().getIntExtra("courseId", 0);
        materialId = getIntent().getIntExtra("materialId", 0);
        packCourseId = getIntent().getIntExtra("packCourseId", 0);
        catalogId = getIntent().getIntExtra("catalogId", 0);

        webTitle.setText(getIntent().getStringExtra("title"));

        findViewById(R.id.web_back).setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent().putExtra("time", times));
            finish();
        });

        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(h5RootView, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件
                .useDefaultIndicator(getResources().getColor(R.color.main_color))// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(url);

        StudyRecordHelper.getHelper().insertItem(courseId, packCourseId, catalogId, "LIVE", 1L, materialId, 1);
        StudyRecordHelper.getHelper().insertRecord(courseId, packCourseId, catalogId, "LIVE", 1L, 1, 1L);

        StudyRecordHelper.getHelper().startUpdateEngine();
        // Removing before posting keeps a single chain; onResume does the same, so the tick never
        // runs twice as fast.
        timeHandler.removeCallbacks(timeRunnable);
        timeHandler.postDelayed(timeRunnable, 1000);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void onPause() {
        timeHandler.removeCallbacks(timeRunnable);

        StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);

        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        timeHandler.removeCallbacks(timeRunnable);
        timeHandler.postDelayed(timeRunnable, 1000);

        StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);

        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        timeHandler.removeCallbacks(timeRunnable);

        // By this point onPause has already removed the interval listener, so the writes below,
        // with argument 2, are the last ones for this session.
        StudyRecordHelper.getHelper().stopUpdateEngine();

        StudyRecordHelper.getHelper().updateItem(times, 2);
        StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
        StudyRecordHelper.getHelper().postRecord("LIVE", false);

        EventBus.getDefault().post(new AddStudyUpdateEvent());

        AgentWebConfig.clearDiskCache(this);
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that AgentWeb consumes stop here; only an unconsumed back key sets the "time"
        // result and finishes, and it still reaches super.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, new Intent().putExtra("time", times));
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
