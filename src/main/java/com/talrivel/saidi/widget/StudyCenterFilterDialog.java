/*
 * Lets the user filter study-center courses by name, expiry and one of their own subjects, then
 * hands the choice to OnFilterConfirmListener and closes. initComponent restores the form from the
 * arguments and asks LearningPresenter for the subjects; showDataSuccess then fills the subjects
 * list that the tag adapter draws. selectPosition is the single piece of selection state. Tag
 * taps, reset and a restored key change it, getView reads it to highlight, and confirm turns it
 * into a subject id.
 */
package com.talrivel.saidi.widget;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseDialogFragment;
import com.talrivel.saidi.contract.LearningContract;
import com.talrivel.saidi.entity.LearningEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.presenter.LearningPresenter;
import com.talrivel.saidi.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习中心课程筛选：课程名、是否显示已过期课程、按我的专业筛选（单选）。
 * 参数：expire（boolean）、courseName、subjectId、key（选中专业的位置，"-1" 为不限）。
 */
public class StudyCenterFilterDialog extends BaseDialogFragment implements LearningContract.View {

    private EditText courseNameEdit;
    private CheckBox expireCheck;
    private TagAdapter<LearningEntity.EntityBean.SubjectListBean> subjectAdapter;
    /**
     * Filled only by showDataSuccess, and refilled in place rather than replaced.
     */
    private final List<LearningEntity.EntityBean.SubjectListBean> subjects = new ArrayList<>();
    /**
     * 选中专业的位置，-1 为不限
     */
    private int selectPosition = -1;
    private LearningPresenter learningPresenter;
    private OnFilterConfirmListener onFilterConfirmListener;

    @Override
    protected int setContentView() {
        return R.layout.dialog_study_center_filter;
    }

    @Override
    protected int setAnimation() {
        return ANIMATION_TOP;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        courseNameEdit = view.findViewById(R.id.filter_course_name);
        expireCheck = view.findViewById(R.id.filter_expire);
        TagFlowLayout subjectFlow = view.findViewById(R.id.filter_subject_flow);
        Bundle args = getArguments();
        if (args != null) {
            courseNameEdit.setText(args.getString("courseName"));
            expireCheck.setChecked(args.getBoolean("expire", false));
            // expire is read as a boolean, though onFilterConfirm reports it as the string "true"
            // or "false". subjectId is not read; the selection comes from key alone.
            String key = args.getString("key");
            // A key of "-1" fails isDigitsOnly because of the minus sign, so a reported
            // no-selection also leaves -1; a key of "2" marks the third tag once the subjects
            // arrive.
            if (!TextUtils.isEmpty(key) && TextUtils.isDigitsOnly(key)) {
                selectPosition = Integer.parseInt(key);
            }
        }
        subjectAdapter = new TagAdapter<LearningEntity.EntityBean.SubjectListBean>(subjects) {
            @Override
            public View getView(FlowLayout parent, int position, LearningEntity.EntityBean.SubjectListBean subject) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_choose_lesson_tv, subjectFlow, false);
                tv.setText(subject.getSubjectName());
                //选中状态直接设在标签上（标签容器的勾选状态不用于单选）
                boolean selected = position == selectPosition;
                tv.setBackgroundResource(selected ? R.drawable.sp_course_tag_checked : R.drawable.sp_course_tag_normal);
                tv.setTextColor(ContextCompat.getColor(parent.getContext(), selected ? R.color.white : R.color.col_2f2f2f));
                return tv;
            }
        };
        subjectFlow.setAdapter(subjectAdapter);
        //单选，再点一次取消
        subjectFlow.setOnTagClickListener((v, position, parent) -> {
            // Tapping the selected tag clears it and tapping any other tag replaces it: with 2
            // selected, tapping 2 gives -1 and tapping 4 gives 4.
            selectPosition = selectPosition == position ? -1 : position;
            // Redraws all tags so getView updates both the old and the new highlight.
            subjectAdapter.notifyDataChanged();
            return true;
        });
        // Only resets the form; the listener hears nothing until confirm.
        view.findViewById(R.id.filter_reset).setOnClickListener(v -> {
            courseNameEdit.setText("");
            expireCheck.setChecked(false);
            selectPosition = -1;
            subjectAdapter.notifyDataChanged();
        });
        view.findViewById(R.id.filter_confirm).setOnClickListener(v -> {
            String subjectId = "";
            // Fails for -1, and for any position while subjects is still empty, which leaves
            // subjectId empty.
            if (selectPosition >= 0 && selectPosition < subjects.size()) {
                subjectId = String.valueOf(subjects.get(selectPosition).getId());
            }
            if (onFilterConfirmListener != null) {
                // key is the tag's position, not an id, so passing it back selects the same
                // subject only while the list keeps its order.
                onFilterConfirmListener.onFilterConfirm(String.valueOf(expireCheck.isChecked()), subjectId,
                        courseNameEdit.getText().toString().trim(), String.valueOf(selectPosition));
            }
            cancel();
        });
        learningPresenter = new LearningPresenter(getActivity());
        learningPresenter.attachView(this, getActivity());
        // Subjects arrive through showDataSuccess; until then the flow shows no tags.
        learningPresenter.myAcademic();
    }

    @Override
    public void onStart() {
        super.onStart();
        //顶部弹出，铺满屏幕宽度
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 我的专业
     */
    @Override
    public void showDataSuccess(LearningEntity learningEntity) {
        subjects.clear();
        if (learningEntity.getEntity() != null && learningEntity.getEntity().getSubjectList() != null) {
            subjects.addAll(learningEntity.getEntity().getSubjectList());
        }
        // Drops a restored position the loaded list can't hold: for example, key "5" with three
        // subjects becomes -1.
        if (selectPosition >= subjects.size()) {
            selectPosition = -1;
        }
        subjectAdapter.notifyDataChanged();
    }

    /**
     * 专业有变动时重新读取
     */
    @Override
    public void showSaveAddSuccessData(PublicEntity info) {
        // Reloads the subjects; showDataSuccess keeps the selection if it still fits.
        learningPresenter.myAcademic();
    }

    @Override
    public void showDataError(String error) {
        ToastUtil.showShort(error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (learningPresenter != null) {
            // Paired with attachView in initComponent.
            learningPresenter.unsubcrible();
        }
    }

    public void setOnFilterConfirmListener(OnFilterConfirmListener onFilterConfirmListener) {
        this.onFilterConfirmListener = onFilterConfirmListener;
    }

    public interface OnFilterConfirmListener {
        void onFilterConfirm(String expire, String subjectId, String courseName, String key);
    }
}
