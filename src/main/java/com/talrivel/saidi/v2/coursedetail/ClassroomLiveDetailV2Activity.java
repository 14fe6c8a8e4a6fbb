/*
 * Uses its own layout and redraws the V2 header and bottom bar from data the parent screen loads.
 * showDetail receives the course detail, initPages receives the fragment pages with their titles,
 * and onViewClicked sends taps to the parent's share, advisory, feedback and buy actions or to the
 * local invite. It reads the inherited bought flag and detail entity, so the bar shows the
 * purchase state as of the latest showDetail call. The view fields below must be bound to the
 * layout before these callbacks run.
 */
package com.talrivel.saidi.v2.coursedetail;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.ClassroomLiveDetailActivity;
import com.talrivel.saidi.entity.LiveCourseDetailEntity;
import com.talrivel.saidi.util.GlideUtil;
import com.talrivel.saidi.widget.BottomDialog;
import com.talrivel.saidi.widget.CourseTabLayout;
import com.talrivel.saidi.widget.SlideViewPager;

import java.util.List;

/**
 * 新版直播课堂（小班课）详情：与 ClassroomLiveDetailActivity 同一页面（加载、三页、进直播、购买、咨询、评价、分享），
 * 换成封面加页签的头部和底部按钮栏：未购买时为咨询、邀请、购买，已购买时为咨询、评价。进直播间从目录页的章节进入。
 * extras：courseId（int）。
 */
public class ClassroomLiveDetailV2Activity extends ClassroomLiveDetailActivity {

    CourseTabLayout liveDetailTablayout;
    AppBarLayout appBarLayout;
    SlideViewPager liveDetailViewpager;
    ImageView liveDetailImage;
    TextView liveAdvisory;
    TextView liveQa;
    TextView liveComment;
    TextView liveAdvisoryBuy;
    TextView classInviteBuy;
    TextView livePay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_live_detail_v2;
    }

    @Override
    protected void showDetail(LiveCourseDetailEntity o) {
        LiveCourseDetailEntity.EntityBean entity = o.getEntity();
        // The cover loads only when an image map is present. Otherwise the image view is left
        // untouched.
        if (entity.getImageMap() != null) {
            GlideUtil.loadImage(this, entity.getImageMap().getMobileUrlMap().getLarge(), liveDetailImage);
        }
        // The Q&A entry is shown if at least one teacher has isQuestion equal to 1. A null or
        // empty teacher list hides it.
        boolean canAsk = false;
        if (entity.getTeacherList() != null) {
            for (LiveCourseDetailEntity.EntityBean.TeacherListBean teacher : entity.getTeacherList()) {
                canAsk |= teacher.getIsQuestion() == 1;
            }
        }
        liveQa.setVisibility(canAsk ? View.VISIBLE : View.GONE);
        // Exactly one button group is visible. After purchase it is advisory and comment; before
        // purchase it is advisory, invite and pay.
        int boughtVisibility = bought ? View.VISIBLE : View.GONE;
        int unboughtVisibility = bought ? View.GONE : View.VISIBLE;
        liveAdvisory.setVisibility(boughtVisibility);
        liveComment.setVisibility(boughtVisibility);
        liveAdvisoryBuy.setVisibility(unboughtVisibility);
        classInviteBuy.setVisibility(unboughtVisibility);
        livePay.setVisibility(unboughtVisibility);
        // A real price of 0 labels the pay button as free sign-up. Any other price is shown after
        // "¥", followed by the buy label.
        livePay.setText(entity.getRealPrice() == 0 ? "免费报名" : "¥" + entity.getRealPrice() + " 立即购买");
    }

    /**
     * 页签不跟随滑动：点页签切页
     */
    @Override
    protected void initPages(List<Fragment> pages, String[] titles) {
        // Setting the limit to the page count keeps every page alive, so switching tabs never
        // rebuilds a page.
        liveDetailViewpager.setOffscreenPageLimit(pages.size());
        liveDetailViewpager.setAdapter(new PagesAdapter(pages, titles));
        liveDetailTablayout.setTabTitle(titles);
        // Tapping a tab switches the pager to that page and collapses the app bar.
        liveDetailTablayout.setOnTabClickListener(position -> {
            liveDetailViewpager.setCurrentItem(position);
            appBarLayout.setExpanded(false);
        });
    }

    /**
     * 邀请好友一起上课（分享本课）
     */
    private void invite() {
        // There is nothing to share until the course detail has loaded.
        if (detail == null) {
            return;
        }
        LiveCourseDetailEntity.EntityBean entity = detail.getEntity();
        // Html.fromHtml turns the HTML summary into plain text for the share description. An empty
        // summary gives "".
        String des = TextUtils.isEmpty(entity.getSummary()) ? "" : String.valueOf(Html.fromHtml(entity.getSummary()));
        String image = entity.getImageMap() == null ? null : entity.getImageMap().getMobileUrlMap().getLarge();
        // The share title is the invite prefix plus the course name, and the image is null when
        // the course has no image map.
        new BottomDialog(detail.getShareUrl(), "邀请你一起上课：" + entity.getCourseName(), des, image).show(this, 0);
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.liveDetailBack:
                finish();
                break;
            case R.id.liveDetailShare:
                share();
                break;
            // Both invite buttons, the purchased and the unpurchased one, go to the same handler.
            case R.id.classInvite:
            case R.id.classInviteBuy:
                invite();
                break;
            // The advisory button appears in both bottom-bar groups, so both ids open the same
            // advisory.
            case R.id.liveAdvisory:
            case R.id.liveAdvisoryBuy:
                openAdvisory();
                break;
            case R.id.liveComment:
                feedback();
                break;
            case R.id.livePay:
                buy();
                break;
        }
    }
}
