/*
 * Extends the V2 live-detail screen with a header built from the loaded course detail and with a
 * share action. initView lets the parent set up first, then applies the V2 generated binding to
 * the window's decor view. showDataSuccess keeps the detail, forwards it to the parent, and then
 * fills the course name, teacher names, buyer count and cover. share reads the kept detail, so it
 * does nothing until a detail has arrived.
 */
package com.talrivel.saidi.activity;

import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.LiveCourseDetailEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.UriUtils;
import com.talrivel.saidi.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saidi.v2.coursedetail.LiveDetailNewV2Act_ViewBinding;
import com.talrivel.saidi.widget.BottomDialog;

/**
 * 旧版直播详情页，与 LiveDetailNewV2Act 是同一个页面：加入课程、进直播间/回放、计时都由它完成，
 * 这里只多一个头部（课程名、老师、购买人数、头图）和分享。
 * 布局同时含两版的 id：本类的绑定由 ButterKnife 完成，LiveDetailNewV2Act 的绑定在 initView 中补上。
 */
public class LiveDetailNewAct extends LiveDetailNewV2Act {

    TextView titleHead;
    TextView titleName;
    TextView tvTeacher;
    TextView tvBuyCount;
    TextView tvLiveTime;
    SlidingTabLayout courseDetailTablayout;
    ViewPager courseDetailViewpager;
    SimpleDraweeView ivHead;
    TextView tvJoinBtn;
    ImageView liveDetailImage;

    /**
     * Last detail given to showDataSuccess, kept for share; null until the first result.
     */
    private LiveCourseDetailEntity detail;

    @Override
    public int getLayoutId() {
        return R.layout.act_live_detail_new;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binds the inherited V2 fields to the matching views in this window's decor view; the
        // binding object itself is not kept.
        new LiveDetailNewV2Act_ViewBinding<>(this, getWindow().getDecorView());
    }

    @Override
    public void showDataSuccess(LiveCourseDetailEntity o) {
        // Saved before the entity check, so share sees the detail too, though share still returns
        // early when the entity is null.
        detail = o;
        super.showDataSuccess(o);
        LiveCourseDetailEntity.EntityBean entity = o.getEntity();
        if (entity == null) {
            return;
        }
        titleHead.setText(entity.getCourseName());
        // Teacher names are joined with commas, so two teachers A and B give "A,B". A null list
        // leaves only the prefix.
        StringBuilder teachers = new StringBuilder();
        if (entity.getTeacherList() != null) {
            for (LiveCourseDetailEntity.EntityBean.TeacherListBean teacher : entity.getTeacherList()) {
                if (teachers.length() > 0) {
                    teachers.append(",");
                }
                teachers.append(teacher.getTeacherName());
            }
        }
        tvTeacher.setText("主讲：" + teachers);
        // The count shown is the initial count plus real purchases; for example, 100 initial and
        // 23 bought show 123. A missing course profile counts as 0.
        int buyCount = entity.getInitBuyNum() + (entity.getCourseProfile() == null ? 0 : entity.getCourseProfile().getBuyCount());
        tvBuyCount.setText(buyCount + "人已购买");
        // With no image map the cover path is empty; UriUtils builds the final address from
        // ONLINEPIC and this path.
        String cover = entity.getImageMap() == null ? "" : entity.getImageMap().getMobileUrlMap().getLarge();
        ivHead.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, cover));
    }

    /**
     * 分享本课（详情加载后才有分享信息）
     */
    public void share() {
        if (detail == null || detail.getEntity() == null) {
            return;
        }
        LiveCourseDetailEntity.EntityBean entity = detail.getEntity();
        // The summary is HTML; Html.fromHtml turns it into plain text for the share description,
        // and an empty summary gives an empty description.
        String des = TextUtils.isEmpty(entity.getSummary()) ? "" : String.valueOf(Html.fromHtml(entity.getSummary()));
        // With no image map, the share gets a null image rather than an empty path.
        String image = entity.getImageMap() == null ? null : entity.getImageMap().getMobileUrlMap().getLarge();
        new BottomDialog(detail.getShareUrl(), entity.getCourseName(), des, image).show(this, 0);
    }

    @Override
    public void onViewClicked(View view) {
        // Only the back button is handled here; every other click goes to the parent's handler.
        if (view.getId() == R.id.back) {
            finish();
        } else {
            super.onViewClicked(view);
        }
    }
}
