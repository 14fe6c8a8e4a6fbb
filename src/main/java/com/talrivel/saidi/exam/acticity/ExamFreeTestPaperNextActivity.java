/*
 * Second screen of building a custom exam paper: it reads the rule object passed in the launching
 * Intent and lets the user set how many questions to draw. When the compose value is 1 it loads
 * question types through the presenter into a list with a count per type. When it is 2 it shows a
 * seek bar for a total count. On the begin button the counts are written back into the rule
 * object, which is sent to the presenter as JSON, and showExam then opens the exam and closes both
 * setup screens.
 */
package com.talrivel.saidi.exam.acticity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.AppManager;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.exam.adapter.ExamFreeTestAdapter;
import com.talrivel.saidi.exam.contract.ExamFreeNextContract;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.CustomQuestionEntity;
import com.talrivel.saidi.exam.entity.QuestionType;
import com.talrivel.saidi.exam.presenter.ExamFreeNextPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamFreeTestPaperNextActivity extends BaseActivity<ExamFreeNextPresenter, QuestionType> implements ExamFreeNextContract.View {
    @BindView(R.id.free_card_view)
    CardView freeCardView;
    @BindView(R.id.free_exam_RecyclerView)
    RecyclerView freeExamRecyclerView;
    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;
    @BindView(R.id.exam_totalNum_seek)
    SeekBar examTotalNumSeek;
    private CustomQuestionEntity questionEntity;
    private ExamFreeTestAdapter examFreeTestAdapter;
    private ExamFreeNextPresenter examFreeNextPresenter;
    /**
     * Parsed compose value from the Intent; 1 selects the per-type list, and onViewClicked treats
     * any other number as the seek-bar mode.
     */
    private int value;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.free_state_view);
    }

    @Override
    public ExamFreeNextPresenter getPresenter() {
        // Keeps its own reference to the presenter because initView calls attachView on
        // examFreeNextPresenter, which is only assigned here, so this method must already have run
        // when initView does.
        examFreeNextPresenter = new ExamFreeNextPresenter(this);
        return examFreeNextPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_free_testpaper_next;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        examFreeNextPresenter.attachView(this, this);
        freeExamRecyclerView.setHasFixedSize(true);
        freeExamRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The extra under Constant.EXAM_GROUP_KEY must be present and its compose value a numeric
        // string; otherwise the cast, getCompose() or Integer.parseInt fails and the activity
        // crashes during setup.
        questionEntity = (CustomQuestionEntity) getIntent().getSerializableExtra(Constant.EXAM_GROUP_KEY);
        value = Integer.parseInt(questionEntity.getCompose().getValue());
        // A value other than 1 or 2 matches no case, so neither view's visibility is changed and
        // no listener is set.
        switch (value) {
            case 1:
                //按型
                freeCardView.setVisibility(View.GONE);
                freeExamRecyclerView.setVisibility(View.VISIBLE);
                examFreeNextPresenter.getExamQuestionType();
                break;
            case 2:
                //按卷
                freeCardView.setVisibility(View.VISIBLE);
                freeExamRecyclerView.setVisibility(View.GONE);
                examTotalNumSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The count is stored as a string on the shared questionEntity; dragging
                        // to 15 shows "15" and sets the compose number to "15", which
                        // startBeginExam later serializes.
                        examTotalNum.setText(String.valueOf(seekBar.getProgress()));
                        questionEntity.getCompose().setNumber(String.valueOf(seekBar.getProgress()));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        examTotalNum.setText(String.valueOf(seekBar.getProgress()));
                        questionEntity.getCompose().setNumber(String.valueOf(seekBar.getProgress()));
                    }
                });
                break;
        }
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }
    @Override
    public void showDataSuccess(QuestionType entity) {
        Log.i("wtf", "size:" + entity.getEntity().size());
        // The adapter is created only once the type list arrives, so examFreeTestAdapter stays
        // null until this success callback runs.
        examFreeTestAdapter = new ExamFreeTestAdapter(R.layout.item_free_test, entity.getEntity(), freeExamRecyclerView);
        freeExamRecyclerView.setAdapter(examFreeTestAdapter);
    }
    @Override
    public void showDataError(String json) {
        ToastUtil.show(json, 0);
    }

    @OnClick({R.id.freedom_back, R.id.freedom_begin_exam})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.freedom_back:
                finish();
                break;
            case R.id.freedom_begin_exam:
                if (value==1) {
                    // A null adapter means the type list has not loaded yet, so the tap is ignored
                    // without a message.
                    if (examFreeTestAdapter == null) {
                        return;
                    }
                    // Counts types whose number is the string "0"; if all are zero, including an
                    // empty list where 0 equals size 0, a long toast asks for more questions and
                    // nothing is sent.
                    int countZero = 0;
                    for (int i = 0; i < examFreeTestAdapter.getTypeList().size(); i++) {
                        if (examFreeTestAdapter.getTypeList().get(i).getNumber().equals("0")) {
                            countZero++;
                        }
                    }
                    if (countZero == examFreeTestAdapter.getTypeList().size()) {
                        ToastUtil.showLong("请多添加几道试题");
                        return;
                    }
                    // Keeps only types with a non-zero count; numbers "2", "0" and "5" leave two
                    // entries, which replace the compose type list.
                    List<CustomQuestionEntity.ComposeBean.TypeBean> typeList = new ArrayList<>();
                    for (int i = 0; i < examFreeTestAdapter.getTypeList().size(); i++) {
                        if (!"0".equals(examFreeTestAdapter.getTypeList().get(i).getNumber())) {
                            typeList.add(examFreeTestAdapter.getTypeList().get(i));
                        }
                    }
                    questionEntity.getCompose().setType(typeList);
                    startBeginExam();
                } else {
                    // Seek-bar mode reads the displayed text rather than the seek bar, so a
                    // progress of 0 shown as "0" blocks starting.
                    if (!examTotalNum.getText().toString().equals("0")) {
                        startBeginExam();
                    } else {
                        ToastUtil.showLong("请多添加几道试题");
                    }
                }
                break;
        }
    }
    /**
     * 开始自由组卷
     */
    private void startBeginExam() {
        Gson gson = new Gson();
        String json = gson.toJson(questionEntity);
        Log.i("wtf", "自由组卷规则Json：" + json);
        // Sends the whole rule object, including the type list or number set above, through the
        // base class's mPresenter, whose result arrives in showExam.
        mPresenter.startExamFreeCustom(json);
    }
    @Override
    public void showExam(CreateCustomExamEntity entity) {
        // Finishing the first setup activity and then this one means Back from the exam does not
        // return to either setup screen.
        AppManager.getAppManager().finishActivity(ExamFreeTestPaperActivity.class);
        ExamBeginAcitivity.start(this, entity.getEntity());
        finish();
    }
}
