/*
 * Shows the membership plans the user can buy and starts an order for the chosen plan. The
 * presenter, created in getPresenter, loads the list with queryUserMemberList on start and on
 * reload. showDataSuccess either shows an empty-state layout or swaps the list into the adapter.
 * Tapping a row makes it the only checked plan and stores its id in memberId, which the open
 * button passes to SubmitOrderActivity; with no selection it shows a toast instead. An EventBus
 * message whose what is UPDATE_COURSE_DETAIL closes the screen.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.MemberListAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.MyMemberContract;
import com.talrivel.saidi.entity.UserMemberBuyRecord;
import com.talrivel.saidi.entity.UserMemberEntity;
import com.talrivel.saidi.entity.UserMemberListEntity;
import com.talrivel.saidi.presenter.MyMemberPresenter;
import com.talrivel.saidi.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开通会员
 */
public class OpenMemberActivity extends BaseActivity<MyMemberPresenter, UserMemberListEntity> implements MyMemberContract.View,
        BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.member_list_recyclerView)
    RecyclerView memberListRecyclerView;
    @BindView(R.id.open_now)
    Button open_now;
    @BindView(R.id.no_record)
    RelativeLayout no_record;
    /**
     * Kept in a field because getPresenter creates it, and initView, initData and reloadActivity
     * all call it, so they rely on getPresenter having run first.
     */
    private MyMemberPresenter myMemberPresenter;
    /**
     * The list shared with the adapter; onItemClick walks it to clear every check mark, and
     * showDataSuccess replaces it with the loaded list.
     */
    private List<UserMemberListEntity.EntityBean> mMemberDatas;
    private MemberListAdapter memberListAdapter;//会员列表
    /**
     * Id of the selected plan; 0 means nothing is selected yet, and the open button treats it that
     * way.
     */
    private int memberId;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.member_stateView);
    }

    @Override
    protected void reloadActivity() {
        myMemberPresenter.queryUserMemberList();
    }

    @Override
    public MyMemberPresenter getPresenter() {
        myMemberPresenter = new MyMemberPresenter(this);
        return myMemberPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_member;
    }

    @Override
    protected void initView() {
        myMemberPresenter.attachView(this, this);
        //初始化会员列表
        memberListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (mMemberDatas == null) {
            mMemberDatas = new ArrayList<>();
        }
        memberListAdapter = new MemberListAdapter(R.layout.item_member_list, mMemberDatas);
        memberListAdapter.setOnItemClickListener(this);
        memberListRecyclerView.setAdapter(memberListAdapter);//设置适配器
    }

    /**
     * Delivered on the main thread, so finish can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        //收到UPDATE_COURSE_DETAIL消息时关闭会员列表
        if (message.what == Constant.UPDATE_COURSE_DETAIL)
            finish();
    }

    @Override
    protected void initData() {
        // Shows the loading state before the request goes out.
        showLoadingView();
        myMemberPresenter.queryUserMemberList();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(UserMemberListEntity userMemberListEntity) {
        // getEntity must not be null here; an empty list shows the no-record layout and hides both
        // the list and the open button, so no order can start.
        if(userMemberListEntity.getEntity().size() == 0){
            //展示暂无记录布局
            no_record.setVisibility(View.VISIBLE);
            memberListRecyclerView.setVisibility(View.GONE);
            open_now.setVisibility(View.GONE);
        }else{
            no_record.setVisibility(View.GONE);
            memberListRecyclerView.setVisibility(View.VISIBLE);
            open_now.setVisibility(View.VISIBLE);
            // Pointing mMemberDatas at the same list given to the adapter lets onItemClick clear
            // the flags on the rows actually displayed.
            mMemberDatas = userMemberListEntity.getEntity();
            memberListAdapter.setNewData(userMemberListEntity.getEntity());
        }

    }

    @Override
    public void showIsMember(UserMemberEntity userMemberEntity) {

    }

    @Override
    public void userMemberBuyRecordResult(UserMemberBuyRecord userMemberBuyRecord) {

    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    public void applyResult() {

    }

    @OnClick({R.id.member_list_back, R.id.open_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_list_back://返回
                finish();
                break;
            case R.id.open_now://立即開通
                // memberId stays 0 until a row is tapped; for example, tapping a plan with id 5
                // sets memberId to 5, and this branch sends ORDER_MEMBER with id 5.
                if (memberId != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_MEMBER);
                    bundle.putInt(Constant.MEMBER_ID_KEY, memberId);
                    startActivity(SubmitOrderActivity.class, bundle);
                } else {
                    showShortToast("请选择要开通的会员");
                }
                break;
        }
    }

    //recyclerView 的点击事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clearing every row first keeps at most one plan checked.
        for (UserMemberListEntity.EntityBean bean : mMemberDatas) {
            bean.setCheck(false);
        }
        UserMemberListEntity.EntityBean entityBean = (UserMemberListEntity.EntityBean) adapter.getItem(position);
        memberId = entityBean.getId();
        entityBean.setCheck(true);
        // A full refresh redraws both the previously checked row and the new one.
        adapter.notifyDataSetChanged();
    }
}
