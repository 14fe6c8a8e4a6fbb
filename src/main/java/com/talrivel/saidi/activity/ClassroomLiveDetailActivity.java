/*
 * Shows the detail page of a small-class live course on top of LiveDetailNewV2Act, reusing its
 * presenter, course and catalog ids, and its login and course-joining helpers. initData loads the
 * detail. showDataSuccess stores it, works out the bought flag and the default catalog, redraws
 * the header and price bar through showDetail, and builds the three pages only on the first
 * response. Later reloads, such as after joining a free course, only redraw the header, so bought
 * and the bottom bars switch. Buttons route through onViewClicked to joinLive, buy, openAdvisory,
 * feedback and share; most of these do nothing without a loaded detail or a login.
 */
package com.talrivel.saidi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.LiveCourseDetailEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.GlideUtil;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.TimeUtils;
import com.talrivel.saidi.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saidi.widget.BottomDialog;
import com.talrivel.saidi.widget.OffLineCoursePop;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课堂（小班课）详情：头部、详情/目录/评价三页、购买与咨询、评价、分享。
 * 进直播间、回放、计时和学习记录沿用 LiveDetailNewV2Act（目录页点章节后经 presenter.getVideoPlayCode 回到 onPlayCodeSuccess）；
 * 本页不用 LiveDetailNewV2Act 的视图，它的详情渲染与点击都在这里重写。
 * extras：courseId（int）。
 */
public class ClassroomLiveDetailActivity extends LiveDetailNewV2Act {

    TextView titleHead;
    AppBarLayout classroomAppBarLayout;
    TextView titleName;
    TextView tvTeacher;
    TextView tvStudentCount;
    TextView tvBuyCount;
    TextView titleCourseName;
    Toolbar back;
    TextView tvLiveTime;
    SlidingTabLayout courseDetailTablayout;
    ViewPager courseDetailViewpager;
    TextView tvJoinBtn;
    ImageView liveDetailImage;
    TextView classRMBTv;
    TextView classPriceTv;
    TextView classBuyNowTv;
    LinearLayout classUnbuyLayout;
    RadioGroup classBuyLayout;

