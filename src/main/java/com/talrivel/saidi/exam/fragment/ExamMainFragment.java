/*
 * Exam home tab. It loads the user's exam statistics and chosen majors through the presenter and
 * animates a circular wave whose water level is the correct rate. initView attaches the presenter
 * and builds the wave animator, initData starts the animator and loads both requests, and
 * unRegisterSomething cancels it. Results arrive through the View callbacks: statistics fill the
 * text views, majors refill a shared list that showMajors reads, and the trend callback builds a
 * dialog. Buttons open the practice, wrong-question, free-paper and real-exam screens; a confirmed
 * major change reloads everything.
 */
package com.talrivel.saidi.exam.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.contract.ExamMainNewContract;
import com.talrivel.saidi.entity.ExamMajorTvEntity;
import com.talrivel.saidi.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.saidi.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.saidi.exam.acticity.ExamSubjectActivity;
import com.talrivel.saidi.exam.acticity.ExamSubjectNewAct;
import com.talrivel.saidi.exam.entity.ExamCountEntity;
import com.talrivel.saidi.exam.entity.MyExamCountEntity;
import com.talrivel.saidi.presenter.ExamMainNewPresenter;
import com.talrivel.saidi.util.MathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 题库首页（MainActivity 的一个 tab）：个人做题统计（水波球为正确率）和各练习入口。
 * 左上角目录图标看或换考试专业，时钟图标看近几天的做题趋势。
 */
public class ExamMainFragment extends BaseFragment<ExamMainNewPresenter, ExamMajorTvEntity> implements ExamMainNewContract.View {

    /**
     * 选专业的请求码
     */
    private static final int REQUEST_SUBJECT = 1;
    /**
     * 做题趋势的天数
     */
    private static final int TREND_PERIOD = 7;
    /**
     * ExamSubjectActivity 的 type：1 考点练习，其他为错题练习
     */
    private static final int SUBJECT_TO_PRACTICE = 1;
    /**
     * Any value other than 1 means wrong-question practice; 2 is the value sent for it.
     */
    private static final int SUBJECT_TO_ERROR = 2;

    @BindView(R.id.circle_waveview)
    WaveView circleWaveview;
    @BindView(R.id.exam_dir)
    ImageView examDir;
    @BindView(R.id.exam_time)
    ImageView examTime;
    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;
    @BindView(R.id.exam_paperNum)
    TextView examPaperNum;
    @BindView(R.id.exam_rank)
    TextView examRank;
    @BindView(R.id.exam_right_percent)
    TextView examRightPercent;
    @BindView(R.id.exam_score)
    TextView examScore;

    /**
     * 用户的考试专业（科目及其子科目），没选时为空
     */
    private final List<ExamMajorTvEntity.EntityBean> majors = new ArrayList<>();
    /**
     * Created in initView and reused afterwards. initData calls isStarted on it, so initData must
     * run after initView.
     */
    private ObjectAnimator waveAnimator;

