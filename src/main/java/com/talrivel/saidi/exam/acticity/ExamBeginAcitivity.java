/*
 * Runs an exam attempt against the server. initView reads the exam entity, initData starts the
 * exam, and showDataSuccess builds a pager sized to the total with only the starting question
 * loaded. Other questions load as pages are shown and are filled in by showQuestion. Answers live
 * in answers. Choice answers are saved at once, while fill-in answers arrive over EventBus and are
 * saved in bulk by saveFillIn. A main-looper handler ticks every second to drive the timer. submit
 * sends all answers as JSON, and showSubmitSuccess then opens the report.
 */
package com.talrivel.saidi.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.exam.adapter.ExamCardAdapter;
import com.talrivel.saidi.exam.adapter.ExamQuestionPagerAdapter;
import com.talrivel.saidi.exam.contract.ExamBeginContract;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.ExamCardEntity2;
import com.talrivel.saidi.exam.entity.ExamFillInMessage;
import com.talrivel.saidi.exam.entity.ExamQuestionEntity;
import com.talrivel.saidi.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saidi.exam.presenter.ExamBeginPresenter;
import com.talrivel.saidi.exam.view.ExamVideoController;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.widget.UsualDialog;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 答题页。一页一道题，翻到哪页取哪题；选择题选中即保存，填空题离开该页时保存。
 * 限时的考试（duration > 0）倒计时，时间到自动交卷；不限时的正计时。点计时可暂停。
 * 真题（examType 4，Constant.EXAM_REAL）不能看答案，也不能改答案显示设置。交卷后进入报告。
 */