    /**
     * The last loaded detail. It is null until the first response; while it is null, buy and share
     * return and openAdvisory shows a toast.
     */
    protected LiveCourseDetailEntity detail;
    /**
     * Worked out again on every response. A missing buy status counts as not bought.
     */
    protected boolean bought;
    /**
     * Set on the first response so later reloads do not replace the adapter and recreate the three
     * pages.
     */
    private boolean pagesReady;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_live_detail;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.classroom_content);
    }

    @Override
    protected void initData() {
        // A missing extra gives courseId 0, which is still sent to the server.
        courseId = getIntent().getIntExtra("courseId", 0);
        presenter.attachView(this, this);
        loadDetail();
    }

    protected void loadDetail() {
        // Sends the stored user id, which equals Constant.USERDEFAULTID when nobody is logged in.
        presenter.getClassroomLiveDetail(PreferencesUtils.getInt(this, Constant.USERIDKEY), courseId);
    }

    @Override
    protected void reloadActivity() {
        loadDetail();
    }

    @Override
    public void showDataSuccess(LiveCourseDetailEntity o) {
        detail = o;
        LiveCourseDetailEntity.EntityBean entity = o.getEntity();
        bought = entity.getCourseBuyStatus() != null && entity.getCourseBuyStatus().isBuy();
        // 下架或过期的课只有已购买的人还能看
        if ((entity.getStatus() == 2 || entity.getStatus() == 3) && !bought) {
            OffLineCoursePop offLineCoursePop = new OffLineCoursePop(this);
            offLineCoursePop.showPopupWindow();
            offLineCoursePop.setOnFinishClickListener(this::finish);
        }
        // Without a catalog both ids keep whatever they held before. joinLive checks
        // catalogIdFinal and treats a value below 1 as no live session.
        if (entity.getLiveCourseCatalog() != null) {
            catalogId = entity.getLiveCourseCatalog().getId();
            catalogIdFinal = entity.getLiveCourseCatalog().getId();
        }
        // Runs after catalogId is set, so createPages puts the current catalog id into the page
        // arguments.
        showDetail(o);
        if (!pagesReady) {
            pagesReady = true;
            initPages(createPages(o), new String[]{"详情", "目录", "评价"});
        }
    }

    /**
     * 详情、目录、评价三页，参数相同
     */
    private List<Fragment> createPages(LiveCourseDetailEntity o) {
        // Each page gets its own copy of this bundle, so changing one page's arguments leaves the
        // other pages unchanged.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putInt(Constant.CATALOG_ID, catalogId);
        bundle.putString("from", "ClassroomLiveDetailActivity");
        bundle.putSerializable("liveDetail", o);
        List<Fragment> pages = new ArrayList<>();
        LiveDetailNewDescFrg descFrg = new LiveDetailNewDescFrg();
        descFrg.setArguments(new Bundle(bundle));
        pages.add(descFrg);
        ClassroomLiveCatalogFragment catalogFragment = new ClassroomLiveCatalogFragment();
        catalogFragment.setArguments(new Bundle(bundle));
        pages.add(catalogFragment);
        // 每个页面一份评价页：getInstance() 的单例会留着上一个课堂的 courseId
        ClassroomLiveFeedbackFragment feedbackFragment = new ClassroomLiveFeedbackFragment();
        feedbackFragment.setArguments(new Bundle(bundle));
        pages.add(feedbackFragment);
        return pages;
    }

    /**
     * 本页的页签跟着 ViewPager 切换
     */
    protected void initPages(List<Fragment> pages, String[] titles) {
        // A limit equal to the page count, here 3, keeps every page alive while swiping instead of
        // rebuilding it.
        courseDetailViewpager.setOffscreenPageLimit(pages.size());
        courseDetailViewpager.setAdapter(new PagesAdapter(pages, titles));
        // Bound after the adapter is set, because the tab layout reads its titles from that
        // adapter.
        courseDetailTablayout.setViewPager(courseDetailViewpager);
    }

    protected void showDetail(LiveCourseDetailEntity o) {
        LiveCourseDetailEntity.EntityBean entity = o.getEntity();
        titleHead.setText("直播课堂");
        titleCourseName.setText(entity.getCourseName());
        if (entity.getImageMap() != null) {
            GlideUtil.loadImage(this, entity.getImageMap().getMobileUrlMap().getLarge(), liveDetailImage);
        }
        tvTeacher.setText("主讲：" + teacherNames(entity));
        // A missing profile counts as 0 buyers. The two counts differ: with initBuyNum 100 and
        // buyCount 25 the header shows "25人学习" and "125人已购买".
        int buyCount = entity.getCourseProfile() == null ? 0 : entity.getCourseProfile().getBuyCount();
        tvStudentCount.setText(buyCount + "人学习");
        tvBuyCount.setText((entity.getInitBuyNum() + buyCount) + "人已购买");
        LiveCourseDetailEntity.EntityBean.LiveCourseCatalogBean catalog = entity.getLiveCourseCatalog();
        if (catalog != null) {
            titleName.setText(catalog.getCatalogName());
            // Without a catalog, all three texts fall back to "no live" placeholders, and joinLive
            // will refuse to join.
            tvLiveTime.setText(TimeUtils.getTimeType(catalog.getLessonStartTime(), catalog.getLessonEndTime()));
            tvJoinBtn.setText(playStateText(catalog));
        } else {
            titleName.setText("暂无直播");
            tvLiveTime.setText("暂无直播时间");
            tvJoinBtn.setText("暂无直播");
        }
        // A real price of 0 is the same test buy uses to choose joining over ordering, so the
        // label and the action agree.
        if (entity.getRealPrice() == 0) {
            classRMBTv.setVisibility(View.GONE);
            classPriceTv.setText("免费");
            classBuyNowTv.setText("免费报名");
        } else {
            classRMBTv.setVisibility(View.VISIBLE);
            classPriceTv.setText(String.valueOf(entity.getRealPrice()));
            classBuyNowTv.setText("立即购买");
        }
        // Exactly one of the two bottom bars is visible: the price bar before purchase, the action
        // bar after it.
        classUnbuyLayout.setVisibility(bought ? View.GONE : View.VISIBLE);
        classBuyLayout.setVisibility(bought ? View.VISIBLE : View.GONE);
    }

    protected static String teacherNames(LiveCourseDetailEntity.EntityBean entity) {
        // Names are joined with commas, e.g. teachers "A" and "B" give "A,B". A null list gives an
        // empty string, so the header reads just "主讲：".
        StringBuilder builder = new StringBuilder();
        if (entity.getTeacherList() != null) {
            for (LiveCourseDetailEntity.EntityBean.TeacherListBean teacher : entity.getTeacherList()) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(teacher.getTeacherName());
            }
        }
        return builder.toString();
    }

    /**
     * 1 正在直播，2 未开始，3 已结束（有回放可看回放），4 可提前进入
     */
    protected static String playStateText(LiveCourseDetailEntity.EntityBean.LiveCourseCatalogBean catalog) {
        // Any other state leaves the button text empty. In state 3 the button offers replay only
        // when replay is 1.
        switch (catalog.getLivePlayState()) {
            case 1:
                return "正在直播";
            case 2:
                return "未开始";
            case 3:
                return catalog.getReplay() == 1 ? "看回放" : "已结束";
            case 4:
                return "提前进入";
            default:
                return "";
        }
    }

    /**
     * 进当前（默认）直播章节：要登录、要已购买
     */
    protected void joinLive() {
        // Checks run in order: login, purchase, catalog. A guest is sent to login before being
        // told to buy.
        if (PreferencesUtils.getInt(this, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
            login();
            return;
        }
        if (!bought) {
            showShortToast("请先购买课程");
            return;
        }
        if (catalogIdFinal < 1) {
            showShortToast("暂无直播");
            return;
        }
        // Copies the default chapter into catalogId so the stored current chapter matches the one
        // being requested.
        catalogId = catalogIdFinal;
        presenter.getVideoPlayCode("" + courseId, "" + catalogIdFinal, "" + courseId, "0");
    }

    /**
     * 报名/购买：免费课加入课程，付费课去下单（支付结果以服务端为准）
     */
    protected void buy() {
        if (PreferencesUtils.getInt(this, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
            login();
            return;
        }
        if (detail == null) {
            return;
        }
        // Free courses are joined directly. Paid ones open the order page with this courseId and
        // the course type "SMALL".
        if (detail.getEntity().getRealPrice() == 0) {
            applyCourse();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE);
            bundle.putInt(Constant.COURSEID, courseId);
            bundle.putString(Constant.COURSE_TYPE_KEY, "SMALL");
            startActivity(SubmitOrderActivity.class, bundle);
        }
    }

    /**
     * 分享本课
     */
    public void share() {
        if (detail == null) {
            return;
        }
        LiveCourseDetailEntity.EntityBean entity = detail.getEntity();
        // The summary is HTML. fromHtml turns it into plain text for the share dialog, and an
        // empty summary gives "".
        String des = TextUtils.isEmpty(entity.getSummary()) ? "" : String.valueOf(Html.fromHtml(entity.getSummary()));
        // Without an image map, the dialog gets a null image.
        String image = entity.getImageMap() == null ? null : entity.getImageMap().getMobileUrlMap().getLarge();
        new BottomDialog(detail.getShareUrl(), entity.getCourseName(), des, image).show(this, 0);
    }

    /**
     * 客服：customerType 为 "1" 时打开网页客服，否则拨打客服电话
     */
    @Override
    public void openAdvisory() {
        // A missing detail, a missing customer entry or an empty context all end in the toast
        // below.
        String url = detail == null || detail.getCustomerUrl() == null ? null : detail.getCustomerUrl().getContext();
        if (TextUtils.isEmpty(url)) {
            showShortToast("暂时没有咨询");
            return;
        }
        if ("1".equals(detail.getCustomerType())) {
            Bundle bundle = new Bundle();
            bundle.putString("WEB_URL", url);
            startActivity(AdvisoryActivity.class, bundle);
        } else {
            // ACTION_DIAL opens the dialer with the number filled in; the user still has to place
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void showBuyFeeResult() {
        showShortToast("加入课程成功");
        // Reloading refreshes bought, so the bar switches from price to actions without rebuilding
        // the pages.
        loadDetail();
    }

    @Override
    public void onViewClicked(View view) {
        // Replaces the parent's click handling for this layout. Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_joinBtn:
                joinLive();
                break;
            case R.id.class_unbuy_consult:
            case R.id.class_buy_consult:
                openAdvisory();
                break;
            case R.id.class_go_buy_layout:
                buy();
                break;
            case R.id.class_feedback:
                feedback();
                break;
            case R.id.class_buy_share:
                share();
                break;
        }
    }

    /**
     * 页签标题来自 titles
     */
    protected class PagesAdapter extends FragmentPagerAdapter {
        /**
         * titles must have at least as many entries as there are pages, because getPageTitle
         * indexes it by position.
         */
        private final List<Fragment> pages;
        private final String[] titles;

        public PagesAdapter(List<Fragment> pages, String[] titles) {
            super(getSupportFragmentManager());
            this.pages = pages;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
