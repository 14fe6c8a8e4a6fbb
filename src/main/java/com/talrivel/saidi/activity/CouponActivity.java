/*
 * Coupon screen with two tabs, a CouponFragment and a GiftCardFragment, titled from the first two
 * strings of R.array.coupons. Tapping the take-coupon view shows loading and asks the presenter
 * for the user's coupon list. showCouponData then either opens the reused TakeCouponDialog or, if
 * it is already visible, refreshes its data. Taking a single coupon reloads the list so the open
 * dialog updates, while taking all closes the dialog. The user id always comes from preferences
 * under Constant.USERIDKEY as an int sent as a string.
 */
package com.talrivel.saidi.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.StudyTabFragmentAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.CouponActivityContract;
import com.talrivel.saidi.entity.CouponActivityEntity;
import com.talrivel.saidi.fragment.CouponFragment;
import com.talrivel.saidi.fragment.GiftCardFragment;
import com.talrivel.saidi.presenter.CouponActivityPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.widget.TakeCouponDialog;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity<CouponActivityPresenter, CouponActivityEntity> implements CouponActivityContract.View {
    @BindView(R.id.coupon_tablayout)
    SlidingTabLayout couponTablayout;
    @BindView(R.id.coupon_viewpager)
    ViewPager couponViewpager;

    @BindView(R.id.my_coupon_back)
    ImageView myCouponBack;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;
    private ArrayList fmList;
    private ArrayList titleNameList;
    /**
     * Created once in initView and reused for every showCouponData call.
     */
    private TakeCouponDialog takeCouponDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.coupon_viewpager);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public CouponActivityPresenter getPresenter() {
        return new CouponActivityPresenter();
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {
        showContentView();
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        takeCouponDialog = new TakeCouponDialog();
        initTablayout();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showDataSuccess(CouponActivityEntity couponActivityEntity) {

    }

    @Override
    public void showDataError(String erroy) {

    }

    @Override
    public void showCouponData(List<CouponActivityEntity.EntityBean> body) {
        // Clears the loading view shown by the take-coupon click.
        showContentView();
        // When the dialog is not showing, data and listener are set again before show; when it is
        // showing, only its data is replaced.
        if (!takeCouponDialog.isVisible()) {
            takeCouponDialog.setCouponData(body);
            takeCouponDialog.setOnTakeCouponListener(new TakeCouponDialog.OnTakeCouponListener() {
                @Override
                public void onTakeCoupon(String couponId) {
                    // The third argument is false for a single id; onTakeAllCoupon passes true
                    // with its combined ids string.
                    mPresenter.takeCourseCoupon(String.valueOf(PreferencesUtils.getInt(CouponActivity.this,Constant.USERIDKEY)),couponId,false);
                    Log.i("wtf","id：" + couponId);
                }

                @Override
                public void onTakeAllCoupon(String couponIds) {
                    mPresenter.takeCourseCoupon(String.valueOf(PreferencesUtils.getInt(CouponActivity.this,Constant.USERIDKEY)),couponIds,true);
                    Log.i("wtf","ids：" + couponIds);
                }
            });
            takeCouponDialog.show(getSupportFragmentManager(), "TakeCouponDialog");
        }else {
            takeCouponDialog.setCouponData(body);
        }
    }

    @Override
    public void takeCouponSuccess(boolean takeAll) {
        // After a single take the list is fetched again, and with the dialog still visible
        // showCouponData only swaps its data.
        if (!takeAll) {
            mPresenter.getCouponList(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)));
        }else {
            takeCouponDialog.cancel();
        }
    }

    //取出资源中的值的tablayout，并显示两个fragement
    private void initTablayout() {
        // The array needs at least two entries, or the index reads below throw.
        String[] titles = getResources().getStringArray(R.array.coupons);
        //添加TitleViewPager资源
        titleNameList = new ArrayList();
        titleNameList.add(titles[0]);
        titleNameList.add(titles[1]);
        //添加页面
        fmList = new ArrayList();
        CouponFragment couponFragment = new CouponFragment();
        GiftCardFragment giftCardFragment = new GiftCardFragment();
        fmList.add(couponFragment);
        fmList.add(giftCardFragment);
        // The null check reuses an existing adapter if this runs again.
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getSupportFragmentManager(), fmList, titleNameList);
        }
        couponViewpager.setAdapter(studyTabFragmentAdapter);
        // Must follow setAdapter, since the tab layout builds its tabs from the pager's adapter.
        couponTablayout.setViewPager(couponViewpager);
    }

    @OnClick({R.id.my_coupon_back, R.id.my_take_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_coupon_back:
                finish();
                break;
            case R.id.my_take_coupon:
                // The loading view stays until showCouponData or applyResult switches back to the
                // content view.
                showLoadingView();
                mPresenter.getCouponList(String.valueOf(PreferencesUtils.getInt(CouponActivity.this,Constant.USERIDKEY)));
                break;
        }
    }
}
