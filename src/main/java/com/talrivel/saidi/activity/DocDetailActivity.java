/*
 * Shows one article chapter from intent extras and counts how many seconds it stays in the
 * foreground. onResume starts a one-second tick on the Handler and registers an interval listener
 * with the shared StudyRecordHelper, and onPause removes both, so the counter only grows while the
 * page is visible. Each interval callback pushes the running total with the value 1. onDestroy
 * writes the final total with the value 2, posts the record as an article and broadcasts
 * AddStudyUpdateEvent.
 */
package com.talrivel.saidi.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.entity.AddStudyUpdateEvent;
import com.talrivel.saidi.entity.CourseDetailToOtherMessage;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.DemoWebViewHelper;
import com.talrivel.saidi.util.HtmlFormat;
import com.talrivel.saidi.util.StudyRecordHelper;
import com.talrivel.saidi.widget.BottomDialog;
import com.talrivel.saidi.widget.DemoSafeWebView;

import org.greenrobot.eventbus.EventBus;

/**
 * 讲义（文章）章节：标题、发布时间、学习人数和正文；页面打开期间记学习时长，关闭时记为学完
 */
public class DocDetailActivity extends BaseActivity {

    private DemoSafeWebView webView;
    private int catalogId;
    private CourseDetailToOtherMessage shareMessage;
    /**
     * 页面在前台的秒数
     */
    private int times;
    /**
     * Built during construction on the main thread, so it posts to the main looper; the Runnable
     * below re-posts itself every second until it is removed.
     */
    private final Handler timeHandler = new Handler();
    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // Never reset, so time adds up across pauses: 30 s, leave, then 20 s more gives 50.
            times++;
            timeHandler.postDelayed(this, 1000);
        }
    };
    private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
        @Override
        public void onUpdateInterval() {
            // Sends the cumulative total, not the seconds since the last call, and passes the same
            // value for both time arguments of updateRecord.
            StudyRecordHelper.getHelper().updateItem(times, 1);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_detail;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is missing, and that 0 is what the study record then
        // receives.
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, 0);
        shareMessage = (CourseDetailToOtherMessage) getIntent().getSerializableExtra(Constant.SHARE_MESSAGE);
        ((TextView) findViewById(R.id.doc_detail_title)).setText(getIntent().getStringExtra(Constant.COURSE_NAME));
        ((TextView) findViewById(R.id.doc_detail_name)).setText(getIntent().getStringExtra(Constant.COURSE_NAME));
        ((TextView) findViewById(R.id.doc_detail_time)).setText(getIntent().getStringExtra(Constant.COURSE_TIME));
        ((TextView) findViewById(R.id.doc_detail_stu_num)).setText(getIntent().getIntExtra(Constant.COURSE_STU_NUM, 0) + "人学习");
        findViewById(R.id.doc_detail_back).setOnClickListener(v -> finish());
        findViewById(R.id.doc_detail_share).setOnClickListener(v -> {
            // Without share data from the caller, the share button does nothing.
            if (shareMessage != null) {
                new BottomDialog(shareMessage.shareUrl, shareMessage.courseName, shareMessage.courseDes,
                        shareMessage.courseImageUrl).show(this, 0);
            }
        });
        webView = findViewById(R.id.doc_detail_web);
        DemoWebViewHelper.initWebView(this, webView);
    }

    @Override
    protected void initData() {
        String content = getIntent().getStringExtra(Constant.COURSE_CONTENT);
        String url = getIntent().getStringExtra(Constant.COURSE_URL_KEY);
        // 有正文时显示正文，没有时打开讲义地址
        if (!TextUtils.isEmpty(content)) {
            // Inline content wins over the URL; with a null base URL, relative links inside the
            // formatted HTML have no page to resolve against.
            webView.loadDataWithBaseURL(null, HtmlFormat.getNewContent(content), "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing first keeps a second tick chain from starting, which would count each second
        // twice.
        timeHandler.removeCallbacks(timeRunnable);
        timeHandler.postDelayed(timeRunnable, 1000);
        StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        timeHandler.removeCallbacks(timeRunnable);
        StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
    }

    @Override
    protected void onDestroy() {
        // Stops the tick first so the total written below cannot change after it is reported.
        timeHandler.removeCallbacks(timeRunnable);
        StudyRecordHelper.getHelper().stopUpdateEngine();
        StudyRecordHelper.getHelper().updateItem(times, 2);
        StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
        StudyRecordHelper.getHelper().postRecord(Constant.ARTICLE, false);
        EventBus.getDefault().post(new AddStudyUpdateEvent());
        webView.destroy();
        super.onDestroy();
    }
}
