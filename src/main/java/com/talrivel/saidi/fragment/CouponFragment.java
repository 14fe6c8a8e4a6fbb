/*
 * Lists the coupons the logged-in user has received. The presenter is created once in
 * getPresenter. initData attaches the view, shows the loading view and requests the list with the
 * user id stored in preferences. A success replaces the adapter's data, a failure shows a toast,
 * and doRetry repeats the loading request.
 */
package com.talrivel.saidi.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.OrderCouponAdapter;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.contract.CouponFragmentContract;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.SubmitOrderEntity;
import com.talrivel.saidi.presenter.CouponFragmentPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.List;

/**
 * 我的优惠券：已领取的券
 */
public class CouponFragment extends BaseFragment<CouponFragmentPresenter, BaseBean<List<SubmitOrderEntity.EntityBean.CouponCodeListBean>>>
        implements CouponFragmentContract.View {

    private CouponFragmentPresenter couponFragmentPresenter;
    private OrderCouponAdapter couponAdapter;

    @Override
    public CouponFragmentPresenter getPresenter() {
        // The presenter is created lazily once and reused, so initData and doRetry always talk to
        // the same instance.
        if (couponFragmentPresenter == null) {
            couponFragmentPresenter = new CouponFragmentPresenter();
        }
        return couponFragmentPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected int injectTarget() {
        return R.id.coupon_fragment_layout;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = rootView.findViewById(R.id.coupon_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data and is filled only by showDataSuccess.
        couponAdapter = new OrderCouponAdapter(R.layout.item_coupon, null);
        recyclerView.setAdapter(couponAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        couponFragmentPresenter.attachView(this, getActivity());
        showLoadingView();
        // The user id is stored as an int in preferences and sent to the presenter as a string.
        couponFragmentPresenter.getMyCouponList(String.valueOf(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY)));
    }

    @Override
    public void showDataSuccess(BaseBean<List<SubmitOrderEntity.EntityBean.CouponCodeListBean>> bean) {
        // setNewData replaces the whole list, so a retry doesn't append duplicates.
        couponAdapter.setNewData(bean.getEntity());
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void doRetry() {
        showLoadingView();
        couponFragmentPresenter.getMyCouponList(String.valueOf(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY)));
    }
}
