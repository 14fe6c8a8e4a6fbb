/*
 * Lets the user pick one coupon for an order and returns it to the calling screen. initView reads
 * the coupon list passed in the ORDER_TO_COUPON_DATA extra and sets up the list, and initData
 * wraps it in OrderCouponAdapter. Tapping a row sends back the coupon's code and title with result
 * code 702 and closes the screen. The back control closes without setting a result.
 */
package com.talrivel.saidi.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.OrderCouponAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.entity.SubmitOrderEntity;
import com.talrivel.saidi.util.Constant;

import java.util.List;

/**
 * 订单中的优惠券页面
 *
 */
public class OrderCouponActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.mycoupon_recycler)
    RecyclerView mycouponRecycler;
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    private OrderCouponAdapter couponAdapter;
    /**
     * The caller sees 702 as the result code, not RESULT_OK, and has to match that value.
     */
    private int RESULTCODE = 702;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_coupon;
    }

    @Override
    protected void initView() {
        // The list arrives serialized in the intent and is cast without a check; if the extra is
        // missing, couponCodeList stays null.
        couponCodeList = (List) getIntent().getSerializableExtra(Constant.ORDER_TO_COUPON_DATA);
        mycouponRecycler.setHasFixedSize(true);
        mycouponRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        couponAdapter = new OrderCouponAdapter(R.layout.item_coupon, couponCodeList);
        couponAdapter.setOnItemClickListener(this);
        // Rows animate as they load; isFirstOnly(false) replays the animation each time a row
        // scrolls back into view, and the first three rows are not animated.
        couponAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        couponAdapter.isFirstOnly(false);
        couponAdapter.setNotDoAnimationCount(3);
        mycouponRecycler.setAdapter(couponAdapter);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(Object entity) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void applyResult() {

    }

    @OnClick(R.id.order_coupon_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's own data so the position matches the row shown.
        List<SubmitOrderEntity.EntityBean.CouponCodeListBean> lists = adapter.getData();
        String code = lists.get(position).getCode();//返回一个优惠券的code
        // Each entry must have a non-null coupon, or this line throws.
        String name = lists.get(position).getCoupon().getTitle();//优惠券的名字
        Intent intent = new Intent();
        intent.putExtra(Constant.COUPON_CODE, code);
        intent.putExtra(Constant.COUPON_NAME, name);
        // The code and name travel back to the caller in the result intent under COUPON_CODE and
        // COUPON_NAME.
        setResult(RESULTCODE, intent);
        finish();
    }
}
