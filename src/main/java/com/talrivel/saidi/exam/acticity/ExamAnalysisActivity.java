/*
 * Shows read-only answer analysis for a finished exam. initData takes the question list from a
 * sticky DataEvent and puts it in a pager; each page change refreshes the collect icon and video
 * URL for that question. The presenter is assigned in getPresenter and attached in initView. Its
 * startAgainExam reply arrives in showExam, which opens a new exam. Its collectQuestion reply
 * arrives in showCollection, which updates the shared questions list. recordId and examType come
 * from the intent and are passed on to the report page and the retry request.
 */
package com.talrivel.saidi.exam.acticity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.AppManager;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.exam.adapter.ExamQuestionPagerAdapter;
import com.talrivel.saidi.exam.adapter.ExamReportAdapter;
import com.talrivel.saidi.exam.contract.ExamAnalysisContract;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.DataEvent;
import com.talrivel.saidi.exam.entity.ExamQuestionEntity;
import com.talrivel.saidi.exam.entity.ExamReportQuestionEntity;
import com.talrivel.saidi.exam.presenter.ExamAnalysisPresenter;
import com.talrivel.saidi.exam.view.ExamVideoController;
import com.talrivel.saidi.util.Constant;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 答案解析：报告页加载好的全部试题（粘性 DataEvent）逐题查看答案与解析。
 * 可打开答题卡跳题、纠错、收藏、回到报告、再练一次。
 */
public class ExamAnalysisActivity extends BaseActivity<ExamAnalysisPresenter, CreateCustomExamEntity> implements ExamAnalysisContract.View {

    @BindView(R.id.analysis_viewpager)
    ViewPager analysisViewpager;
    @BindView(R.id.analysis_to_report_tv)
    TextView analysisToReportTv;
    @BindView(R.id.analysis_to_report)
    LinearLayout analysisToReport;
    @BindView(R.id.exam_titleName)
    TextView examTitleName;
    @BindView(R.id.exam_bottom_eval)
    Button examBottomEval;
    @BindView(R.id.exam_bottom_btn)
    LinearLayout examBottomBtn;
    @BindView(R.id.analysis_question_card)
    LinearLayout questionCard;
    @BindView(R.id.analysis_question_correction)
    LinearLayout questionCorrection;
    @BindView(R.id.examSurfaceView)
    SurfaceView examSurfaceView;
    @BindView(R.id.examVideoPlay)
    ImageView examVideoPlay;
    @BindView(R.id.analysis_question_collection_icon)
    ImageView collectionIcon;
    @BindView(R.id.examVideoPosition)
    TextView examVideoPosition;
    @BindView(R.id.examVideoDuration)
    TextView examVideoDuration;
    @BindView(R.id.examVideoSeekBar)
    SeekBar examVideoSeekBar;
    @BindView(R.id.examVideoFull)
    ImageView examVideoFull;
    @BindView(R.id.examVideoContent)
    FrameLayout examVideoContent;
    @BindView(R.id.examVideoProgress)
    ProgressBar examVideoProgress;
    @BindView(R.id.controllerContent)
    LinearLayout controllerContent;

    private ExamAnalysisPresenter examAnalysisPresenter;
    private ExamQuestionPagerAdapter pagerAdapter;
    /**
     * Shared by the pager, the answer card and showCollection. It is filled once from the sticky
     * event, so its indices match pager positions.
     */
    private final List<ExamQuestionEntity.EntityBean.ListBean> questions = new ArrayList<>();
    /**
     * Defaults to 0 when the intent lacks the extra. It is sent as it is to the report page and to
     * startAgainExam.
     */
    private int recordId;
    private int examType;
    /**
     * Created in initView and used in onPageShown, onPause and unRegisterSomething, so those paths
     * depend on initView having run.
     */
    private ExamVideoController videoController;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * Builds a new presenter on each call and stores it in the field the rest of the class uses.
     */
    @Override
    public ExamAnalysisPresenter getPresenter() {
        examAnalysisPresenter = new ExamAnalysisPresenter(this);
        return examAnalysisPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_analysis;
    }

