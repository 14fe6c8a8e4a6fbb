/*
 * Shows the user's activated gift cards in a RecyclerView and lets the user activate a new one
 * through an ActivationCardPop. initData attaches the view and loads the list for the stored user
 * id. showGiftCardData then fills the adapter or shows an empty view, and a successful activation
 * reloads the same list. Each request reads the user id fresh from preferences.
 */
package com.talrivel.saidi.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.contract.GiftCardContract;
import com.talrivel.saidi.entity.GiftCardEntity;
import com.talrivel.saidi.presenter.GiftCardPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.widget.ActivationCardPop;

/**
 * 我的礼品卡：已激活的卡，用卡号和卡密激活新卡
 */
public class GiftCardFragment extends BaseFragment<GiftCardPresenter, GiftCardEntity> implements GiftCardContract.View {

    private GiftCardPresenter giftCardPresenter;
    private GiftCardAdapter giftCardAdapter;

    @Override
    public GiftCardPresenter getPresenter() {
        // The presenter is created once and reused, so the popup listener set up in initView and
        // the loading in initData act on the same presenter.
        if (giftCardPresenter == null) {
            giftCardPresenter = new GiftCardPresenter();
        }
        return giftCardPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gift_card;
    }

    @Override
    protected int injectTarget() {
        return R.id.gift_card_layout;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = rootView.findViewById(R.id.gift_card_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        giftCardAdapter = new GiftCardAdapter(R.layout.item_gift_card);
        recyclerView.setAdapter(giftCardAdapter);
        rootView.findViewById(R.id.gift_card_activation_btn).setOnClickListener(v -> {
            ActivationCardPop pop = new ActivationCardPop(getActivity());
            // The listener reads giftCardPresenter when the user confirms, not when the popup is
            // built.
            pop.setOnActivationClickListener((account, pwd) -> giftCardPresenter.activationCard(getUserId(), account, pwd));
            pop.showPopupWindow();
        });
    }

    private String getUserId() {
        // The user id is stored as an int and sent as its decimal string, so 1024 becomes "1024".
        return String.valueOf(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        giftCardPresenter.attachView(this, getActivity());
        showLoadingView();
        giftCardPresenter.getGiftCardList(getUserId());
    }

    @Override
    public void showGiftCardData(GiftCardEntity cardEntity) {
        giftCardAdapter.setNewData(cardEntity.getEntity().getList());
        // Checks the adapter's data after the replacement rather than the incoming list, so the
        // empty view appears whenever nothing was set.
        if (giftCardAdapter.getData().isEmpty()) {
            showEmptyView("暂无礼品卡");
        }
    }

    /**
     * 激活成功
     */
    @Override
    public void showDataSuccess(GiftCardEntity entity) {
        showShortToast("激活成功");
        // Reloads without showing the loading view, so the list is simply replaced when the reply
        // arrives.
        giftCardPresenter.getGiftCardList(getUserId());
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void doRetry() {
        // Follows the same loading path as initData, with the view already attached.
        showLoadingView();
        giftCardPresenter.getGiftCardList(getUserId());
    }

    /**
     * 一张礼品卡：卡名、卡号、激活时间
     */
    static class GiftCardAdapter extends BaseQuickAdapter<GiftCardEntity.EntityBean.ListBean, BaseViewHolder> {

        GiftCardAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GiftCardEntity.EntityBean.ListBean item) {
            // The card name and creation time are shown as returned, while the card code gets a
            // fixed label in front.
            helper.setText(R.id.gift_card_name, item.getCardName())
                    .setText(R.id.gift_card_code, "卡号：" + item.getCardCode())
                    .setText(R.id.gift_card_time, item.getCreateTime());
        }
    }
}
