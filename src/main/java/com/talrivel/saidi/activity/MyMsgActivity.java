/*
 * Shows a paged, pull-to-refresh list of messages, marks a message as read when it is tapped, and
 * offers an edit mode with select-all and batch delete. Requests start in initData, in applyResult
 * and in the refresh delegate callbacks, which set currentPage and call the presenter. The
 * presenter answers through showDataSuccess, showDataError or applyResult, which fill the adapter
 * and stop the refresh indicators. currentPage decides whether results replace or extend the list,
 * and isLoadMore blocks further load-more requests until a pull-to-refresh clears it. initView
 * needs myMsgPresenter, so getPresenter must have run first.
 */
package com.talrivel.saidi.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.MyMsgAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.MyMsgContract;
import com.talrivel.saidi.entity.MsgEntity;
import com.talrivel.saidi.presenter.MyMsgPresenter;
import com.talrivel.saidi.util.RefreshUtil;
import com.talrivel.saidi.widget.DeletePop;

import java.util.ArrayList;
import java.util.List;

public class MyMsgActivity extends BaseActivity<MyMsgPresenter, MsgEntity> implements MyMsgContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * When true, load-more is refused; applyResult sets it and only pull-to-refresh clears it.
     */
    private boolean isLoadMore;

    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.msg_edit_btn)
    TextView msgEditBtn;
    @BindView(R.id.msg_recyclerView)
    RecyclerView msgRecyclerView;
    @BindView(R.id.msg_refresh)
    BGARefreshLayout msgRefresh;
    @BindView(R.id.msg_all_btn)
    RelativeLayout msgAllBtn;
    @BindView(R.id.msg_del)
    RelativeLayout msgDel;
    @BindView(R.id.msg_botoom)
    LinearLayout msgBotoom;
    @BindView(R.id.msg_ckb)
    CheckBox msgCkb;
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    /**
     * One-based page of the last request, sent to the presenter as a string; page 1 replaces the
     * list and any other page appends to it.
     */
    private int currentPage = 1;
    private MyMsgPresenter myMsgPresenter;
    /**
     * Backing list handed to the adapter in initData; it is created only if still null.
     */
    private ArrayList<MsgEntity.EntityBean.ListBean> mMsgDatas;
    private MyMsgAdapter myMsgAdapter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.msg_state_view);
    }

    @Override
    protected void reloadActivity() {
        // Repeats the request for whatever page currentPage holds.
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
    }

    @Override
    public MyMsgPresenter getPresenter() {
        // Kept in a field because initView, the refresh callbacks and the click handlers call the
        // presenter directly.
        myMsgPresenter = new MyMsgPresenter(this);
        return myMsgPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_msg;
    }

    @Override
    protected void initView() {
        // Throws a NullPointerException if getPresenter has not set myMsgPresenter yet.
        myMsgPresenter.attachView(this, this);
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        msgRefresh.setRefreshViewHolder(refreshHolder);
        msgRefresh.setDelegate(this);
        msgRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));

        // Edit stays disabled until a successful load enables and shows it.
        msgEditBtn.setEnabled(false);
    }

    @Override
    protected void initData() {
        if (mMsgDatas == null) {
            mMsgDatas = new ArrayList<>();
        }
        myMsgAdapter = new MyMsgAdapter(R.layout.item_my_msg, mMsgDatas);
        myMsgAdapter.setOnItemClickListener(this);
        myMsgAdapter.setOnItemChildClickListener(this);
        msgRecyclerView.setAdapter(myMsgAdapter);
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(MsgEntity resultBean) {
        msgEditBtn.setEnabled(true);
        msgEditBtn.setVisibility(View.VISIBLE);
        List<MsgEntity.EntityBean.ListBean> list = resultBean.getEntity().getList();
        // Example: after load-more raised currentPage to 3, the third page's items are appended
        // after those already shown.
        if (currentPage == 1) {
            myMsgAdapter.setNewData(list);
        } else {
            myMsgAdapter.addData(list);
        }
        // Both indicators are stopped because this one handler serves both refresh and load-more
        // results.
        msgRefresh.endRefreshing();
        msgRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Set before the reload below, so load-more stays blocked until the user pulls to refresh.
        isLoadMore = true;
        msgRefresh.endRefreshing();
        msgRefresh.endLoadingMore();

        // Returns to page 1, clears the local list, leaves edit mode and reloads, so the list is
        // rebuilt from the first page.
        currentPage = 1;
        if (mMsgDatas != null) {
            mMsgDatas.clear();
        }
        msgBotoom.setVisibility(View.GONE);
        myMsgAdapter.setCkVisable(false);
        myMsgPresenter.getMsgList(String.valueOf(currentPage));

    }

    @Override
    public void showDataError(String error) {
        // "no_msg" and "update_list" are acted on, and any other text steps back the page of a
        // failed load-more; both indicators are stopped in every case. error must not be null.
        if (error.equals("no_msg")) {
            msgEditBtn.setVisibility(View.GONE);
            currentPage = 1;
            if (mMsgDatas != null) {
                mMsgDatas.clear();
            }
            msgBotoom.setVisibility(View.GONE);
            myMsgAdapter.setCkVisable(false);
            myMsgAdapter.notifyDataSetChanged();
        } else if (error.equals("update_list")) {
            myMsgAdapter.notifyDataSetChanged();
        } else if (msgRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        msgRefresh.endRefreshing();
        msgRefresh.endLoadingMore();

    }

    @OnClick({R.id.register_title_back, R.id.msg_edit_btn, R.id.msg_all_btn, R.id.msg_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_title_back://返回
                finish();
                break;
            case R.id.msg_edit_btn:
                //编辑
                if (msgBotoom.getVisibility() == View.VISIBLE) {
                    msgBotoom.setVisibility(View.GONE);
                    myMsgAdapter.setCkVisable(false);
                    myMsgAdapter.notifyDataSetChanged();
                } else if (msgBotoom.getVisibility() == View.GONE) {
                    msgBotoom.setVisibility(View.VISIBLE);
                    msgCkb.setChecked(false);
                    myMsgAdapter.setIsAll(false);
                    myMsgAdapter.setCkVisable(true);
                    myMsgAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.msg_all_btn:
                // The checkbox mirrors the adapter's all flag, so each tap flips both and redraws
                // every row.
                if (msgCkb.isChecked()) {
                    //处于选中状态
                    msgCkb.setChecked(false);
                    myMsgAdapter.setIsAll(false);
                    myMsgAdapter.isFirstOnly(false);
                    myMsgAdapter.notifyDataSetChanged();
                } else {
                    msgCkb.setChecked(true);
                    myMsgAdapter.setIsAll(true);
                    myMsgAdapter.isFirstOnly(false);
                    myMsgAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.msg_del:
                // Deletion happens only after the user confirms in the popup; the adapter turns
                // the checked rows into one id string for removeMsg.
                DeletePop deletePop = new DeletePop(this);
                deletePop.showPopupWindow();
                deletePop.setOnConfirmClickListener(() -> {
                    String ckId = myMsgAdapter.getCheckedItem();
                    myMsgPresenter.removeMsg(ckId);
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from page 1 and lifts the load-more block that applyResult
        // sets.
        currentPage = 1;
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            return false;//不进行加载
        } else {
            // The page advances before the request, for example from 2 to 3. A failed request
            // steps it back in showDataError.
            currentPage++;
            myMsgPresenter.getMsgList(String.valueOf(currentPage));
            return true;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MsgEntity.EntityBean.ListBean listBean = (MsgEntity.EntityBean.ListBean) adapter.getItem(position);
        // Only status 1 is acted on: it becomes -1 locally at once and the server is told, so a
        // second tap on the same row sends nothing.
        if (listBean.getStatus() == 1) {
            listBean.setStatus(-1);
            myMsgAdapter.setPosRead(position, true);//更新 已读 未读
            myMsgAdapter.notifyDataSetChanged();
            myMsgPresenter.changeMsgStatus(String.valueOf(listBean.getId()), String.valueOf(listBean.getUserId()));
        }
    }

    @Override
    public void unRegisterSomething() {
        // Drops the refresh holder reference when the base class tears down.
        refreshHolder = null;
    }
}