    @Override
    public ExamMainNewPresenter getPresenter() {
        // Created lazily once per fragment; later calls return the same presenter.
        if (mPresenter == null) {
            mPresenter = new ExamMainNewPresenter(getActivity());
        }
        return mPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_main;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initView() {
        // Attaches this fragment as the presenter's view so the callbacks below receive results.
        mPresenter.attachView(this, getActivity());
        circleWaveview.setShowWave(true);
        // Starts empty; onExamDataSuccess raises it to the correct rate once statistics arrive.
        circleWaveview.setWaterLevelRatio(0f);
        // 波浪一直向右流动
        waveAnimator = ObjectAnimator.ofFloat(circleWaveview, "waveShiftRatio", 0f, 1f);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The shift ratio goes from 0 to 1 over 2000 ms, linearly and endlessly, so the wave moves
        // one full length every two seconds at a steady speed.
        waveAnimator.setDuration(2000);
        waveAnimator.setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 视图每次重建都会到这里（停止在 unRegisterSomething）
        if (!waveAnimator.isStarted()) {
            // Starting only when not already started avoids resetting a wave that is already
            // running.
            waveAnimator.start();
        }
        loadData();
    }

    /**
     * Requests statistics and majors as two separate calls. Each result is shown by its own
     * callback below.
     */
    private void loadData() {
        mPresenter.getExamData();
        mPresenter.getMajorTv();
    }

    /**
     * 切回本 tab 时刷新统计（可能刚做完题）
     */
    @Override
    protected void showFragment() {
        // Both checks skip the refresh before the presenter exists or the view is inflated. Only
        // statistics are reloaded here; majors stay as they are.
        if (mPresenter != null && rootView != null) {
            mPresenter.getExamData();
        }
    }

    /**
     * 登录或退出后刷新
     */
    @Override
    public void updateEvent() {
        super.updateEvent();
        // Unlike showFragment, this reloads majors too, because they belong to whichever user is
        // now logged in.
        if (mPresenter != null && rootView != null) {
            loadData();
        }
    }

    @Override
    public void onExamDataSuccess(MyExamCountEntity entity) {
        MyExamCountEntity.EntityBean data = entity.getEntity();
        // A missing entity leaves the previous numbers on screen.
        if (data == null) {
            return;
        }
        examTotalNum.setText(String.valueOf(data.getTotalNum()));
        examPaperNum.setText(String.valueOf(data.getPaperNum()));
        examRank.setText(String.valueOf(data.getRank()));
        // The rate is shown with scale 0 plus a percent sign, while the score below keeps one
        // decimal place.
        examRightPercent.setText(MathUtils.setScale(data.getRightPercent(), 0) + "%");
        examScore.setText(MathUtils.setScale(data.getScore(), 1));
        // Dividing the 0-100 rate by 100 maps it onto the wave's 0-1 water level; 87.5 gives
        // 0.875.
        circleWaveview.setWaterLevelRatio((float) (data.getRightPercent() / 100));
    }

    @Override
    public void onMajorTvSuccess(ExamMajorTvEntity entity) {
        // Cleared first, so a response with a null list leaves no majors, and the next directory
        // tap goes straight to the selection screen.
        majors.clear();
        if (entity.getEntity() != null) {
            majors.addAll(entity.getEntity());
        }
    }

    /**
     * 做题趋势：每天一行
     */
    @Override
    public void setExamCount(boolean success, String status, ExamCountEntity.EntityBean entity) {
        // On failure or missing data, status is shown as the toast text and no dialog opens.
        if (!success || entity == null) {
            showShortToast(status);
            return;
        }
        StringBuilder builder = new StringBuilder();
        int sum = 0;
        if (entity.getList() != null) {
            // Each day adds one line of date, four spaces, count and 题, and its count joins the
            // sum. For example, days with 3 and 5 questions end with 合计 8 题.
            for (ExamCountEntity.EntityBean.ListBean day : entity.getList()) {
                builder.append(day.getDate()).append("    ").append(day.getNum()).append("题\n");
                sum += day.getNum();
            }
        }
        builder.append(String.format(Locale.CHINA, "合计 %d 题", sum));
        // The title uses TREND_PERIOD, the same day count sent with the request from the clock
        // icon.
        new AlertDialog.Builder(mActivity)
                .setTitle(String.format(Locale.CHINA, "近%d天做题趋势", TREND_PERIOD))
                .setMessage(builder.toString())
                .setPositiveButton("知道了", null)
                .show();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @OnClick({R.id.exam_dir, R.id.exam_time, R.id.test_sites, R.id.wrong_test, R.id.free_group, R.id.real_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_dir:
                showMajors();
                break;
            case R.id.exam_time:
                // Asks for the last TREND_PERIOD days for the current user; the dialog itself is
                // built in setExamCount.
                mPresenter.getExamCount(localUserId, TREND_PERIOD);
                break;
            case R.id.test_sites:
                // Both practice kinds open the same screen; the type argument decides which one it
                // shows.
                ExamSubjectActivity.start(mActivity, SUBJECT_TO_PRACTICE);
                break;
            case R.id.wrong_test:
                ExamSubjectActivity.start(mActivity, SUBJECT_TO_ERROR);
                break;
            case R.id.free_group:
                startActivity(ExamFreeTestPaperActivity.class);
                break;
            case R.id.real_test:
                startActivity(ExamRealTopicTestActivity.class);
                break;
        }
    }

    /**
     * 显示当前考试专业，可去更换；还没选专业时直接去选
     */
    private void showMajors() {
        // With no majors loaded there is nothing to show, so the user goes straight to picking
        // one.
        if (majors.isEmpty()) {
            startActivityForResult(ExamSubjectNewAct.class, REQUEST_SUBJECT);
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Builds one line per major, e.g. "Math：Algebra、Geometry". The colon and separators appear
        // only when children exist, and trim drops the final newline.
        for (ExamMajorTvEntity.EntityBean major : majors) {
            builder.append(major.getSubjectName());
            if (major.getChildSubjectList() != null && !major.getChildSubjectList().isEmpty()) {
                builder.append("：");
                for (int i = 0; i < major.getChildSubjectList().size(); i++) {
                    if (i > 0) {
                        builder.append("、");
                    }
                    builder.append(major.getChildSubjectList().get(i).getSubjectName());
                }
            }
            builder.append("\n");
        }
        // Changing the major reuses REQUEST_SUBJECT, so a confirmed change also reaches
        // onActivityResult and reloads the data.
        new AlertDialog.Builder(mActivity)
                .setTitle("我的考试专业")
                .setMessage(builder.toString().trim())
                .setPositiveButton("更换专业", (dialog, which) -> startActivityForResult(ExamSubjectNewAct.class, REQUEST_SUBJECT))
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the major screen triggers a reload; cancelling keeps the
        // current data.
        if (requestCode == REQUEST_SUBJECT && resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }

    @Override
    public void unRegisterSomething() {
        // The null check covers a call made before initView created the animator. cancel stops the
        // endless repeat once the view is torn down.
        if (waveAnimator != null) {
            waveAnimator.cancel();
        }
    }
}