public class ExamBeginAcitivity extends BaseActivity<ExamBeginPresenter, ExamQusDetailsEntity> implements ExamBeginContract.View,
        ExamQuestionPagerAdapter.OnAnswerListener {

    /**
     * Intent key for the Serializable exam entity passed by start.
     */
    private static final String EXAM_ENTITY_KEY = "exam_entity_key";
    /**
     * Both the request code and RESULT_SETTING must match in onActivityResult; any other result
     * from the settings page is ignored.
     */
    private static final int REQUEST_SETTING = 801;
    /**
     * ExamSettingActivity 返回的结果码
     */
    private static final int RESULT_SETTING = 802;
    /**
     * The tick period. usedSeconds rises by one per tick, so this must stay 1000 for the timer to
     * show real seconds.
     */
    private static final int TICK_MS = 1000;

    @BindView(R.id.exam_titleName)
    TextView examTitleName;
    @BindView(R.id.exam_setting)
    ImageView examSetting;
    @BindView(R.id.exam_question_collection_icon)
    ImageView collectionIcon;
    @BindView(R.id.exam_viewpager)
    ViewPager examViewpager;
    @BindView(R.id.exam_answer_time)
    TextView examAnswerTime;
    @BindView(R.id.exam_true_answer_time)
    TextView examTrueAnswerTime;
    @BindView(R.id.exam_bottom_btn)
    LinearLayout bottomBtn;
    @BindView(R.id.exam_change_answer)
    LinearLayout examChangeAnswer;
    @BindView(R.id.examSurfaceView)
    SurfaceView examSurfaceView;
    @BindView(R.id.examVideoPlay)
    ImageView examVideoPlay;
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

    private ExamBeginPresenter examBeginPresenter;
    private CreateCustomExamEntity.EntityBean examEntity;
    private String journalId;
    private String courseId;
    private ExamQuestionPagerAdapter pagerAdapter;
    /**
     * Total question count from the start response. It is also the pager size and the denominator
     * on the answer card and in the unanswered count.
     */
    private int total;
    /**
     * 题目id → 答案（不含空答案），交卷时整体提交
     */
    private final LinkedHashMap<Integer, String> answers = new LinkedHashMap<>();
    /**
     * 改过但还没保存的填空题id
     */
    private final Set<Integer> unsavedFillIn = new HashSet<>();
    /**
     * 正在请求的题号，避免重复请求
     */
    private final Set<Integer> requesting = new HashSet<>();
    /**
     * 作答后显示答案与解析（考试设置）
     */
    private boolean showAnswer;
    /**
     * Counts only ticks that arrived while the page was resumed and not paused. The countdown is
     * derived from it rather than stored separately.
     */
    private long usedSeconds;
    /**
     * Keeps a second tick chain from starting if showDataSuccess runs again, for example after
     * reloadActivity.
     */
    private boolean started;
    private boolean userPaused;
    /**
     * Set in childOnResume and cleared in onPause. Ticks that arrive while it is false are
     * skipped, so time in the background is not counted.
     */
    private boolean resumed;
    /**
     * Blocks repeat submits and stops the clock from counting. Only showDataError resets it, so a
     * failed submit can be tried again.
     */
    private boolean submitting;
    private ExamVideoController videoController;
    /**
     * Runs onTimeMessage on the main looper, so the ticks and the UI updates share the main
     * thread.
     */
    private final Handler timeHandler = new Handler(Looper.getMainLooper(), this::onTimeMessage);

    /**
     * @param entity 新建的考试（练习、错题、自由组卷、真题、再考一次）
     */
    public static void start(Context context, CreateCustomExamEntity.EntityBean entity) {
        Intent intent = new Intent(context, ExamBeginAcitivity.class);
        // The entity travels as an extra, so it must be Serializable; initView reads it back with
        // getSerializableExtra.
        intent.putExtra(EXAM_ENTITY_KEY, entity);
        context.startActivity(intent);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_begin_state_view);
    }

    @Override
    protected void reloadActivity() {
        // Retries the start request using the ids set in initView.
        examBeginPresenter.startExam(courseId, journalId);
    }

    @Override
    public ExamBeginPresenter getPresenter() {
        examBeginPresenter = new ExamBeginPresenter(this);
        return examBeginPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_begin;
    }

    @Override
    protected void initView() {
        examBeginPresenter.attachView(this, this);
        RichText.initCacheDir(this);
        // This is null when the intent lacks the extra. initView then skips the exam setup, and
        // initData closes the page.
        examEntity = (CreateCustomExamEntity.EntityBean) getIntent().getSerializableExtra(EXAM_ENTITY_KEY);
        videoController = new ExamVideoController(examSurfaceView, examVideoPlay, examVideoPosition, examVideoDuration,
                examVideoSeekBar, examVideoFull, examVideoContent, examVideoProgress, controllerContent,
                findViewById(R.id.exam_begin_title_bar), examViewpager, bottomBtn);
        examViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                saveFillIn();
                onPageShown(position);
            }
        });
        if (examEntity == null) {
            return;
        }
        journalId = String.valueOf(examEntity.getJournalId());
        courseId = String.valueOf(examEntity.getCourseId());
        examTitleName.setText(examEntity.getName());
        // Duration is in minutes, and a positive value selects countdown. Only one of the two time
        // views is visible.
        boolean countDown = examEntity.getDuration() > 0;
        examTrueAnswerTime.setVisibility(countDown ? View.VISIBLE : View.GONE);
        examAnswerTime.setVisibility(countDown ? View.GONE : View.VISIBLE);
        if (examEntity.getExamType() == Constant.EXAM_REAL) {
            // 真题考试中不能看答案
            examChangeAnswer.setVisibility(View.GONE);
            examSetting.setVisibility(View.GONE);
        }
        // Shows the starting time before any tick: the full duration for a countdown (30 minutes
        // shows 30:00), otherwise 00:00.
        showTime();
    }

    @Override
    protected void initData() {
        if (examEntity == null) {
            showShortToast("考试信息有误");
            finish();
            return;
        }
        examBeginPresenter.startExam(courseId, journalId);
    }

    /**
     * 开始考试：总题数和当前题（继续答题时不一定是第一题）
     */
    @Override
    public void showDataSuccess(ExamQusDetailsEntity entity) {
        total = entity.getEntity().getTotal();
        if (total <= 0) {
            showShortToast("该试卷暂无试题");
            finish();
            return;
        }
        // The adapter is sized to total but starts empty. Only the starting question is put in
        // below; the others load on demand.
        pagerAdapter = new ExamQuestionPagerAdapter(this, total);
        pagerAdapter.setOnAnswerListener(this);
        pagerAdapter.setShowAnswer(showAnswer);
        examViewpager.setAdapter(pagerAdapter);
        // sort is 1-based and clamped into [0, total-1]. Resuming at sort 7 of 20 opens index 6,
        // and a sort of 0 opens index 0.
        int index = Math.max(0, Math.min(total - 1, entity.getEntity().getSort() - 1));
        putQuestion(index, entity.getEntity().getQuestion());
        examViewpager.setCurrentItem(index, false);
        // Called directly because setCurrentItem fires no page callback when the index is already
        // current, as for index 0.
        onPageShown(index);
        if (!started) {
            started = true;
            // The first tick is queued a second later. The message code from timeWhat decides
            // whether the timer counts down.
            timeHandler.sendEmptyMessageDelayed(timeWhat(), TICK_MS);
        }
    }

    @Override
    public void showQuestion(ExamQusDetailsEntity entity) {
        // sort is again 1-based. The index is dropped from requesting so that a later miss on that
        // page can fetch it again.
        int index = entity.getEntity().getSort() - 1;
        requesting.remove(index);
        putQuestion(index, entity.getEntity().getQuestion());
        // Refreshes the icon and video only if the user is still on that page; otherwise the
        // question just waits in the adapter.
        if (index == examViewpager.getCurrentItem()) {
            onPageShown(index);
        }
    }

    private void putQuestion(int index, ExamQuestionEntity.EntityBean.ListBean question) {
        if (question == null || pagerAdapter == null) {
            return;
        }
        // Server answers seed the map only for ids with no local answer yet, so a refetched
        // question does not overwrite a newer local answer.
        if (!TextUtils.isEmpty(question.getUserAnswer()) && !answers.containsKey(question.getId())) {
            answers.put(question.getId(), question.getUserAnswer());
        }
        pagerAdapter.setQuestion(index, question);
    }

    private void onPageShown(int position) {
        ExamQuestionEntity.EntityBean.ListBean question = pagerAdapter == null ? null : pagerAdapter.getQuestion(position);
        // No question at that index means it has not been loaded yet.
        if (question == null) {
            collectionIcon.setImageResource(R.drawable.exam_collect_off);
            videoController.setUrl(null);
            // requesting.add returns false when the index is already pending, so quick paging back
            // and forth sends one request per index. position + 1 converts back to the 1-based
            // sort.
            if (pagerAdapter != null && requesting.add(position)) {
                examBeginPresenter.getNewCourseExam(journalId, String.valueOf(position + 1), courseId);
            }
            return;
        }
        collectionIcon.setImageResource(question.isCollected() ? R.drawable.exam_collect_on : R.drawable.exam_collect_off);
        videoController.setUrl(question.getVideoUrl());
    }

    private ExamQuestionEntity.EntityBean.ListBean currentQuestion() {
        return pagerAdapter == null ? null : pagerAdapter.getQuestion(examViewpager.getCurrentItem());
    }

    /**
     * 选择题作答即保存
     */
    @Override
    public void onAnswer(ExamQuestionEntity.EntityBean.ListBean question, String answer) {
        // An empty or null answer means the choice was cleared, so the id leaves the map and the
        // unanswered count goes up. The same value is still sent to the server.
        if (TextUtils.isEmpty(answer)) {
            answers.remove(question.getId());
        } else {
            answers.put(question.getId(), answer);
        }
        examBeginPresenter.saveQuestionRecord(courseId, String.valueOf(question.getId()), journalId, answer);
    }

    /**
     * 填空题每次输入（104）：先记下，离开该页或交卷时再保存
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFillInMessage(ExamFillInMessage message) {
        // Handles only messages with the fill-in flag, and only once questions can be looked up.
        if (message.msgFlag != Constant.EXAM_FRG_TO_ACTIVITY_FILL_IN || pagerAdapter == null) {
            return;
        }
        ExamQuestionEntity.EntityBean.ListBean question = pagerAdapter.findQuestion(message.questionId);
        // Ignores messages about questions the adapter does not hold.
        if (question == null) {
            return;
        }
        String answer = message.answer();
        // Keeps the question bean in step with the answers map.
        question.setUserAnswer(answer);
        if (answer.isEmpty()) {
            answers.remove(question.getId());
        } else {
            answers.put(question.getId(), answer);
        }
        // The id is queued rather than saved on every keystroke. saveFillIn sends it on a page
        // change, on the card or back button, and on back press.
        unsavedFillIn.add(question.getId());
    }

    private void saveFillIn() {
        // Sends whatever the map now holds for each pending id, or an empty string if the answer
        // was cleared, so the server also learns of deletions.
        for (Integer questionId : unsavedFillIn) {
            String answer = answers.get(questionId);
            examBeginPresenter.saveQuestionRecord(courseId, String.valueOf(questionId), journalId, answer == null ? "" : answer);
        }
        // Cleared after the loop so that each pending id is sent once per call.
        unsavedFillIn.clear();
    }

    @Override
    public void showExamCard(ExamCardEntity2 entity) {
        RecyclerView recyclerView = new RecyclerView(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.exam_card_padding);
        recyclerView.setPadding(padding, padding, padding, padding);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        // Passes the live key set of answers, so the card sees the current answered ids.
        ExamCardAdapter cardAdapter = new ExamCardAdapter(entity.getEntity(), answers.keySet());
        recyclerView.setAdapter(cardAdapter);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(String.format(Locale.CHINA, "答题卡（已答 %d/%d）", answers.size(), total))
                .setView(recyclerView)
                .setNegativeButton("关闭", null)
                .create();
        cardAdapter.setOnItemClickListener((adapter, view, position) -> {
            ExamCardEntity2.EntityBean card = (ExamCardEntity2.EntityBean) adapter.getItem(position);
            if (card != null) {
                // Card sort is 1-based. The page listener then saves fill-ins and loads the
                // question if needed.
                examViewpager.setCurrentItem(card.getSort() - 1, false);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void showCollection(int questionId, boolean collected) {
        // The adapter's copy is updated even when the user has paged away, so returning to that
        // question shows the new state.
        ExamQuestionEntity.EntityBean.ListBean question = pagerAdapter == null ? null : pagerAdapter.findQuestion(questionId);
        if (question != null) {
            question.setCollected(collected);
        }
        ExamQuestionEntity.EntityBean.ListBean current = currentQuestion();
        if (current != null && current.getId() == questionId) {
            collectionIcon.setImageResource(collected ? R.drawable.exam_collect_on : R.drawable.exam_collect_off);
        }
        // The toast confirms the new state even when the icon was left unchanged.
        showShortToast(collected ? "已收藏" : "已取消收藏");
    }

    /**
     * 交卷成功：进入报告（报告页会关闭本页）
     */
    @Override
    public void showSubmitSuccess() {
        // Stops the tick loop before leaving, so no further tick runs on the finished page.
        timeHandler.removeCallbacksAndMessages(null);
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_RECORD_ID, examEntity.getJournalId());
        bundle.putInt(Constant.EXAM_TYPE_KEY, examEntity.getExamType());
        startActivity(ExamExerciseReportActivity.class, bundle);
        finish();
    }

    @Override
    public void showDataError(String message) {
        // Any failed request re-enables submit and forgets pending fetches, so that a submit and
        // any page loads can be retried.
        submitting = false;
        requesting.clear();
        showShortToast(message);
    }

    @OnClick({R.id.exam_back, R.id.exam_setting, R.id.exam_answer_time, R.id.exam_true_answer_time, R.id.exam_change_answer,
            R.id.exam_question_card, R.id.exam_put_question, R.id.exam_question_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_back:
                // Pending fill-ins are sent before leaving, because otherwise they are saved only
                // on a page change.
                saveFillIn();
                finish();
                break;
            case R.id.exam_setting: {
                Bundle bundle = new Bundle();
                // Passes the current setting so the settings page starts from it; the reply
                // arrives in onActivityResult.
                bundle.putBoolean(Constant.EXAM_SHOW_ANSWER, showAnswer);
                startActivityForResult(ExamSettingActivity.class, bundle, REQUEST_SETTING);
                break;
            }
            case R.id.exam_answer_time:
            case R.id.exam_true_answer_time:
                pauseExam();
                break;
            case R.id.exam_change_answer:
                if (pagerAdapter != null && currentQuestion() != null) {
                    // Reveals the answer for the current page only once its question has loaded.
                    pagerAdapter.reveal(examViewpager.getCurrentItem());
                }
                break;
            case R.id.exam_question_card:
                if (pagerAdapter != null) {
                    // Saves pending fill-ins first, so the server has them before the card is
                    // fetched.
                    saveFillIn();
                    examBeginPresenter.getExamCard(courseId, journalId);
                }
                break;
            case R.id.exam_put_question:
                if (pagerAdapter != null) {
                    // Needs the adapter, because total is known only after the start response.
                    confirmSubmit();
                }
                break;
            case R.id.exam_question_collection: {
                ExamQuestionEntity.EntityBean.ListBean question = currentQuestion();
                if (question != null) {
                    // Sends the toggled state. The icon changes only in showCollection.
                    examBeginPresenter.collectQuestion(question.getId(), !question.isCollected());
                }
                break;
            }
        }
    }

    private void confirmSubmit() {
        // The unanswered count is total minus the non-empty answers; 20 questions with 17 answered
        // asks about 3.
        int unanswered = total - answers.size();
        UsualDialog dialog = new UsualDialog();
        dialog.setMessage(unanswered > 0 ? String.format(Locale.CHINA, "还有%d道题未作答，确定交卷吗？", unanswered) : "确定交卷吗？");
        dialog.setPositiveColor(R.color.main_color);
        dialog.setOnPositiveClickListener("交卷", this::submit);
        dialog.setOnNegativeClickListener("继续答题", null);
        dialog.show(getSupportFragmentManager(), "submitDialog");
    }

    /**
     * 全部答案以 [{"questionId":1,"userAnswer":"A"}, …] 提交
     */
    private void submit() {
        if (submitting) {
            return;
        }
        submitting = true;
        // Pending fill-ins leave the save queue because the whole answer map is submitted below.
        unsavedFillIn.clear();
        videoController.pause();
        // A success reply goes to showSubmitSuccess, and a failure goes to showDataError, which
        // allows submitting again.
        examBeginPresenter.saveExamRecord(journalId, answerRecord(answers), courseId);
    }

    /**
     * 题号 -> 答案，按 [{"questionId":1,"userAnswer":"A"}, …] 写成提交用的 json（随堂练习也用它）
     */
    public static String answerRecord(Map<Integer, String> answers) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : answers.entrySet()) {
            // An ordered map makes the JSON keys come out as questionId and then userAnswer; map
            // order gives the array order.
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("questionId", entry.getKey());
            record.put("userAnswer", entry.getValue());
            records.add(record);
        }
        // An empty map yields "[]".
        return new Gson().toJson(records);
    }

    /**
     * 暂停计时，点"继续答题"才接着计
     */
    private void pauseExam() {
        // Does nothing before the clock starts or once submitting.
        if (!started || submitting) {
            return;
        }
        userPaused = true;
        videoController.pause();
        // The dialog cannot be cancelled, so only its button clears userPaused. Ticks keep
        // arriving meanwhile but skip counting.
        new AlertDialog.Builder(this)
                .setTitle("休息一下")
                .setMessage("已用时 " + formatSeconds(usedSeconds))
                .setCancelable(false)
                .setPositiveButton("继续答题", (dialog, which) -> userPaused = false)
                .show();
    }

    private int timeWhat() {
        // A positive duration uses the countdown code, and only that code enables auto-submit in
        // onTimeMessage.
        return examEntity.getDuration() > 0 ? Constant.UPDATE_TRUE_EXAM_TIME : Constant.UPDATE_EXAM_TIME;
    }

    /**
     * 每秒一次：页面在前台且没暂停时计一秒；倒计时到 0 自动交卷
     */
    private boolean onTimeMessage(Message message) {
        // Returning false lets other messages fall through to the Handler's own handling.
        if (message.what != Constant.UPDATE_EXAM_TIME && message.what != Constant.UPDATE_TRUE_EXAM_TIME) {
            return false;
        }
        if (resumed && !userPaused && !submitting) {
            usedSeconds++;
            showTime();
            // Duration is in minutes, so a 30-minute exam submits when usedSeconds reaches 1800.
            // The long factor keeps the product in long arithmetic.
            if (message.what == Constant.UPDATE_TRUE_EXAM_TIME && usedSeconds >= examEntity.getDuration() * 60L) {
                showShortToast("考试时间到，已自动交卷");
                // submit sets submitting, so later ticks stop counting and this branch cannot fire
                // twice.
                submit();
            }
        }
        // Re-posts itself every second whatever the state; only removeCallbacksAndMessages ends
        // the loop.
        timeHandler.sendEmptyMessageDelayed(message.what, TICK_MS);
        return true;
    }

    private void showTime() {
        if (examEntity.getDuration() > 0) {
            // Clamped at 0, so a 30-minute exam with 1805 seconds used shows 00:00 rather than a
            // negative time.
            long left = Math.max(0, examEntity.getDuration() * 60L - usedSeconds);
            examTrueAnswerTime.setText(formatSeconds(left));
        } else {
            examAnswerTime.setText(formatSeconds(usedSeconds));
        }
    }

    private static String formatSeconds(long seconds) {
        // Minutes are not folded into hours: 3725 seconds shows 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTING && resultCode == RESULT_SETTING && data != null) {
            // A missing extra reads as false.
            showAnswer = data.getBooleanExtra(Constant.EXAM_SHOW_ANSWER, false);
            if (pagerAdapter != null) {
                pagerAdapter.setShowAnswer(showAnswer);
            }
        }
    }

    @Override
    public void childOnResume() {
        // Lets ticks count again; it pairs with onPause.
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        videoController.pause();
    }

    /**
     * 返回键：保存未保存的填空后退出（答题记录留在服务器，可再次进入）
     */
    @Override
    public void onBackPressedEvent() {
        saveFillIn();
    }

    @Override
    public void unRegisterSomething() {
        // Removes every queued tick, which ends the self-reposting loop.
        timeHandler.removeCallbacksAndMessages(null);
        videoController.release();
        RichText.recycle();
    }
}
