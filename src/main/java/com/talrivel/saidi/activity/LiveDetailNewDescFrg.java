/*
 * Extends the V2 description fragment with the older layout's extra views and click actions.
 * initView binds the V2 fields to rootView before running the parent's initView. showDataSuccess
 * lets the parent fill its part, then fills teachers, validity, latest chapter, learner count,
 * customer service and the price and enrol bar, and keeps the entity for clicks. onViewClicked
 * casts the host activity to LiveDetailNewV2Act and hands login, joining, advice, feedback and
 * sharing to it; paid enrolment goes to the order screen.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.LiveCourseDetailEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saidi.v2.coursedetail.livefragment.LiveDetailNewDescV2Frg;
import com.talrivel.saidi.v2.coursedetail.livefragment.LiveDetailNewDescV2Frg_ViewBinding;

/**
 * 旧版直播课详情描述页，与 LiveDetailNewDescV2Frg 是同一个页面（加载详情、名称、类型、标签、有效期、老师、简介都由它完成），
 * 这里多出：老师名单、有效期分类型显示、更新到的章节、学习人数、客服、价格与报名、评价/分享/咨询、领券。
 * 宿主须是 LiveDetailNewV2Act（或其子类）。布局同时含两版的 id，LiveDetailNewDescV2Frg 的绑定在 initView 中补上；
 * 旧版的课程名、老师列表、简介与活动列表和新版的重复（活动在详情中没有数据），布局里不显示。
 */
public class LiveDetailNewDescFrg extends LiveDetailNewDescV2Frg {

    RecyclerView liveDetailTeacherListView;
    RecyclerView liveDetailActivityListView;
    RadioGroup llTop;
    LinearLayout llBelow;
    TextView tvApplyPrice;
    TextView tvRMBIcon;
    TextView tvApplyNow;
    TextView liveDetailName;
    TextView liveDetailTeachers;
    TextView validType1Tv;
    TextView validType2Tv;
    TextView liveDetailUpdateTo;
    TextView liveAllStudyNum;
    TextView liveDetailService;
    TextView liveDetailContent;

    /**
     * Entity from the latest detail, used by the enrol click. It is null until a detail arrives,
     * and a logged-in enrol click then does nothing.
     */
    private LiveCourseDetailEntity.EntityBean detail;

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_live_detail_new_desc;
    }

    @Override
    protected void initView() {
        // Runs before super.initView, so the inherited fields are already bound when the parent's
        // setup runs.
        new LiveDetailNewDescV2Frg_ViewBinding<>(this, rootView);
        super.initView();
    }

    @Override
    public void showDataSuccess(LiveCourseDetailEntity baseEntity) {
        super.showDataSuccess(baseEntity);
        // A null detail or entity leaves the extra views and the stored entity as they were.
        if (baseEntity == null || baseEntity.getEntity() == null) {
            return;
        }
        LiveCourseDetailEntity.EntityBean entity = baseEntity.getEntity();
        detail = entity;
        // Same comma join as the header; with no teacher list only the prefix is shown.
        StringBuilder teachers = new StringBuilder();
        if (entity.getTeacherList() != null) {
            for (LiveCourseDetailEntity.EntityBean.TeacherListBean teacher : entity.getTeacherList()) {
                if (teachers.length() > 0) {
                    teachers.append(",");
                }
                teachers.append(teacher.getTeacherName());
            }
        }
        liveDetailTeachers.setText("主讲老师：" + teachers);
        // validType 1 shows a day count from purchase and 2 shows an end date. Any other value
        // hides both views, though both texts are still set.
        validType1Tv.setVisibility(entity.getValidType() == 1 ? View.VISIBLE : View.GONE);
        validType2Tv.setVisibility(entity.getValidType() == 2 ? View.VISIBLE : View.GONE);
        validType1Tv.setText("购买后" + entity.getValidDay() + "天内有效");
        validType2Tv.setText("有效期至" + entity.getValidTime());
        LiveCourseDetailEntity.EntityBean.LiveCourseCatalogBean catalog = entity.getLiveCourseCatalog();
        // Without a current catalog entry it shows the no-live text instead of a chapter name.
        liveDetailUpdateTo.setText(catalog == null ? "暂无直播" : "更新至：" + catalog.getCatalogName());
        // Learner count is the initial number plus real purchases; a missing profile adds 0.
        int studyNum = entity.getInitBuyNum() + (entity.getCourseProfile() == null ? 0 : entity.getCourseProfile().getBuyCount());
        liveAllStudyNum.setText(studyNum + "人学习");
        String customer = baseEntity.getCustomerUrl() == null ? null : baseEntity.getCustomerUrl().getContext();
        // Customer type "1" shows online service. Any other type shows the phone text, or the none
        // placeholder when the customer URL or its context is missing.
        liveDetailService.setText("1".equals(baseEntity.getCustomerType()) ? "在线客服" : "客服电话：" + (customer == null ? "暂无" : customer));
        // 已购买（已报名）后不再显示报名栏
        boolean bought = entity.getCourseBuyStatus() != null && entity.getCourseBuyStatus().isBuy();
        llBelow.setVisibility(bought ? View.GONE : View.VISIBLE);
        // Only a real price of exactly 0 counts as free, which hides the currency sign and uses
        // the free labels. Otherwise the number is shown as is, so 99 appears as 99 beside the
        // sign.
        if (entity.getRealPrice() == 0) {
            tvRMBIcon.setVisibility(View.GONE);
            tvApplyPrice.setText("免费");
            tvApplyNow.setText("免费报名");
        } else {
            tvRMBIcon.setVisibility(View.VISIBLE);
            tvApplyPrice.setText(String.valueOf(entity.getRealPrice()));
            tvApplyNow.setText("立即报名");
        }
    }

    public void onViewClicked(View view) {
        // The host must be LiveDetailNewV2Act or a subclass, otherwise this cast throws on any
        // click.
        LiveDetailNewV2Act host = (LiveDetailNewV2Act) getActivity();
        switch (view.getId()) {
            case R.id.ll_apply:
                // 免费课直接加入，付费课去下单
                if (PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                    host.login();
                } else if (detail != null && detail.getRealPrice() == 0) {
                    host.applyCourse();
                } else if (detail != null) {
                    // Order extras are the course order type, this course's id and course type
                    // LIVE.
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE);
                    bundle.putInt(Constant.COURSEID, detail.getId());
                    bundle.putString(Constant.COURSE_TYPE_KEY, "LIVE");
                    startActivity(SubmitOrderActivity.class, bundle);
                }
                break;
            case R.id.ll_consult:
            case R.id.rb_consult:
                host.openAdvisory();
                break;
            case R.id.rb_feedback:
                host.feedback();
                break;
            case R.id.rb_share:
                // Only these two hosts have a share method; with any other host the click does
                // nothing.
                if (host instanceof LiveDetailNewAct) {
                    ((LiveDetailNewAct) host).share();
                } else if (host instanceof ClassroomLiveDetailActivity) {
                    ((ClassroomLiveDetailActivity) host).share();
                }
                break;
            case R.id.take_coupon:
                // Taking a coupon also requires a logged-in user.
                if (PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                    host.login();
                } else {
                    startActivity(CouponActivity.class);
                }
                break;
        }
    }
}
