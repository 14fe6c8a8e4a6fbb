/*
 * Collects the first step of a free exam paper: name, question source, time limit, compose mode,
 * and a subject with one of its child programs. The presenter delivers the subject tree to
 * showDataSuccess, which preselects the first subject and its first child. It delivers any earlier
 * records to showGroupExamRecord. Source and compose are string codes kept in fields and mirrored
 * into checkboxes by showSource and showCompose. nextStep validates the inputs and builds a
 * CustomQuestionEntity. The unlimited mode sends it to the presenter as JSON and starts the exam
 * from the reply, while the other modes pass it to the next screen.
 */
package com.talrivel.saidi.exam.acticity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.exam.contract.ExamFreeTestContract;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.CustomQuestionEntity;
import com.talrivel.saidi.exam.entity.ExamSelectSubject;
import com.talrivel.saidi.exam.entity.GroupExamRecordEntity;
import com.talrivel.saidi.exam.presenter.ExamFreeTestPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.widget.GroupExamRecordPop;

import java.util.List;

/**
 * 自由组卷第一步：试卷名、题目来源、时长、组卷方式、专业和科目。
 * 组卷方式：自定义（按题型出题数，value "1"）和随机（只定总题数，value "2"）进入第二步；
 * 题型不限（value "3"，出该科目下符合来源的全部题）在这里直接开始。
 * 进入时若有自由组卷记录，提示可去考试记录查看。
 */
public class ExamFreeTestPaperActivity extends BaseActivity<ExamFreeTestPresenter, ExamSelectSubject> implements ExamFreeTestContract.View {

    /**
     * 题目来源：错题、未做过的题、不限
     */
    private static final String SOURCE_ERROR = "1";
    /**
     * Source and compose reuse the codes "1" to "3", so a code only has meaning together with the
     * field it is stored in.
     */
    private static final String SOURCE_NEVER_DO = "2";
    private static final String SOURCE_NOTHING = "3";
    /**
     * 组卷方式：按题型、按卷（随机）、题型不限
     */
    private static final String COMPOSE_CUSTOM = "1";
    private static final String COMPOSE_RANDOM = "2";
    private static final String COMPOSE_UNLIMIT = "3";

    @BindView(R.id.free_exam_name)
    EditText freeExamName;
    @BindView(R.id.from_error)
    CheckBox fromError;
    @BindView(R.id.from_never_do)
    CheckBox fromNeverDo;
    @BindView(R.id.from_nothing)
    CheckBox fromNothing;
    @BindView(R.id.free_exam_time)
    EditText freeExamTime;
    @BindView(R.id.question_type_unlimit)
    CheckBox questionTypeUnlimit;
    @BindView(R.id.question_type_random)
    CheckBox questionTypeRandom;
    @BindView(R.id.question_custom)
    CheckBox questionCustom;
    @BindView(R.id.freedom_next_step)
    TextView freedomNextStep;
    @BindView(R.id.user_subject_name)
    TextView userSubjectName;
    @BindView(R.id.user_program_name)
    TextView userProgramName;

    private ExamFreeTestPresenter examFreeTestPresenter;
    /**
     * Defaults are no source restriction and per-type compose. initView calls showSource and
     * showCompose so the checkboxes match these before any click.
     */
    private String source = SOURCE_NOTHING;
    private String compose = COMPOSE_CUSTOM;
    /**
     * Set by showDataSuccess and null until the subject tree arrives, which pickSubject checks
     * before opening its dialog.
     */
    private List<ExamSelectSubject.EntityBean> subjects;
    private ExamSelectSubject.EntityBean subject;
    /**
     * The chosen child of subject. It is null when that subject has no children, and nextStep then
     * refuses to continue.
     */
    private ExamSelectSubject.EntityBean.ChildSubjectListBean program;
    private GroupExamRecordPop groupExamRecordPop;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public ExamFreeTestPresenter getPresenter() {
        examFreeTestPresenter = new ExamFreeTestPresenter(this);
        return examFreeTestPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_free_testpaper;
    }

    @Override
    protected void initView() {
        // Attaching here relies on getPresenter having already stored the presenter.
        examFreeTestPresenter.attachView(this, this);
        showSource();
        showCompose();
    }

    @Override
    protected void initData() {
        // Both requests go out together. Their replies arrive independently in showDataSuccess and
        // showGroupExamRecord.
        examFreeTestPresenter.getExamSubject();
        examFreeTestPresenter.getGroupExamRecord();
    }

    /**
     * 科目树：默认选第一个专业的第一个科目
     */
    @Override
    public void showDataSuccess(ExamSelectSubject entity) {
        subjects = entity.getEntity();
        // An empty tree leaves subject and program null. pickSubject then reports there is nothing
        // to choose, and nextStep will not proceed.
        if (subjects.isEmpty()) {
            return;
        }
        chooseSubject(subjects.get(0));
    }

    private void chooseSubject(ExamSelectSubject.EntityBean chosen) {
        subject = chosen;
        userSubjectName.setText(chosen.getSubjectName());
        List<ExamSelectSubject.EntityBean.ChildSubjectListBean> children = chosen.getChildSubjectList();
        // A subject without children clears program and its label, so a program left over from the
        // previous subject cannot be submitted.
        if (children != null && !children.isEmpty()) {
            chooseProgram(children.get(0));
        } else {
            program = null;
            userProgramName.setText("");
        }
    }

    private void chooseProgram(ExamSelectSubject.EntityBean.ChildSubjectListBean chosen) {
        program = chosen;
        userProgramName.setText(chosen.getSubjectName());
    }