    @Override
    protected void initView() {
        examAnalysisPresenter.attachView(this, this);
        // Initialises the RichText cache before any RichText use; RichText.recycle in
        // unRegisterSomething pairs with it.
        RichText.initCacheDir(this);
        examTitleName.setText("答案解析");
        analysisToReportTv.setText("查看报告");
        videoController = new ExamVideoController(examSurfaceView, examVideoPlay, examVideoPosition, examVideoDuration,
                examVideoSeekBar, examVideoFull, examVideoContent, examVideoProgress, controllerContent,
                findViewById(R.id.analysis_title_bar), analysisViewpager, examBottomBtn);
        // Each page change reloads the collect state and the video for the newly shown question.
        // setCurrentItem to the page that is already current fires no callback, so initData also
        // calls onPageShown itself.
        analysisViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageShown(position);
            }
        });
    }

    @Override
    protected void initData() {
        recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, 0);
        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
        // getStickyEvent reads the event without removing it, so the event stays posted after this
        // page closes.
        DataEvent event = EventBus.getDefault().getStickyEvent(DataEvent.class);
        // A null event, null data or an empty list all close the page, because every later lookup
        // indexes into questions.
        if (event == null || event.getData() == null || event.getData().isEmpty()) {
            showShortToast("没有可查看的试题");
            finish();
            return;
        }
        questions.addAll(event.getData());
        pagerAdapter = new ExamQuestionPagerAdapter(this, questions);
        analysisViewpager.setAdapter(pagerAdapter);
        // 题号从 1 开始
        int index = Math.max(0, Math.min(questions.size() - 1, getIntent().getIntExtra(Constant.EXAM_QUESTION_INDEX, 1) - 1));
        analysisViewpager.setCurrentItem(index, false);
        // This explicit call covers index 0, where the page listener does not fire.
        onPageShown(index);
    }

    /**
     * position must be a valid index into questions; callers pass pager positions, which share the
     * list's indices.
     */
    private void onPageShown(int position) {
        ExamQuestionEntity.EntityBean.ListBean question = questions.get(position);
        collectionIcon.setImageResource(question.isCollected() ? R.drawable.exam_collect_on : R.drawable.exam_collect_off);
        videoController.setUrl(question.getVideoUrl());
    }

    @OnClick({R.id.analysis_back, R.id.analysis_to_report, R.id.exam_bottom_eval, R.id.analysis_question_card,
            R.id.analysis_question_correction, R.id.analysis_question_collection})
    public void onViewClicked(View view) {
        // pagerAdapter stays null when initData closed the page early with no questions, so any
        // click then just finishes.
        if (pagerAdapter == null) {
            finish();
            return;
        }
        // Read before the switch for the correction and collection cases. The current item is a
        // valid index here because the list is non-empty.
        ExamQuestionEntity.EntityBean.ListBean question = questions.get(analysisViewpager.getCurrentItem());
        switch (view.getId()) {
            case R.id.analysis_back:
                finish();
                break;
            case R.id.analysis_to_report: {
                // 回到这次考试的报告（已打开的报告先关掉，免得返回时重复）
                AppManager.getAppManager().finishActivity(ExamExerciseReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean(Constant.ANALYSIS_TO_REPORT, true);
                bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
                bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
                startActivity(ExamExerciseReportActivity.class, bundle);
                // Closing this page as well leaves only the new report on top.
                finish();
                break;
            }
            case R.id.exam_bottom_eval:
                // The presenter answers through showExam, which starts the new exam and closes
                // this page.
                examAnalysisPresenter.startAgainExam(String.valueOf(recordId));
                break;
            case R.id.analysis_question_card:
                showCard();
                break;
            case R.id.analysis_question_correction: {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_QUESTION_ID_KEY, question.getId());
                startActivity(ErrorCorrectionActivity.class, bundle);
                break;
            }
            case R.id.analysis_question_collection:
                // Sends the toggled state. The icon changes only when showCollection confirms the
                // change, not here.
                examAnalysisPresenter.collectQuestion(question.getId(), !question.isCollected());
                break;
        }
    }

    /**
     * 答题卡：按对错着色，点题号跳到该题
     */
    private void showCard() {
        List<ExamReportQuestionEntity> cells = new ArrayList<>();
        for (ExamQuestionEntity.EntityBean.ListBean question : questions) {
            ExamReportQuestionEntity cell = new ExamReportQuestionEntity();
            cell.setScore(question.getScore());
            // A cell counts as right only when the user answer exactly equals the answer string.
            // "AB" against "AB" scores full marks, while "BA" against "AB", or an empty answer,
            // scores 0, so order and case matter.
            boolean right = !TextUtils.isEmpty(question.getUserAnswer()) && question.getUserAnswer().equals(question.getAnswer());
            // Each cell carries only the full score and the earned score; a wrong answer is
            // recorded as userScore 0.
            cell.setUserScore(right ? question.getScore() : 0);
            cells.add(cell);
        }
        RecyclerView recyclerView = new RecyclerView(this);
        // The card is a six-column grid inside a dialog, with the same padding on every side.
        int padding = getResources().getDimensionPixelSize(R.dimen.exam_card_padding);
        recyclerView.setPadding(padding, padding, padding, padding);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        ExamReportAdapter cardAdapter = new ExamReportAdapter(R.layout.item_exam_report_option, cells);
        recyclerView.setAdapter(cardAdapter);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("答题卡")
                .setView(recyclerView)
                .setNegativeButton("关闭", null)
                .create();
        // A cell's position equals the question's position in the list, because cells were added
        // in list order, so it can go straight to the pager.
        cardAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Jumps without smooth scrolling; the page listener still updates the icon and video
            // when the page actually changes.
            analysisViewpager.setCurrentItem(position, false);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void showExam(CreateCustomExamEntity entity) {
        // Hands the new exam's entity to the exam page, then closes the analysis page.
        ExamBeginAcitivity.start(this, entity.getEntity());
        finish();
    }

    @Override
    public void showCollection(int questionId, boolean collected) {
        // Updates every entry with that id, not just the first one.
        for (ExamQuestionEntity.EntityBean.ListBean question : questions) {
            if (question.getId() == questionId) {
                question.setCollected(collected);
            }
        }
        // The icon reflects only the page on screen, so it changes only if the user is still on
        // the question that was toggled.
        if (questions.get(analysisViewpager.getCurrentItem()).getId() == questionId) {
            collectionIcon.setImageResource(collected ? R.drawable.exam_collect_on : R.drawable.exam_collect_off);
        }
        showShortToast(collected ? "已收藏" : "已取消收藏");
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    /**
     * Stops playback when the page leaves the foreground; this class does not restart it on
     * resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoController.pause();
    }

    /**
     * Releases the player and the RichText cache that initView set up.
     */
    @Override
    public void unRegisterSomething() {
        videoController.release();
        RichText.recycle();
    }
}
