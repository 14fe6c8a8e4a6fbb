/*
 * Two presenters share one state view: MajorSelectPresenter loads top-level majors into majorView,
 * while GuideChooseLessonPresenter loads the directions of a tapped major and saves the final
 * choice. A tap on a major stores parentId and requests its directions; showAllChildData flattens
 * every returned group into one tag list. submit joins the selected direction ids with commas and
 * sends them with parentId. On success the screen posts LoginEvent, closes LoginActivity, opens
 * MainActivity when asked to, and finishes.
 */
package com.talrivel.saidi.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.AppManager;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.GuideChooseLessonContract;
import com.talrivel.saidi.contract.MajorSelectContract;
import com.talrivel.saidi.entity.AllChildSubjectEntity;
import com.talrivel.saidi.entity.AllSubjectEntity;
import com.talrivel.saidi.entity.LoginEvent;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.presenter.GuideChooseLessonPresenter;
import com.talrivel.saidi.presenter.MajorSelectPresenter;
import com.talrivel.saidi.util.Constant;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录/注册后账号还没有学习专业时进入：先选一个一级专业，再选其下的方向（可多选），
 * 提交成功即完成登录（会话与用户信息由 presenter 保存）。
 * TO_LOGIN_TYPE 为 1 时随后打开主界面，否则回到登录前的页面；登录页一并关闭。
 */
public class GuideChooseLessonActivity extends BaseActivity<GuideChooseLessonPresenter, PublicEntity> implements GuideChooseLessonContract.View {
    private GuideChooseLessonPresenter guideChooseLessonPresenter;
    private MajorSelectPresenter majorSelectPresenter;
    private TagFlowLayout majorFlow;
    private TagFlowLayout childFlow;
    private TextView childTitle;
    private final List<AllSubjectEntity.EntityBean> majors = new ArrayList<>();
    private final List<AllChildSubjectEntity.EntityBean.ChildSubjectListBean> children = new ArrayList<>();
    private TagAdapter<AllSubjectEntity.EntityBean> majorAdapter;
    private TagAdapter<AllChildSubjectEntity.EntityBean.ChildSubjectListBean> childAdapter;
    /**
     * 0 means no major chosen yet; submit refuses until a tap sets it.
     */
    private int parentId;
    /**
     * Defaults to 2 when the extra is missing, which does not open MainActivity.
     */
    private int fromWhere;

    /**
     * 一级专业列表的结果
     */
    private final MajorSelectContract.View majorView = new MajorSelectContract.View() {
        @Override
        public void showAllData(AllSubjectEntity entity) {
            majors.clear();
            if (entity.getEntity() != null) {
                majors.addAll(entity.getEntity());
            }
            majorAdapter.notifyDataChanged();
            // An empty result switches to the empty view.
            if (majors.isEmpty()) {
                showEmptyView("暂无可选专业");
            }
        }

        @Override
        public void showDataError(String error) {
            showShortToast(error);
            showRetryView();
        }

        @Override
        public void showContentView() {
            GuideChooseLessonActivity.this.showContentView();
        }

        @Override
        public void showRetryView() {
            GuideChooseLessonActivity.this.showRetryView();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_choose_lesson;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.guide_choose_state_view);
    }

    @Override
    public GuideChooseLessonPresenter getPresenter() {
        // Each call builds a new presenter and stores it in the field the rest of the activity
        // uses.
        guideChooseLessonPresenter = new GuideChooseLessonPresenter(this);
        return guideChooseLessonPresenter;
    }

    @Override
    protected void initView() {
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, 2);
        findViewById(R.id.guide_back).setOnClickListener(v -> finish());
        majorFlow = findViewById(R.id.guide_major_flow);
        childFlow = findViewById(R.id.guide_child_flow);
        childTitle = findViewById(R.id.guide_child_title);
        majorAdapter = new TagAdapter<AllSubjectEntity.EntityBean>(majors) {
            @Override
            public View getView(FlowLayout parent, int position, AllSubjectEntity.EntityBean bean) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_choose_lesson_tv, parent, false);
                tv.setText(bean.getSubjectName());
                return tv;
            }
        };
        majorFlow.setAdapter(majorAdapter);
        // 一级专业单选：点选即取其下方向（重建标签去掉勾选，所选专业显示在方向标题里）
        majorFlow.setOnTagClickListener((view, position, parent) -> {
            majorAdapter.notifyDataChanged();
            parentId = majors.get(position).getId();
            childTitle.setText("「" + majors.get(position).getSubjectName() + "」下的方向（可多选）");
            showLoadingView();
            guideChooseLessonPresenter.querySubjectByParentIds(String.valueOf(parentId));
            return true;
        });
        childAdapter = new TagAdapter<AllChildSubjectEntity.EntityBean.ChildSubjectListBean>(children) {
            @Override
            public View getView(FlowLayout parent, int position, AllChildSubjectEntity.EntityBean.ChildSubjectListBean bean) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_choose_lesson_tv, parent, false);
                tv.setText(bean.getSubjectName());
                return tv;
            }
        };
        childFlow.setAdapter(childAdapter);
        findViewById(R.id.guide_finish).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        // Attached here rather than in initView; major taps call this presenter.
        guideChooseLessonPresenter.attachView(this, this);
        majorSelectPresenter = new MajorSelectPresenter(this);
        majorSelectPresenter.attachView(majorView, this);
        showLoadingView();
        majorSelectPresenter.querySubjectList();
    }

    @Override
    protected void reloadActivity() {
        showLoadingView();
        majorSelectPresenter.querySubjectList();
    }

    @Override
    public void showAllChildData(AllChildSubjectEntity entity) {
        // Directions from every returned group are merged into one flat list; positions in
        // childFlow index into it.
        children.clear();
        if (entity.getEntity() != null) {
            for (AllChildSubjectEntity.EntityBean bean : entity.getEntity()) {
                if (bean.getChildSubjectList() != null) {
                    children.addAll(bean.getChildSubjectList());
                }
            }
        }
        childAdapter.notifyDataChanged();
        // The title is hidden when the major has no directions; submit then sends an empty id
        // string.
        childTitle.setVisibility(children.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void submit() {
        if (parentId == 0) {
            showShortToast("请先选择专业");
            return;
        }
        StringBuilder childIds = new StringBuilder();
        // Selected positions map to ids in children: positions 0 and 2 holding ids 7 and 9 give
        // "7,9", in the order the selection set yields them.
        for (Integer position : childFlow.getSelectedList()) {
            if (childIds.length() > 0) {
                childIds.append(",");
            }
            childIds.append(children.get(position).getId());
        }
        showLoadingView();
        guideChooseLessonPresenter.setUserSubjectData(String.valueOf(parentId), childIds.toString());
    }

    /**
     * 专业已保存，登录完成
     */
    @Override
    public void showDataSuccess(PublicEntity entity) {
        // Login counts as finished only once the majors are saved, so LoginEvent is posted here.
        EventBus.getDefault().post(new LoginEvent());
        // Closes the login screen still in the back stack under this one.
        AppManager.getAppManager().finishActivity(LoginActivity.class);
        if (fromWhere == 1) {
            startActivity(MainActivity.class);
        }
        finish();
    }

    @Override
    public void showDataError(String error) {
        // An empty error string produces no toast.
        if (!TextUtils.isEmpty(error)) {
            showShortToast(error);
        }
    }

    @Override
    protected void onDestroy() {
        // The major presenter is created in initData, so it is null until that has run.
        if (majorSelectPresenter != null) {
            majorSelectPresenter.unsubcrible();
        }
        super.onDestroy();
    }
}
