/*
 * Reads the exam record id, the set target rate, the exam time and the course extras from the
 * launching intent, then asks the presenter for that record's report and fills the views when it
 * arrives in showDataSuccess. The per-question scores go into a fixed six-column grid, and the
 * knowledge-point texts are joined into one rich-text block. The course extras are kept only to be
 * passed on unchanged when the user taps again or continue. reloadActivity repeats the same report
 * request with the stored record id.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.CourseExamReportContract;
import com.talrivel.saidi.exam.adapter.ExamReportAdapter;
import com.talrivel.saidi.exam.entity.ExamReportQuestionEntity;
import com.talrivel.saidi.exam.entity.SelfEvaluationEntity;
import com.talrivel.saidi.presenter.CourseExamReportPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the result of one practice exam: the accuracy against the target rate, a grid of
 * per-question scores, and knowledge-point text. The "continue" button reopens the course detail
 * page with the same course extras this screen received; "again" opens the same lesson's practice
 * with them.
 */
public class CourseExamReportActivity extends BaseActivity<CourseExamReportPresenter, SelfEvaluationEntity> implements CourseExamReportContract.View {


    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.course_exam_report_score)
    TextView courseExamReportScore;
    @BindView(R.id.course_exam_report_score_detail)
    TextView courseExamReportScoreDetail;
    @BindView(R.id.course_exam_report_time)
    TextView courseExamReportTime;
    @BindView(R.id.course_exam_report_again)
    TextView courseExamReportAgain;
    @BindView(R.id.course_exam_report_continue)
    TextView courseExamReportContinue;
    @BindView(R.id.course_exam_report_list_view)
    RecyclerView courseExamReportListView;
    @BindView(R.id.course_exam_report_test)
    TextView courseExamReportTest;


    /**
     * Set in initData and reused by reloadActivity, so a reload asks for the same record;
     * scorePercent and examTime are shown as received, never computed here.
     */
    private String examRecordId;
    private String scorePercent;
    private String examTime;

    /**
     * Course extras held only to be written back, under the same keys, into the bundle for the
     * again and continue targets; a missing key falls back to 0 or the empty string.
     */
    private int courseId;
    private String courseTypeKey;
    private String courseImgKey;
    private String courseName;
    private int catalogId;

    private long coursePlayHistoryTime;


    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_report_content);
    }

    @Override
    public CourseExamReportPresenter getPresenter() {
        return new CourseExamReportPresenter(this);
    }

    /**
     * Repeats the request initData makes, with the record id it stored.
     */
    @Override
    protected void reloadActivity() {
        mPresenter.getExamReport(examRecordId);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_exam_report;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, every field keeps its Java default (null strings, zero numbers), and the
        // request at the end of this method carries a null record id.
        if (bundle != null) {
            examRecordId = bundle.getString("examRecordId", "");
            scorePercent = bundle.getString("scorePercent", "0");
            examTime = bundle.getString("examTime", "0");

            courseId = bundle.getInt(Constant.COURSEID, 0);
            courseTypeKey = bundle.getString(Constant.COURSE_TYPE_KEY, "");
            courseImgKey = bundle.getString(Constant.COURSE_IMG_KEY, "");
            courseName = bundle.getString(Constant.COURSE_NAME, "");

            catalogId = bundle.getInt("catalogId", 0);
            coursePlayHistoryTime = bundle.getLong(Constant.COURSE_PLAY_HISTORY_TIME, 0);
        }

        // The presenter is attached before getExamReport is called at the end of this method.
        mPresenter.attachView(this, this);
        toolbarPublicTitle.setText("随堂练习结果");

        // Six cells per row, with scrolling turned off in both directions so the grid does not
        // scroll on its own; 14 questions, for example, fill rows of 6, 6 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6) {
            @Override
            public boolean canScrollVertically() {
                // 禁止滑动
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                // 禁止滑动
                return false;
            }
        };
        courseExamReportListView.setLayoutManager(gridLayoutManager);

        mPresenter.getExamReport(examRecordId);
    }


    @Override
    public void setExamReport() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(SelfEvaluationEntity result) {
        // The accuracy is shown as the raw value from the exam record, with no rounding or percent
        // sign added here.
        courseExamReportScore.setText(String.valueOf(result.getEntity().getExamRecord().getAccuracy()));
        courseExamReportTime.setText(String.format("最近练习时间：%s", examTime));
        // %% prints a literal percent sign, so with scorePercent "60" and accuracy 75 the text
        // reads 设定得分率 60%，你的得分率 75%.
        String detail = String.format("设定得分率 %s%%，你的得分率 %s%%", scorePercent, result.getEntity().getExamRecord().getAccuracy());
        courseExamReportScoreDetail.setText(detail);


        // Each card entry becomes one grid cell holding the question's full score and the user's
        // score, in the order the report lists them; an empty list gives an empty grid.
        List<SelfEvaluationEntity.EntityBean.CardDataBean.CardDataListBean> cardDataList = result.getEntity().getCardData().getCardDataList();
        List<ExamReportQuestionEntity> list = new ArrayList<>();
        for (int i = 0; i < cardDataList.size(); i++) {
            ExamReportQuestionEntity entity = new ExamReportQuestionEntity();
            entity.setScore(cardDataList.get(i).getQuestionScore());
            entity.setUserScore(cardDataList.get(i).getUserScore());

            list.add(entity);
        }
        ExamReportAdapter adapter = new ExamReportAdapter(R.layout.item_exam_report_option, list);
        courseExamReportListView.setAdapter(adapter);

        // LinkedHashMap keeps insertion order, so the values appear in the order the map was
        // filled, each followed by a newline. The keys are unused, and a null or empty map leaves
        // the text view unchanged.
        LinkedHashMap<String, String> allPointMap = result.getEntity().getExamRecord().getAllPointMap();
        if (allPointMap != null && !allPointMap.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : allPointMap.entrySet()) {
                builder.append(entry.getValue()).append("\n");
            }
            RichText.from(builder.toString()).into(courseExamReportTest);
        }
    }

    @Override
    public void showDataError(String result) {
    }

    @Override
    public void applyResult() {

    }

    @OnClick({R.id.toolbar_public_back, R.id.course_exam_report_again, R.id.course_exam_report_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_public_back:
                finish();
                break;
            case R.id.course_exam_report_again:
            case R.id.course_exam_report_continue:
                // The six extras are put under the same keys initData read them from, so again opens
                // this lesson's practice anew, and continue the detail page of the course this report came from.
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, courseId);
                bundle.putString(Constant.COURSE_TYPE_KEY, courseTypeKey);
                bundle.putString(Constant.COURSE_IMG_KEY, courseImgKey);
                bundle.putString(Constant.COURSE_NAME, courseName);
                bundle.putInt("catalogId", catalogId);
                bundle.putLong(Constant.COURSE_PLAY_HISTORY_TIME, coursePlayHistoryTime);
                // Again finishes this screen after starting the practice, so going back from the
                // new practice skips this report; continue leaves this screen on the back stack.
                if (view.getId() == R.id.course_exam_report_again) {
                    startActivity(CourseExamActivity.class, bundle);
                    finish();
                } else {
                    startActivity(CourseDetailV2Activity.class, bundle);
                }
                break;
        }
    }
}
