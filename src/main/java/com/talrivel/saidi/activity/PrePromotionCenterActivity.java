/*
 * Shows the promoter sign-up screen. After attaching the presenter, initData asks it via
 * openExtension for an Integer, and showDataSuccess writes it into regesitCount. The apply button
 * calls openAgentUser; applyResult then toasts and closes the screen. Errors only surface as short
 * toasts.
 */
package com.talrivel.saidi.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.PrePromotionCenterContract;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.presenter.PrePromotionCenterPresenter;
import com.talrivel.saidi.util.ToastUtil;

/**
 * <pre>
 * desc   : 成为推广员
 * </pre>
 */

public class PrePromotionCenterActivity extends BaseActivity<PrePromotionCenterPresenter, BaseBean<Integer>> implements PrePromotionCenterContract.View {

    @BindView(R.id.regesit_count)
    TextView regesitCount;
    /**
     * Assigned only in getPresenter. initData and onViewClicked both dereference it, so
     * getPresenter must have run before either.
     */
    private PrePromotionCenterPresenter prePromotionCenterPresenter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.stateView);
    }

    @Override
    public PrePromotionCenterPresenter getPresenter() {
        prePromotionCenterPresenter = new PrePromotionCenterPresenter(this);
        return prePromotionCenterPresenter;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initData() {
        // The presenter is attached before the request, so the result callbacks have a view to
        // report to.
        prePromotionCenterPresenter.attachView(this, this);
        prePromotionCenterPresenter.openExtension();
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }


    @Override
    public void showDataSuccess(BaseBean<Integer> o) {
        // String.valueOf receives the Integer as an Object, so a null entity shows the text "null"
        // rather than throwing.
        regesitCount.setText(String.valueOf(o.getEntity()));
    }

    @Override
    public void showDataError(String errorMessage) {
        showShortToast(errorMessage);
    }

    /**
     * Any id other than the two listed falls through the switch and does nothing.
     */
    @OnClick({R.id.my_coupon_back, R.id.regesit_imeadtly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_coupon_back:
                finish();
                break;
            case R.id.regesit_imeadtly://立即申请
                prePromotionCenterPresenter.openAgentUser();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_promotion_center;
    }

    @Override
    public void applyResult() {
        // The toast tells the user that the promoter application succeeded and asks them to wait.
        // The screen then closes.
        ToastUtil.showShort("申请推广员成功，请耐心等待");
        finish();
    }
}