    @Override
    public void showGroupExamRecord(GroupExamRecordEntity entity) {
        // A null record list counts as empty, and no pop-up is shown in either case.
        if (entity.getEntity() == null || entity.getEntity().isEmpty()) {
            return;
        }
        groupExamRecordPop = new GroupExamRecordPop(this);
        // The record action closes the pop-up before opening the history screen.
        groupExamRecordPop.setOnRecordClickListener(() -> {
            groupExamRecordPop.dismiss();
            startActivity(ExamMyHistoryActivity.class);
        });
        groupExamRecordPop.showPopupWindow();
    }

    @Override
    public void showExam(CreateCustomExamEntity entity) {
        // Finishing here means back from the exam does not return to this form.
        ExamBeginAcitivity.start(this, entity.getEntity());
        finish();
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @OnClick({R.id.freedom_back, R.id.freedom_next_step, R.id.from_error_ll, R.id.from_never_do_ll, R.id.from_nothing_ll,
            R.id.question_type_unlimit_ll, R.id.question_type_random_ll, R.id.question_custom_ll, R.id.user_subject_ll,
            R.id.user_program_ll})
    public void onViewClicked(View view) {
        // The clickable ids are the row containers (_ll), not the checkboxes. Each tap sets a code
        // and re-renders its whole group.
        switch (view.getId()) {
            case R.id.freedom_back:
                finish();
                break;
            case R.id.from_error_ll:
                source = SOURCE_ERROR;
                showSource();
                break;
            case R.id.from_never_do_ll:
                source = SOURCE_NEVER_DO;
                showSource();
                break;
            case R.id.from_nothing_ll:
                source = SOURCE_NOTHING;
                showSource();
                break;
            case R.id.question_type_unlimit_ll:
                compose = COMPOSE_UNLIMIT;
                showCompose();
                break;
            case R.id.question_type_random_ll:
                compose = COMPOSE_RANDOM;
                showCompose();
                break;
            case R.id.question_custom_ll:
                compose = COMPOSE_CUSTOM;
                showCompose();
                break;
            case R.id.user_subject_ll:
                pickSubject();
                break;
            case R.id.user_program_ll:
                pickProgram();
                break;
            case R.id.freedom_next_step:
                nextStep();
                break;
        }
    }

    private void showSource() {
        // Each box is checked only when its code matches, so each group behaves like a set of
        // radio buttons with one box checked.
        fromError.setChecked(SOURCE_ERROR.equals(source));
        fromNeverDo.setChecked(SOURCE_NEVER_DO.equals(source));
        fromNothing.setChecked(SOURCE_NOTHING.equals(source));
    }

    /**
     * 题型不限时不用第二步，按钮改为直接开始
     */
    private void showCompose() {
        questionTypeUnlimit.setChecked(COMPOSE_UNLIMIT.equals(compose));
        questionTypeRandom.setChecked(COMPOSE_RANDOM.equals(compose));
        questionCustom.setChecked(COMPOSE_CUSTOM.equals(compose));
        freedomNextStep.setText(COMPOSE_UNLIMIT.equals(compose) ? "开始考试" : "下一步");
    }

    private void pickSubject() {
        if (subjects == null || subjects.isEmpty()) {
            showShortToast("暂无可选的专业");
            return;
        }
        // Names are built in list order, so the dialog's row index maps straight back into
        // subjects.
        String[] names = new String[subjects.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = subjects.get(i).getSubjectName();
        }
        new AlertDialog.Builder(this)
                .setTitle("选择专业")
                .setItems(names, (dialog, which) -> chooseSubject(subjects.get(which)))
                .show();
    }

    private void pickProgram() {
        if (subject == null || subject.getChildSubjectList() == null || subject.getChildSubjectList().isEmpty()) {
            showShortToast("请先选择专业");
            return;
        }
        // The lambda indexes this same list, so the tapped row matches the name that was shown.
        final List<ExamSelectSubject.EntityBean.ChildSubjectListBean> children = subject.getChildSubjectList();
        String[] names = new String[children.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = children.get(i).getSubjectName();
        }
        new AlertDialog.Builder(this)
                .setTitle("选择科目")
                .setItems(names, (dialog, which) -> chooseProgram(children.get(which)))
                .show();
    }

    private void nextStep() {
        // Both inputs are trimmed, so a name made only of spaces counts as empty.
        String name = freeExamName.getText().toString().trim();
        String time = freeExamTime.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showShortToast("请输入试卷名称");
            return;
        }
        if (subject == null || program == null) {
            showShortToast("请选择专业和科目");
            return;
        }
        CustomQuestionEntity questionEntity = new CustomQuestionEntity();
        questionEntity.setName(name);
        questionEntity.setSource(source);
        // 不填时长为不限时
        questionEntity.setTime(TextUtils.isEmpty(time) ? "0" : time);
        // Ids are sent as strings built from the chosen subject and program.
        questionEntity.setSubjectId(String.valueOf(subject.getId()));
        questionEntity.setProgramId(String.valueOf(program.getId()));
        CustomQuestionEntity.ComposeBean composeBean = new CustomQuestionEntity.ComposeBean();
        composeBean.setValue(compose);
        questionEntity.setCompose(composeBean);
        // Unlimited mode skips the next screen. The entity is serialized with Gson, and the
        // presenter's reply arrives in showExam.
        if (COMPOSE_UNLIMIT.equals(compose)) {
            examFreeTestPresenter.startExamFreeCustom(new Gson().toJson(questionEntity));
        } else {
            // Other modes start with number "0" and hand the entity to the next screen under
            // EXAM_GROUP_KEY. putSerializable needs CustomQuestionEntity to be Serializable.
            composeBean.setNumber("0");
            Bundle bundle = new Bundle();
            bundle.putSerializable(Constant.EXAM_GROUP_KEY, questionEntity);
            startActivity(ExamFreeTestPaperNextActivity.class, bundle);
        }
    }
}
