/*
 * Shows and changes whether the user's account is linked to QQ and WeChat, handing all requests to
 * a BindingPresenter. getPresenter() creates the presenter, initView() attaches this view to it
 * and sets the click handlers, and initData() and reloadActivity() ask it for the current links.
 * Its callbacks update two flags and two labels. Each row's click reads its flag to open either an
 * unbind popup or a bind confirmation.
 */
package com.talrivel.saidi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.BindingContract;
import com.talrivel.saidi.entity.BindingEntity;
import com.talrivel.saidi.presenter.BindingPresenter;
import com.talrivel.saidi.util.ToastUtil;
import com.talrivel.saidi.widget.BindingPop;
import com.talrivel.saidi.widget.UnBindingPop;

public class BindingActivity extends BaseActivity<BindingPresenter,BindingEntity>
        implements BindingContract.View{

    /**
     * Type keys passed to unBinding; onBindingSuccess and onUnBindingSuccess compare the returned
     * type against QQ_2 only.
     */
    private static final String QQ_2 = "QQ";
    private static final String WE_CHAT = "WEIXIN";

    @BindView(R.id.binding_title_back)
    ImageView bindingTitleBack;
    @BindView(R.id.binding_qq)
    LinearLayout bindingQq;
    @BindView(R.id.binding_wechat)
    LinearLayout bindingWechat;
    @BindView(R.id.qq_binding)
    TextView qqBinding;
    @BindView(R.id.wechat_binding)
    TextView wechatBinding;

    /**
     * Assigned only in getPresenter(), so initView, initData and reloadActivity need that call to
     * have happened first.
     */
    private BindingPresenter bindingPresenter;
    /**
     * True once a link is reported or made; decides which popup a row click opens.
     */
    private boolean isQQBinding;
    private boolean isWeChatBinding;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.content_layout);
    }

    @Override
    protected void initView() {
        bindingPresenter.attachView(this,this);
        bindingTitleBack.setOnClickListener(view -> finish());
        // When already bound, the unbind popup's callback supplies the value s sent with the type
        // key; when unbound, confirming starts binding with the ShareSDK platform name rather than
        // the type key.
        bindingQq.setOnClickListener(view -> {
            if(isQQBinding) {
                UnBindingPop popupWindow = new UnBindingPop(this);
                popupWindow.showPopupWindow();
                popupWindow.setOnUnBindClickListener(s -> {
                    bindingPresenter.unBinding(QQ_2,s);
                });
            }else {
                BindingPop popupWindow = new BindingPop(this);
                popupWindow.showPopupWindow();
                popupWindow.setOnConfirmClickListener(() -> {
                    bindingPresenter.bindingWith(QQ.NAME);
                });
            }
        });
        bindingWechat.setOnClickListener(view -> {
            if(isWeChatBinding) {
                UnBindingPop popupWindow = new UnBindingPop(this);
                popupWindow.showPopupWindow();
                popupWindow.setOnUnBindClickListener(s -> {
                    bindingPresenter.unBinding(WE_CHAT,s);
                });
            }else {
                BindingPop popupWindow = new BindingPop(this);
                popupWindow.showPopupWindow();
                popupWindow.setOnConfirmClickListener(() -> {
                    bindingPresenter.bindingWith(Wechat.NAME);
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.binding_activity;
    }

    @Override
    public BindingPresenter getPresenter() {
        bindingPresenter = new BindingPresenter(this);
        return bindingPresenter;
    }

    @Override
    protected void initData() {
        bindingPresenter.queryUserBundling();
    }

    @Override
    protected void reloadActivity() {
        bindingPresenter.queryUserBundling();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void unRegisterSomething() {

    }

    @Override
    public void setAdapter() {

    }

    /**
     * Switches to the content view after the toast even though no data arrived.
     */
    @Override
    public void showDataError(String error) {
        ToastUtil.showShort(error);
        showContentView();
    }

    @Override
    public void showDataSuccess(BindingEntity bindingEntity) {
        // Only raises the flags: a null entity or a missing platform leaves the earlier flag and
        // label as they were.
        if(bindingEntity.getEntity()!= null) {
            if (bindingEntity.getEntity().getQQ() != null) {
                isQQBinding = true;
                qqBinding.setText(bindingEntity.getEntity().getQQ().getName());
            }
            if (bindingEntity.getEntity().getWEIXIN() != null) {
                isWeChatBinding = true;
                wechatBinding.setText(bindingEntity.getEntity().getWEIXIN().getName());
            }
        }
    }

    @Override
    public void onBindingSuccess(String bindType, String publicId) {
        // Any type other than "QQ" is treated as WeChat; a null bindType throws
        // NullPointerException here.
        if(bindType.equals(QQ_2)) {
            isQQBinding = true;
            qqBinding.setText(publicId);
        }else {
            isWeChatBinding = true;
            wechatBinding.setText(publicId);
        }
        showShortToast("绑定成功");
    }

    @Override
    public void onUnBindingSuccess(BindingEntity bindingEntity,String bindType) {
        if(bindType.equals(QQ_2)) {
            isQQBinding = false;
            // Restores the unbound label text and clears the flag, so the next click on this row
            // opens the bind confirmation.
            qqBinding.setText("绑定");
        }else {
            isWeChatBinding = false;
            wechatBinding.setText("绑定");
        }
        showShortToast(bindingEntity.getMessage());
    }
}
