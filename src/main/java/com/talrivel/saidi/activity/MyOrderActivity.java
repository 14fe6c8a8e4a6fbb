/*
 * Shows the user's orders in a paged, pull-to-refresh list, lets a row be cancelled after
 * confirmation, and opens a payment or a detail screen depending on the tapped order's status.
 * Requests go through MyOrderPresenter with the page held in currentPage. showDataSuccess replaces
 * the list for page 1 and appends otherwise, and applyResult blocks further load-more until the
 * user pulls to refresh or the screen is restarted. A successful cancel only changes the local row
 * to "CANCEL".
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.MyOrderAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.MyOrderContract;
import com.talrivel.saidi.entity.MyOrderEntity;
import com.talrivel.saidi.presenter.MyOrderPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.RefreshUtil;
import com.talrivel.saidi.widget.UsualDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity<MyOrderPresenter, MyOrderEntity> implements MyOrderContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {
    /**
     * Blocks load-more while true; applyResult sets it, and pull-to-refresh and onRestart clear
     * it.
     */
    private boolean isLoadMore;

    @BindView(R.id.my_order_recyclerView)
    RecyclerView myOrderRecyclerView;
    @BindView(R.id.my_order_refresh)
    BGARefreshLayout myOrderRefresh;
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    /**
     * One-based page of the last request, sent to the presenter as a string.
     */
    private int currentPage = 1;
    private MyOrderPresenter myOrderPresenter;
    private ArrayList<MyOrderEntity.EntityBean.ListBean> mOrderDatas;
    private MyOrderAdapter myOrderAdapter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.my_order_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Repeats the request for whatever page currentPage holds.
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
    }

    @Override
    public MyOrderPresenter getPresenter() {
        myOrderPresenter = new MyOrderPresenter(this);
        return myOrderPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        // Needs myOrderPresenter, which getPresenter sets.
        myOrderPresenter.attachView(this, this);
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        myOrderRefresh.setRefreshViewHolder(refreshHolder);
        myOrderRefresh.setDelegate(this);
        myOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
    }

    @Override
    protected void initData() {
        if (mOrderDatas == null) {
            mOrderDatas = new ArrayList<>();
        }
        myOrderAdapter = new MyOrderAdapter(R.layout.item_myorder_list, mOrderDatas, this);
        myOrderAdapter.setOnItemClickListener(this);
        myOrderAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // With false, the load animation runs on every bind, not only the first time a row
        // appears.
        myOrderAdapter.isFirstOnly(false);
        // A tap on a row's child view asks for confirmation, and only the positive button cancels
        // the order.
        myOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UsualDialog deleteCustomDialog = new UsualDialog();
            deleteCustomDialog.setMessage("确定要取消该订单吗？");
            deleteCustomDialog.setOnPositiveClickListener("确定", () -> {
                // The item is looked up again when the user confirms; if getItem returns null for
                // that position, no request is sent.
                MyOrderEntity.EntityBean.ListBean item = ((MyOrderEntity.EntityBean.ListBean) adapter.getItem(position));
                if (item != null) {
                    myOrderPresenter.cancelOrder(item.getId(), position);
                }
            });
            // The later button has no action of its own.
            deleteCustomDialog.setOnNegativeClickListener("稍后", () -> {

            });
            deleteCustomDialog.setNegativeColor(R.color.main_color);
            deleteCustomDialog.show(getSupportFragmentManager(), "UsualDialog");
        });
        myOrderRecyclerView.setAdapter(myOrderAdapter);
        showLoadingView();
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen reloads page 1 so that changes made elsewhere show up.
        // isLoadMore is reset as well, so later pages can be loaded again.
        currentPage = 1;
        isLoadMore = false;
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(MyOrderEntity resultBean) {
        // Example: with currentPage at 2, the second page is appended after the first.
        if (currentPage == 1) {
            myOrderAdapter.setNewData(resultBean.getEntity().getList());
        } else {
            myOrderAdapter.addData(resultBean.getEntity().getList());
        }
        myOrderRefresh.endRefreshing();
        myOrderRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Stops both indicators and blocks further load-more, leaving the shown list as it is.
        isLoadMore = true;
        myOrderRefresh.endRefreshing();
        myOrderRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String error) {
        // The error text is shown as-is in a short toast.
        showShortToast(error);
    }

    @OnClick(R.id.my_order_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            return false;//不进行加载
        } else {
            // The page advances before the request, for example from 1 to 2.
            currentPage++;
            myOrderPresenter.getMyOrderList(String.valueOf(currentPage));
            return true;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyOrderEntity.EntityBean.ListBean listBean = (MyOrderEntity.EntityBean.ListBean) adapter.getItem(position);
        if (listBean != null) {
            String orderStatus = listBean.getOrderStatus();
            // Only "INIT" and "SUCCESS" open another screen; any other status, such as the
            // "CANCEL" set by cancelOrderSuccess, is ignored.
            if (orderStatus.equals("INIT")) {
                //订单待付款状态
                Bundle bundle = new Bundle();
                // For payment, the order id goes under the order-number key, together with the
                // account balance and the order's item list.
                String orderNum = String.valueOf(listBean.getId());
                bundle.putBoolean(Constant.IS_PAY_AGAIN, true);
                bundle.putString(Constant.ORDER_NUM_KEY, orderNum);
                bundle.putDouble(Constant.ACCOUNT_BANLANCE, listBean.getBalance());
                List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> orderChildList = listBean.getOrderDetailsList();
                bundle.putSerializable(Constant.ORDER_CHILD_DATA_KEY, (Serializable) orderChildList);
                startActivity(SubmitOrderActivity.class, bundle);
            } else if (orderStatus.equals("SUCCESS")) {
                //订单已完成状态
                Bundle bundle = new Bundle();
                // The detail screen gets the order number, the creation time and the prices as
                // strings, plus the id separately as "orderId".
                bundle.putString(Constant.ORDER_NUM_KEY, listBean.getOrderNo());
                bundle.putString("time", listBean.getCreateTime());
                bundle.putString("allPrice", String.valueOf(listBean.getPriceAndType()));
                bundle.putString("yhPrice", String.valueOf(listBean.getYhPrice()));
                bundle.putString("realPrice", String.valueOf(listBean.getRealPrice()));
                bundle.putString("orderId", String.valueOf(listBean.getId()));
                List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> orderChildList = listBean.getOrderDetailsList();
                bundle.putSerializable(Constant.ORDER_CHILD_DATA_KEY, (Serializable) orderChildList);
                startActivity(OrderDetailActivity.class, bundle);
            }

        }
    }

    @Override
    public void unRegisterSomething() {
        refreshHolder = null;
    }

    @Override
    public void cancelOrderSuccess(int position) {
        // Updates only the local row and redraws it; the list is not reloaded.
        myOrderAdapter.getData().get(position).setOrderStatus("CANCEL");
        myOrderAdapter.notifyItemChanged(position);
    }
}
