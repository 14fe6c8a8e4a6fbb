/*
 * Shows the user's chosen subjects as an expandable two-level list, plus a second expandable list
 * of attached subjects, and lets the user add subjects through LearningAddActivity. initData asks
 * the presenter for data. showDataSuccess fills both adapters and sets canAddSub, canAddChild and
 * parentIds, which the click handler reads to decide whether to open the chooser. The chooser is
 * opened with startActivityForResult and one shared Bundle. onActivityResult turns its answer into
 * an id string for userAddSubject, and showSaveAddSuccessData refetches so the lists redraw.
 */
package com.talrivel.saidi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.LearningHorSubAdapter;
import com.talrivel.saidi.adapter.LearningHorSubChildAdapter;
import com.talrivel.saidi.adapter.LearningHorSubTestAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.LearningContract;
import com.talrivel.saidi.entity.LearningEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.presenter.LearningPresenter;
import com.talrivel.saidi.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的专业
 */

public class LearningActivity extends BaseActivity<LearningPresenter, LearningEntity>
        implements LearningContract.View, LearningHorSubTestAdapter.OnStudyListener {

    @BindView(R.id.learning_recyclerView)
    RecyclerView learningRecyclerView;
    @BindView(R.id.add_subject)
    LinearLayout addSubject;
    @BindView(R.id.subject_msg)
    TextView subjectMsg;
    @BindView(R.id.subject_child_msg)
    TextView subjectChildMsg;
    @BindView(R.id.add_childsubject)
    TextView addChildsubject;
    @BindView(R.id.learning_child_recyclerView)
    RecyclerView learningChildRecyclerView;
    /**
     * Shown instead of learningRecyclerView when the subject list is null or empty; its message is
     * set in initView.
     */
    @BindView(R.id.nodata_lin)
    LinearLayout nodata_lin;
    @BindView(R.id.empty_message)
    TextView empty_message;
    /**
     * Banner that the close button hides; nothing in this class shows it again.
     */
    @BindView(R.id.title_msg_layout)
    RelativeLayout titleMsgLayout;

    private LearningHorSubAdapter learningHorSubAdapter;
    private LearningHorSubChildAdapter learningHorSubChildAdapter;
    /**
     * Last subject list received; replaced only on a load whose subject list is non-null.
     */
    private List<LearningEntity.EntityBean.SubjectListBean> parentMaps;

    /**
     * Comma-joined ids of the level-one subjects with a trailing comma, e.g. ids 12 and 15 give
     * "12,15,". Stays null until a non-empty list arrives, and keeps its earlier value when a
     * later list is null or empty.
     */
    private String parentIds;
    private int REQUESTCODE_ONE = 0X42; //一级专业
    private int REQUESTCODE_TWO = 0X43; //二级专业
    /**
     * One Bundle reused for every launch of LearningAddActivity; each launch overwrites
     * LEARNING_FLAG, while a SUBJECT_IDS put by an earlier launch stays in it.
     */
    private Bundle bundle;
    /**
     * Set only in getPresenter; initView, initData, reloadActivity and the result handlers all
     * call through this field.
     */
    private LearningPresenter learningPresenter;
    private ArrayList<LearningEntity.EntityBean.SubjectListBean> parentMapsBeen;
    private ArrayList<LearningEntity.EntityBean.AttachSubjectListBean> subMpsBeen;
    /**
     * Adapter of learningRecyclerView; it also reports study taps back through onStudyListener.
     */
    private LearningHorSubTestAdapter subTestAdapter;

    /**
     * Gates the add_subject button; each showDataSuccess resets it from the subject count.
     */
    private boolean canAddSub;
    /**
     * Gates opening the second-level chooser from add_childsubject.
     */
    private boolean canAddChild;

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.learning_state_view);
    }

    @Override
    protected void reloadActivity() {
        // Repeats the same request initData makes.
        learningPresenter.myAcademic();
    }

    @Override
    public LearningPresenter getPresenter() {
        // Stores the presenter it creates, because the other methods use the field rather than the
        // returned value.
        learningPresenter = new LearningPresenter(this);
        return learningPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning;
    }

    @Override
    protected void initView() {
        learningPresenter.attachView(this, this);
        empty_message.setText("暂无专业");
        // Layout manager that reports it can scroll in neither direction, so the list does not
        // scroll itself.
        learningRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Same non-scrolling manager for the attached-subject list.
        learningChildRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        parentMapsBeen = new ArrayList<>();
        subMpsBeen = new ArrayList<>();
        // Both adapters start with no data; showDataSuccess supplies it.
        subTestAdapter = new LearningHorSubTestAdapter(null);
        subTestAdapter.setOnStudyListener(this);
        learningRecyclerView.setAdapter(subTestAdapter);
        learningRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        learningHorSubChildAdapter = new LearningHorSubChildAdapter(null);
        learningChildRecyclerView.setAdapter(learningHorSubChildAdapter);
    }

    @Override
    protected void initData() {
        bundle = new Bundle();
        learningPresenter.myAcademic();
    }

    @Override
    public void applyResult() {

    }

    private ArrayList<MultiItemEntity> leveloneDatas;
    private List<LearningEntity.EntityBean.SubjectListBean> entity;

    @Override
    public void showDataSuccess(LearningEntity learningEntity) {
        // getEntity() must be non-null here; only the two lists inside it are checked. A null and
        // an empty subject list both show the empty view and allow adding a first subject, but
        // neither changes parentIds.
        if (learningEntity.getEntity().getSubjectList() != null) {
            parentMaps = learningEntity.getEntity().getSubjectList();
            if (parentMaps.size() == 0) {
                canAddSub = true;
                canAddChild = false;
                nodata_lin.setVisibility(View.VISIBLE);
                learningRecyclerView.setVisibility(View.GONE);
            } else {
                nodata_lin.setVisibility(View.GONE);
                learningRecyclerView.setVisibility(View.VISIBLE);
                // Appends a comma after each id, so subjects 4, 9 and 21 give "4,9,21,".
                StringBuilder sb = new StringBuilder(1024);  //创建StringBuilder对象
                for (LearningEntity.EntityBean.SubjectListBean systemMap : parentMaps) {  //遍历数据
                    sb.append(systemMap.getId() + ",");  //拼接获取到的id
                }
                parentIds = sb.toString();  //拼接好的id
                // Three or more subjects block add_subject but still allow children; one or two
                // allow both, e.g. two subjects leave canAddSub and canAddChild both true.
                if (parentMaps.size() >= 3) {
                    canAddSub = false;
                    canAddChild = true;
                } else if (parentMaps.size() == 0) {
                    canAddSub = true;
                    canAddChild = false;
                } else {
                    canAddSub = true;
                    canAddChild = true;
                }
                if (parentMaps.size() == 0) {
                    subjectMsg.setText("您还没有选择专业---点击选择");
                } else {
                    subjectMsg.setText("您已经选择的专业");
                }
                // generateDatas attaches each subject's children as sub-items, and expandAll then
                // opens every parent so the children show without a tap.
                ArrayList<MultiItemEntity> data = generateDatas(learningEntity);
                subTestAdapter.setNewData(data);
                if (!data.isEmpty()) {
                    subTestAdapter.expandAll();
                }
            }
        } else {
            canAddSub = true;
            canAddChild = false;
            nodata_lin.setVisibility(View.VISIBLE);
            learningRecyclerView.setVisibility(View.GONE);
        }
        // The attached list is handled on its own: when it is null the child adapter keeps
        // whatever it showed before.
        if (learningEntity.getEntity().getAttachSubjectList() != null) {
            ArrayList<MultiItemEntity> data=generateSubDatas(learningEntity);
            learningHorSubChildAdapter.setNewData(data);
            if (!data.isEmpty()) {
                learningHorSubChildAdapter.expandAll();
            }
        }
    }

    /**
     * Reuses one list across calls, clearing it first, and puts only level-one subjects in it;
     * children go in through addSubItem on their parent, which is how the expandable adapter finds
     * them. Also stores the subject list in entity.
     */
    private ArrayList<MultiItemEntity> generateDatas(LearningEntity learningEntity) {
        if (leveloneDatas == null) {
            leveloneDatas = new ArrayList<>();
        } else {
            leveloneDatas.clear();
        }
        entity = learningEntity.getEntity().getSubjectList();
        for (int i = 0; i < entity.size(); i++) {
            Log.i("ceshiLive", entity.get(i).getSubjectName() + "-------one");
            leveloneDatas.add(entity.get(i));
            if (entity.get(i).getChildSubjectList() != null) {
                for (int j = 0; j < entity.get(i).getChildSubjectList().size(); j++) {
                    Log.i("ceshiLive", entity.get(i).getChildSubjectList().get(j).getSubjectName() + "-------two");
                    entity.get(i).addSubItem(entity.get(i).getChildSubjectList().get(j));
                }
            }
        }
        return leveloneDatas;
    }

    /**
     * Same shape as generateDatas for the attached subjects, but builds a new list on each call;
     * the caller has already checked that the attached list is non-null.
     */
    private ArrayList<MultiItemEntity> generateSubDatas(LearningEntity learningEntity) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        List<LearningEntity.EntityBean.AttachSubjectListBean> attachSubjectList = learningEntity.getEntity().getAttachSubjectList();
        for (int i = 0; i < attachSubjectList.size(); i++) {
            res.add(attachSubjectList.get(i));
            if (attachSubjectList.get(i).getChildSubjectList() != null) {
                for (int j = 0; j < attachSubjectList.get(i).getChildSubjectList().size(); j++) {
                    attachSubjectList.get(i).addSubItem(attachSubjectList.get(i).getChildSubjectList().get(j));
                }
            }
        }
        return res;
    }

    @Override
    public void showDataError(String error) {
        // Only shows the message; the lists and the add flags keep their last values.
        showShortToast(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A first-level answer with result code 0X45 wraps the chosen id as "," + id + ",0", so id
        // 7 is sent as ",7,0"; a missing SUBJECT_ID extra sends ",0,0".
        if (resultCode == 0X45 && requestCode == REQUESTCODE_ONE) {
            int subjectId = data.getIntExtra(Constant.SUBJECT_ID, 0);
            String subjectIds = "," + subjectId + ",0";
            learningPresenter.userAddSubject(subjectIds);
        } else if (resultCode == 0X46 && requestCode == REQUESTCODE_TWO) {
            String childSubjectIds = data.getStringExtra(Constant.SUBJECT_CHILD_IDS);
            learningPresenter.userAddSubject(childSubjectIds);
        }
    }

    @OnClick({R.id.learning_title_back, R.id.title_close, R.id.add_subject, R.id.add_childsubject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.learning_title_back:
                finish();
                break;
            case R.id.title_close:
                // Hides the banner; a second tap finds it already gone and does nothing.
                if (titleMsgLayout.getVisibility() == View.VISIBLE) {
                    titleMsgLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.add_subject: //添加专业
                // canAddSub is false only once three or more subjects are loaded, so that case
                // gets the limit toast.
                if (canAddSub) {
                    bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB);  //专业
                    startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_ONE);
                } else {
                    showShortToast("专业已达上限,不可增加");
                }
                break;
            case R.id.add_childsubject: //添加二级专业
                // parentIds stays empty until a load returns at least one subject, so before that
                // the generic retry toast is shown rather than the no-subject one.
                if (!TextUtils.isEmpty(parentIds)) {
                    // With parentIds set, canAddChild is false only when a later load returned no
                    // subjects while parentIds kept the earlier ids.
                    if (canAddChild) {
                        // Passes all current parent ids, trailing comma included, as SUBJECT_IDS.
                        bundle.putString(Constant.SUBJECT_IDS, parentIds);  //父类id
                        bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB_CHILD);  //添加二级专业
                        startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_TWO);
                    } else {
                        showShortToast("您还没有选择专业,请先选择专业");
                    }
                } else {
                    showShortToast("可能出了点问题,请稍后再试~");
                }
                break;
        }
    }

    @Override
    public void showSaveAddSuccessData(PublicEntity entity) {
        // Refetches after a subject is saved, so both lists and the add flags reflect the new set.
        learningPresenter.myAcademic();
    }

    @Override
    public void onStudyListener(int parentCategoryId) {
        bundle.putString(Constant.SUBJECT_IDS, String.valueOf(parentCategoryId));  //父类id
        bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB_CHILD);  //添加二级专业
        startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_TWO);
    }
}
