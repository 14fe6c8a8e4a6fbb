/*
 * Shows the report for one finished exam record and lets the user retake it, go to a paper list,
 * open history, or open the analysis at a tapped question. initData reads the record id, exam type
 * and origin from the intent, requests the report and relabels the screen by type. showDataSuccess
 * then fills in the score, accuracy, time and exam points, and builds a grid with one cell per
 * question. Tapping a cell pages through all the record's questions via getExamQuestion and
 * setExamQuestion, posts them as a sticky event and opens the analysis at that question. A retake
 * reply arrives in showExam, which opens the exam screen and closes this one.
 */
package com.talrivel.saidi.exam.acticity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.AppManager;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.exam.adapter.ExamReportAdapter;
import com.talrivel.saidi.exam.contract.ExamReportContract;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.DataEvent;
import com.talrivel.saidi.exam.entity.ExamQuestionEntity;
import com.talrivel.saidi.exam.entity.ExamReportQuestionEntity;
import com.talrivel.saidi.exam.entity.SelfEvaluationEntity;
import com.talrivel.saidi.exam.presenter.ExamReportPresenter;
import com.talrivel.saidi.exam.view.CompletedView;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.MathUtils;
import com.talrivel.saidi.util.TimeUtils;
import com.zzhoujay.richtext.RichText;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ExamExerciseReportActivity extends BaseActivity<ExamReportPresenter, SelfEvaluationEntity> implements ExamReportContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Created in getPresenter and used by initView, initData and reloadActivity. The click and
     * paging code calls mPresenter instead.
     */
    private ExamReportPresenter examReportPresenter;
    /**
     * 报告页面标题
     **/
    @BindView(R.id.exam_report_titleName)
    TextView examReportTitleName;
    private SelfEvaluationEntity datas;
    /**
     * 从解析页面过来的为true，否则为false
     */
    private boolean isAnalysisFrom;
    //再考一次
    @BindView(R.id.exam_report_again_tv)
    TextView examReportAgainTv;
    @BindView(R.id.exam_report_percent)
    TextView examReportPercent;
    /**
     * 考点
     **/
    @BindView(R.id.exam_report_sites)
    TextView examReportSites;
    @BindView(R.id.exam_exam_flag)
    TextView examExamFlag;
    /**
     * 答题时间
     **/
    @BindView(R.id.exam_report_time)
    TextView examReportTime;
    /**
     * 答对题数
     **/
    @BindView(R.id.exam_report_right_count)
    TextView examReportRightCount;
    /**
     * 题目网格布局
     **/
    @BindView(R.id.gridView)
    RecyclerView examReportRecyclerView;
    /**
     * 正确率进度
     **/
    @BindView(R.id.tasks_view)
    CompletedView tasksView;
    /**
     * 得分
     */
    @BindView(R.id.exam_report_user_score)
    TextView examReportUserScore;
    /**
     * 得分布局
     */
    @BindView(R.id.exam_report_user_score_layout)
    LinearLayout examReportUserScoreLayout;
    @BindView(R.id.exam_percent_flag)
    TextView examPercentFlag;

    /**
     * Questions gathered across every page of one load. It is cleared at the start of each tap and
     * posted whole once the last page arrives.
     */
    List<ExamQuestionEntity.EntityBean.ListBean> questionData = new ArrayList<>();
    /**
     * 0 if the intent lacks it. showDataSuccess replaces it with the id from the loaded report.
     */
    private int recordId;
    /**
     * 考试类型（同 Constant）4.真题 3.免费试做
     */
    private int examType;
    /**
     * Page counter for loading all questions before analysis. It is reset to 1 on every card tap
     * that starts a load.
     */
    private int pagerCurrentPage = 1;
    /**
     * True while the question pages for analysis are being loaded.
     */
    private boolean isLoadingQuestions;
    /**
     * Zero-based grid position of the tapped cell. It is passed to the analysis as pos + 1.
     */
    private int pos;

    @BindView(R.id.exam_report_record)
    LinearLayout exam_report_record;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_report_stateView);
    }

    @Override
    protected void reloadActivity() {
        // Uses recordId, which initData sets from the intent and a loaded report may
        // overwrite.
        examReportPresenter.getExamReport(String.valueOf(recordId));
    }

    @Override
    public ExamReportPresenter getPresenter() {
        examReportPresenter = new ExamReportPresenter(this);
        return examReportPresenter;
    }

    @Override
    protected void initView() {
        examReportPresenter.attachView(this, this);
        //设置GridLayoutManager
        examReportRecyclerView.setLayoutManager(new GridLayoutManager(this, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Sets the RichText cache before showDataSuccess renders the exam points.
        // unRegisterSomething later recycles RichText.
        RichText.initCacheDir(this);
    }

    @Override
    protected void initData() {
        // From the analysis page, the report is requested without closing the exam screen.
        // recordId is later also taken from the response in showDataSuccess.
        isAnalysisFrom = getIntent().getBooleanExtra(Constant.ANALYSIS_TO_REPORT, false);
        recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, 0);
        if (isAnalysisFrom) {
            examReportPresenter.getExamReport(String.valueOf(recordId));
        } else {
            // Unless the user came from the analysis page, the exam screen is closed before the
            // report is requested. Both branches send the same request.
            AppManager.getAppManager().finishActivity(ExamBeginAcitivity.class);
            examReportPresenter.getExamReport(String.valueOf(recordId));
        }
        // Defaults to 0 when the extra is missing. Type 0 changes nothing in changeReportUI and
        // does nothing in examTypeClick.
        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
        changeReportUI(examType);
    }

    /**
     * Only type 4 (real) changes the title and score labels, and type 3 (free) only the retry text. Types 1 and
     * 2 just show the score layout, and other values change nothing.
     */
    private void changeReportUI(int examType) {
        switch (examType) {
            case 4:
                //真题
                examReportTitleName.setText(getString(R.string.exam_report));
                examReportAgainTv.setText(getString(R.string.exam_again));
                examExamFlag.setText("得分");
                examPercentFlag.setText("分");
                examReportUserScoreLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                examReportUserScoreLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                examReportUserScoreLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                //免费试做
                examReportAgainTv.setText(getString(R.string.exam_again_free));
                examReportUserScoreLayout.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(SelfEvaluationEntity datas) {
        this.datas = datas;
        SelfEvaluationEntity.EntityBean.ExamRecordBean examRecord = datas.getEntity().getExamRecord();
        // From here on, retakes and question loading use the record id from the report, not the
        // one from the intent.
        recordId = datas.getEntity().getExamRecord().getId();
        // For a record named "Unit 1" the title reads "[Unit 1]报告".
        examReportTitleName.setText("[" + examRecord.getName() + "]报告");
        if (examType == Constant.EXAM_REAL) {
            // 真题：圆环里的数标为"得分"/"分"（changeReportUI），显示得分
            examReportPercent.setText(MessageFormat.format("{0}", examRecord.getUserScore()));
            examReportUserScore.setText(MessageFormat.format("{0}分/{1}分", examRecord.getUserScore(), examRecord.getScore()));
        } else {
            // On any other type, the ring shows accuracy passed to MathUtils.setScale with scale
            // 0.
            examReportPercent.setText(MathUtils.setScale(examRecord.getAccuracy(), 0));
            examReportUserScore.setText(MessageFormat.format("{0}分/{1}分", examRecord.getUserScore(), examRecord.getScore()));
        }
        // The ring's arc gets accuracy cut to an int by the cast, so 87.6 becomes 87; the number in
        // it is the accuracy, or on a real paper the score.
        tasksView.setProgress((int) examRecord.getAccuracy());
        // getExamTime is multiplied by 1000 before formatting, so 90 becomes 90000.
        examReportTime.setText(TimeUtils.formateDuration(examRecord.getExamTime() * 1000));
        examReportRightCount.setText(String.valueOf(examRecord.getRightNum()));
        LinkedHashMap<String, String> allPointMap = examRecord.getAllPointMap();
        // Each point's value goes on its own line and the keys are ignored. The LinkedHashMap
        // keeps its insertion order. A null or empty map leaves examReportSites as it was.
        if (allPointMap != null && !allPointMap.isEmpty()) {
            StringBuilder mBuilder = new StringBuilder();
            for (Map.Entry<String, String> entry : allPointMap.entrySet()) {
                mBuilder.append(entry.getValue());
                mBuilder.append("\n");
            }
            RichText.from(mBuilder.toString()).into(examReportSites);
        }
        // One grid cell per card entry, in list order, carrying the question's score and the
        // user's score. A cell's position is the index onItemClick later sends to the analysis.
        List<SelfEvaluationEntity.EntityBean.CardDataBean.CardDataListBean> cardDataList = datas.getEntity().getCardData().getCardDataList();
        List<ExamReportQuestionEntity> list = new ArrayList<>();
        for (int i = 0; i < cardDataList.size(); i++) {
            ExamReportQuestionEntity examReportQuestionEntity = new ExamReportQuestionEntity();
            examReportQuestionEntity.setScore(cardDataList.get(i).getQuestionScore());
            examReportQuestionEntity.setUserScore(cardDataList.get(i).getUserScore());
            list.add(examReportQuestionEntity);
        }
        // A new adapter replaces any earlier one, so a reload redraws the whole grid.
        ExamReportAdapter examReportAdapter = new ExamReportAdapter(R.layout.item_exam_report_option, list);
        examReportAdapter.setOnItemClickListener(this);
        examReportRecyclerView.setAdapter(examReportAdapter);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String message) {
        // Clearing the flag keeps one failed page request from blocking every later tap. An error
        // from any request clears it too.
        isLoadingQuestions = false;
        showShortToast(message);
    }


    @Override
    public void showExam(CreateCustomExamEntity datas) {
        // The new exam screen replaces this report, which closes right after.
        ExamBeginAcitivity.start(this, datas.getEntity());
        finish();
    }

    @Override
    public void unRegisterSomething() {
        // Releases what RichText holds since initView set its cache.
        RichText.recycle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_exercise_report;
    }

    @OnClick({R.id.exam_report_again, R.id.exam_report_back, R.id.exam_report_fifteen, R.id.exam_report_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_report_again:
                // The retake uses recordId and is answered in showExam.
                mPresenter.startAgainExam(String.valueOf(recordId));
                break;
            case R.id.exam_report_fifteen:
                examTypeClick();
                break;
            case R.id.exam_report_back:
                finish();
                break;
            case R.id.exam_report_record:
                // History opens and this report closes.
                startActivity(ExamMyHistoryActivity.class);
                finish();
                break;
        }
    }

    /**
     * Types 4 and 3 open their paper lists and close this screen, 1 and 2 retake this record, and
     * other types do nothing.
     */
    private void examTypeClick() {
        // Types 1 and 2 share one branch and retake this record, the same as the retake button.
        switch (examType) {
            case 4:
                startActivity(ExamRealTopicTestActivity.class);
                finish();
                break;
            case 1:
            case 2:
                mPresenter.startAgainExam(String.valueOf(recordId));
                break;
            case 3:
                startActivity(ExamFreeTestPaperActivity.class);
                finish();
                break;
        }
    }

    /**
     * Each tap starts loading from page 1 with an empty list, so questions from an earlier tap
     * are not kept. Taps while a load is running are ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps while pages are still loading are ignored until the last page arrives or an error
        // clears the flag.
        if (isLoadingQuestions) {
            return;
        }
        isLoadingQuestions = true;
        pos = position;
        pagerCurrentPage = 1;
        questionData.clear();
        // Always starts at page 1. setExamQuestion requests any further pages.
        mPresenter.getExamQuestion(examType, recordId, pagerCurrentPage);
    }

    @Override
    public void setExamQuestion(ExamQuestionEntity examAnalysisEntity) {
        // Each page is appended, then the next is requested until pages is reached. With pages =
        // 3, pages 1, 2 and 3 are fetched and the analysis opens after the third.
        questionData.addAll(examAnalysisEntity.getEntity().getList());
        if (pagerCurrentPage < examAnalysisEntity.getEntity().getPages()) {
            pagerCurrentPage++;
            mPresenter.getExamQuestion(examType, recordId, pagerCurrentPage);
        } else {
            isLoadingQuestions = false;
            Bundle bundle = new Bundle();
            // The event is sticky, so it is still delivered to the analysis screen when it
            // subscribes after starting. The index given is one-based, so a tap on cell 0 passes
            // 1.
            EventBus.getDefault().postSticky(new DataEvent(questionData));
            bundle.putInt(Constant.EXAM_QUESTION_INDEX, pos + 1);
            bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
            bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
            startActivity(ExamAnalysisActivity.class, bundle);
        }
    }
}
