package com.talrivel.saidi.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.CouponActivity;
import com.talrivel.saidi.activity.DateCheckInActivity;
import com.talrivel.saidi.activity.H5Activity;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.MainActivity;
import com.talrivel.saidi.activity.MyCourseAct;
import com.talrivel.saidi.activity.MyMemberActivity;
import com.talrivel.saidi.activity.MyOrderActivity;
import com.talrivel.saidi.activity.MyQuestionActivity;
import com.talrivel.saidi.activity.MySubscriptActivity;
import com.talrivel.saidi.activity.MyTopicActivity;
import com.talrivel.saidi.activity.PersonalCenterActivity;
import com.talrivel.saidi.activity.PrePromotionCenterActivity;
import com.talrivel.saidi.activity.PromotionCenterActivity;
import com.talrivel.saidi.activity.StudyCenterActivity;
import com.talrivel.saidi.activity.SysFeedBackActivity;
import com.talrivel.saidi.activity.SysSettingActivity;
import com.talrivel.saidi.activity.MyMsgActivity;
import com.talrivel.saidi.activity.TotalIncomeActivity;
import com.talrivel.saidi.activity.WebBrowserActivity;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.MeFragmentContract;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.CouponActivityEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.UserUnreadMsgEntity;
import com.talrivel.saidi.presenter.MeFragmentPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.NoDoubleClickUtils;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.UriUtils;
import com.talrivel.saidi.widget.TakeCouponDialog;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment<MeFragmentPresenter, PublicEntity> implements MeFragmentContract.View {
    @BindView(R.id.me_my_setting)
    TextView meSetting;
    @BindView(R.id.me_my_member)
    TextView meMyMember;
    @BindView(R.id.has_live_image)
    ImageView hasLiveImage;
    @BindView(R.id.me_avator_simg)
    SimpleDraweeView meAvatorSimg;
    @BindView(R.id.me_is_vip)
    ImageView meIsVip;
    @BindView(R.id.me_nickName)
    TextView meNickName;
    @BindView(R.id.me_sign_text)
    TextView meSignText;
    @BindView(R.id.me_message_num_tv)
    TextView messageNumTv;
    private MeFragmentPresenter meFragmentPresenter;
    private Bundle bundle;

    private String isPhoneCall;
    private String webUrl;
    private PublicEntity.EntityBean entity;
    private PublicEntity publicEntity;
    private boolean isAgentUser;
    private String explain;
    private boolean isInMySettlement;
    private String userName;
    private String userAvatarUrl;
    private TakeCouponDialog takeCouponDialog;
    private Bundle firstBundle;


    public static MeFragment getInstance() {
        return new MeFragment();
    }

    @Override
    protected int injectTarget() {
        return R.id.me_state_View;
    }

    @Override
    protected void doRetry() {
        meFragmentPresenter.getUserInfo();
        meFragmentPresenter.getCouponList(String.valueOf(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY)));
        if (localUserId != Constant.USERDEFAULTID) {
            meFragmentPresenter.getUserUnReadMsg();
        } else {
            messageNumTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_me;
    }

    @Override
    public MeFragmentPresenter getPresenter() {
        meFragmentPresenter = new MeFragmentPresenter(getActivity());
        return meFragmentPresenter;
    }

    @Override
    protected void initView() {
        takeCouponDialog = new TakeCouponDialog();

        if (localUserId != Constant.USERDEFAULTID) {
            meFragmentPresenter.getUserUnReadMsg();
        } else {
            messageNumTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        firstBundle = bundle;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        meFragmentPresenter.attachView(this, getActivity());
        this.bundle = new Bundle();
        meFragmentPresenter.getUserInfo();
        meFragmentPresenter.getIntegralName();
        meFragmentPresenter.getCouponList(String.valueOf(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY)));
        //跳转设置页面
        meSetting.setOnClickListener(v -> startActivity(SysSettingActivity.class));
        rootView.findViewById(R.id.me_my_order).setOnClickListener(this::onViewClicked);
        rootView.findViewById(R.id.me_my_coupon).setOnClickListener(this::onViewClicked);
        rootView.findViewById(R.id.me_my_promotion).setOnClickListener(this::onViewClicked);
        rootView.findViewById(R.id.me_my_income).setOnClickListener(this::onViewClicked);
    }


    @Override
    public void showDataError(String msg) {
        if (getResources().getString(R.string.logout).equals(msg)) {
            ((MainActivity) getActivity()).showLogoutDialog();
        }
    }

    @Override
    protected void showFragment() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            meFragmentPresenter.getUserInfo();
            meFragmentPresenter.getIntegralName();
            meFragmentPresenter.getCouponList(String.valueOf(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        getTimeTips();
        meFragmentPresenter.getUserInfo();

        meFragmentPresenter.getIntegralName();
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        if (localUserId != Constant.USERDEFAULTID) {
            meFragmentPresenter.getUserUnReadMsg();
        } else {
            messageNumTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        this.entity = entity.getEntity();
        this.publicEntity = entity;

        DemoApplication.promoteOpen = this.publicEntity.getAgentSwitch().equals("ON");
        rootView.findViewById(R.id.me_promotion_layout).setVisibility(DemoApplication.promoteOpen ? View.VISIBLE : View.GONE);
        if (null != entity.getEntity().getAvatar()) {
            userAvatarUrl = entity.getEntity().getAvatar();
            meAvatorSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, userAvatarUrl));
        }

        String nickNameStr = TextUtils.isEmpty(entity.getEntity().getNickname()) ? entity.getEntity().getMobile() : entity.getEntity().getNickname();
        userName = TextUtils.isEmpty(entity.getEntity().getNickname()) ? entity.getEntity().getMobile() : entity.getEntity().getNickname();
        meNickName.setText(nickNameStr);
        isAgentUser = entity.getEntity().isAgentUser();
        entity.getAgentSwitch();
        int selaSwitch = entity.getSelaSwitch();
        if (selaSwitch != 1) {
            meMyMember.setVisibility(View.VISIBLE);
        }

        explain = entity.getEntity().getExplain();
        DemoApplication.promoteExplain = explain;
        //会员显示
        boolean isVip = entity.getEntity().isMemberUser();
        if (isVip)
            meIsVip.setVisibility(View.VISIBLE);
        else
            meIsVip.setVisibility(View.GONE);
    }

    @Override
    public void showIntegralName(String nickName, boolean isLive, String url, String mobile) {
        hasLiveImage.setVisibility(isLive ? View.VISIBLE : View.GONE);
        this.webUrl = url;
        this.isPhoneCall = mobile;
    }

    @OnClick({R.id.me_my_course, R.id.me_my_question, R.id.me_my_topic, R.id.me_my_sub, R.id.me_my_member, R.id.me_message
            , R.id.me_my_playHistory, R.id.me_my_download
            , R.id.me_my_msg, R.id.me_my_feedback, R.id.me_check_in, R.id.me_avator_simg, R.id.me_personal_center})
    public void onViewClicked(View view) {
        if (!NoDoubleClickUtils.isFastClick()) {
            if (PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY) != Constant.USERDEFAULTID && null != entity) {
                switch (view.getId()) {
                    case R.id.me_my_course://我的课程
                        startActivity(StudyCenterActivity.class);
                        break;
                    case R.id.me_my_order:
                        startActivity(MyOrderActivity.class);
                        break;
                    case R.id.me_my_coupon:
                        startActivity(CouponActivity.class);
                        break;
                    case R.id.me_my_sub:
                        startActivity(MySubscriptActivity.class);
                        break;
                    case R.id.me_my_question:
                        startActivity(MyQuestionActivity.class);
                        break;
                    case R.id.me_my_topic:
                        startActivity(MyTopicActivity.class);
                        break;
                    case R.id.me_my_member:
                        Bundle bundle = new Bundle();
                        bundle.putString(Constant.USER_NAME_KEY, userName);
                        bundle.putString(Constant.USER_HEAD_URL, userAvatarUrl);
                        startActivity(MyMemberActivity.class, bundle);
                        break;
                    case R.id.me_my_playHistory:
                        Bundle tag = new Bundle();
                        tag.putInt("tag", 5);
                        tag.putString("url", Address.LIVE_SCHEDULE_URL);
                        startActivity(H5Activity.class, tag);
                        break;
                    case R.id.me_my_download:
                        Bundle b = new Bundle();
                        b.putBoolean("download", true);
                        startActivity(MyCourseAct.class, b);
                        break;
                    case R.id.me_avator_simg:
                    case R.id.me_personal_center:
                        if (entity != null) {
                            this.bundle.putSerializable(Constant.PERSONAL_INFO, entity);
                            Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
                            intent.putExtras(this.bundle);
                            startActivityForResult(intent, 1);
                        }
                        break;
                    case R.id.me_message:
                    case R.id.me_my_msg:
                        startActivity(MyMsgActivity.class);
                        break;
                    case R.id.me_my_feedback:
                        startActivity(SysFeedBackActivity.class);
                        break;
                    case R.id.me_check_in:
                        startActivity(DateCheckInActivity.class);
                        break;
                    case R.id.me_my_promotion:
                        if (!isAgentUser) {//还不是推广员：申请成为推广员
                            startActivity(PrePromotionCenterActivity.class);
                            break;
                        }
                    case R.id.me_my_income:
                        isInMySettlement = view.getId() == R.id.me_my_income;
                        mPresenter.checkAgentUser();
                        break;
                }
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        }

    }

    @Override
    public void showUserUnReadMsg(UserUnreadMsgEntity entity) {
        int size = entity.getEntity();
        if (size == 0) {
            messageNumTv.setVisibility(View.GONE);
        } else if (size >= 100) {
            messageNumTv.setVisibility(View.VISIBLE);
            messageNumTv.setText("99+");
        } else {
            messageNumTv.setVisibility(View.VISIBLE);
            messageNumTv.setText(String.valueOf(size));
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        meFragmentPresenter.getUserInfo();
        meFragmentPresenter.getCouponList(String.valueOf(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY)));
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateUserInfo(Message message) {
        // logout notification aimed at this fragment
        if (message.what == Constant.UPDATE_USERINFO && message.arg1 == Constant.RESET_USERINFO) {
            meAvatorSimg.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
            meNickName.setText("未登录");
            meIsVip.setVisibility(View.GONE);
        }
    }


    @Override
    public void showCheckAgentSuccess(BaseBean<Integer> bean) {
        if (isInMySettlement) {
            startActivity(TotalIncomeActivity.class);
        } else {
            if (bean.getEntity() == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("explain", explain);
                startActivity(PromotionCenterActivity.class, bundle);
            } else {
                showShortToast(bean.getMessage());
            }
        }
    }

    @Override
    public void showCouponData(List<CouponActivityEntity.EntityBean> entityBeans) {
        if (takeCouponDialog.isVisible() || System.currentTimeMillis() >= PreferencesUtils.getLong(getActivity(), "currentTime") + 24 * 60 * 60 * 1000) {
            if (!takeCouponDialog.isVisible()) {
                takeCouponDialog.setCouponData(entityBeans);
                takeCouponDialog.setOnTakeCouponListener(new TakeCouponDialog.OnTakeCouponListener() {
                    @Override
                    public void onTakeCoupon(String courseActivityId) {
                        mPresenter.takeCourseCoupon(String.valueOf(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY)), courseActivityId, false);
                    }

                    @Override
                    public void onTakeAllCoupon(String courseActivityId) {
                        mPresenter.takeCourseCoupon(String.valueOf(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY)), courseActivityId, true);
                    }
                });
                takeCouponDialog.show(getFragmentManager(), "TakeCouponDialog");
            } else {
                takeCouponDialog.setCouponData(entityBeans);
            }

        }
        PreferencesUtils.putLong(getActivity(), "currentTime", System.currentTimeMillis());

    }

    @Override
    public void takeCouponSuccess(boolean isAll) {
        if (!isAll) {
            mPresenter.getCouponList(String.valueOf(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY)));
        } else {
            takeCouponDialog.cancel();
        }
    }

    public void openAdvisory() {
        if (!TextUtils.isEmpty(webUrl)) {
            if ("1".equals(isPhoneCall)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", webUrl);
                bundle.putString("title", "在线咨询");
                startActivity(WebBrowserActivity.class, bundle);
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + webUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            showShortToast("暂时没有咨询");
        }
    }

    private void getTimeTips() {
        SimpleDateFormat format = new SimpleDateFormat("HH");
        String date = format.format(new Date(System.currentTimeMillis()));
        int hour = Integer.parseInt(date);
        if (hour >= 3 && hour < 6) {
            meSignText.setText("深夜了，注意休息，劳逸结合更有效率");
        } else if (hour >= 6 && hour < 8) {
            meSignText.setText("早晨好，一天之计在于晨，快来学习吧");
        } else if (hour >= 8 && hour < 11) {
            meSignText.setText("上午好，欢迎来到学习中心，开启学习之旅");
        } else if (hour >= 11 && hour < 13) {
            meSignText.setText("中午好，午饭吃好吃多，才有力气学习哟");
        } else if (hour >= 13 && hour < 17) {
            meSignText.setText("下午好，小憩一下，轻松开启学习之旅");
        } else if (hour >= 17 && hour < 19) {
            meSignText.setText("傍晚好，站起来，走一走，休息一下再学习");
        } else if (hour >= 19 && hour < 23) {
            meSignText.setText("晚上好，少食多餐，为大脑提供充分的学习空间");
        }
    }

}
