/*
 * Renders a course's live catalog as a two-level list of chapter rows and section rows, each with
 * its own layout registered by view type. convert casts each item by its view type and sets the
 * name, the time range, a state-dependent join button and the visibility of question-related
 * views. Tapping a row checks the stored user id. With the default id, the row asks the hosting
 * ClassroomLiveDetailActivity to log in. Otherwise it records the catalog id on that activity,
 * requests a play code through the activity's presenter and posts a sticky QaEvent with the
 * teacher data. The adapter therefore relies on mContext being that activity.
 */
package com.talrivel.saidi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.ClassroomLiveDetailActivity;
import com.talrivel.saidi.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saidi.entity.QaEvent;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.TimeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**
 * 课堂直播详情目录
 */
public class ClassroomLiveCatalogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Each view-type value must match an addItemType call in the constructor so that convert's
     * switch receives the right layout.
     */
    public static final int TYPE_CHAPTER = 0;//章
    public static final int TYPE_PROGRAM = 1;//节
    public Context context;

    /**
     * Registers one layout per type. Items in data must report TYPE_CHAPTER or TYPE_PROGRAM as
     * their item type.
     */
    public ClassroomLiveCatalogAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        addItemType(TYPE_CHAPTER, R.layout.item_live_course_detail_catalog_chapter);
        addItemType(TYPE_PROGRAM, R.layout.item_live_course_detail_catalog_program);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            //章列表
            case TYPE_CHAPTER:
                // Chapter rows must be LiveCourseDetailCatalogEntity.EntityBean instances; any
                // other class reporting TYPE_CHAPTER fails this cast.
                final LiveCourseDetailCatalogEntity.EntityBean charterBean = (LiveCourseDetailCatalogEntity.EntityBean) item;
                //章名称
                helper.setText(R.id.tv_live_course_charter_name, charterBean.getCatalogName());
                //章时间
                helper.setText(R.id.tv_live_course_charter_time,
                        TimeUtils.getTimeType(charterBean.getLessonStartTime(), charterBean.getLessonEndTime()));
                //章点击事件
                final TextView joinBtn = helper.getView(R.id.tv_joinBtn);
                LinearLayout chapter = helper.getView(R.id.item_layout_chapter);
                // A new listener is attached on each bind and captures the current charterBean, so
                // a recycled view acts on the item it now shows. A stored user id equal to
                // Constant.USERDEFAULTID counts as logged out and triggers the activity's login().
                chapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断是否登录
                        if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                            ((ClassroomLiveDetailActivity) mContext).login();//未登陆提醒登陆
                        } else {//已经登陆，调取播放
                            // Only a chapter whose child list is null starts playback; a chapter
                            // with children takes no action here once the user is logged in.
                            if (charterBean.getChildCourseCatalogList()!=null){
                            } else {
                                ((ClassroomLiveDetailActivity) mContext).catalogId = charterBean.getId();
                                ((ClassroomLiveDetailActivity) mContext).presenter.getVideoPlayCode(charterBean.getCourseId() + "",
                                        charterBean.getId() + "", charterBean.getCourseId() + "", "0");
                                // The sticky post keeps the last QaEvent for subscribers that
                                // register later. It is skipped when the chapter has no material,
                                // so any earlier sticky event stays in place.
                                if (charterBean.getMaterial() != null) {
                                    //传递选择的老师的id到问题区
                                    EventBus.getDefault().postSticky(new QaEvent(charterBean.getId(),
                                            charterBean.getMaterial().getTeacherId(), charterBean.getMaterial().isTeacherQuestion()));
                                }
                            }
                        }
                    }
                });
                // State 1 is live, 2 is not started and 4 is early entry. State 3 shows the replay
                // label only when replay is 1. The combined check must stay ahead of the plain
                // state-3 branch, or the replay label could never be reached.
                int livePlayState = charterBean.getLivePlayState();
                if (livePlayState == 1) {
                    joinBtn.setText("正在直播");
                    joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn);
                    joinBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (livePlayState == 2) {
                    joinBtn.setText("未开始");
                    joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    joinBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else if (livePlayState == 3 && charterBean.getReplay() == 1) {
                    joinBtn.setText("看回放");
                    joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    joinBtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                } else if (livePlayState == 3) {
                    joinBtn.setText("已结束");
                    joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    joinBtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                } else if (livePlayState == 4) {
                    joinBtn.setText("提前进入");
                    joinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    joinBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else {
                    // Other states hide the button here, but the setGone calls below decide its
                    // final visibility.
                    joinBtn.setVisibility(View.GONE);
                }

                //如果没有提问按钮就隐藏
                if (charterBean.getMaterial() == null) {
                    // Without material, the button, the study-to view and the time are all hidden,
                    // whatever the state.
                    helper.setGone(R.id.tv_joinBtn, false);
                    helper.setGone(R.id.studyTo, false);
                    helper.setGone(R.id.tv_live_course_charter_time, false);
                } else {
                    // With material, the button shows only for states 1 to 4. So state 0 or 5
                    // stays hidden, while a recycled button hidden earlier is shown again for a
                    // known state.
                    helper.setGone(R.id.tv_joinBtn, livePlayState >= 1 && livePlayState <= 4);
                    helper.setGone(R.id.studyTo, true);
                    helper.setGone(R.id.tv_live_course_charter_time, true);
                }
                break;
            //节列表
            case TYPE_PROGRAM:
                // Section rows must be ChildCourseCatalogListBean instances for this cast to
                // succeed.
                final LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean programBean = (LiveCourseDetailCatalogEntity.EntityBean.ChildCourseCatalogListBean) item;
                //节名称
                helper.setText(R.id.tv_live_course_program_name, programBean.getCatalogName());
                //节时间
                helper.setText(R.id.tv_live_course_program_time,
                        TimeUtils.getTimeType(programBean.getLessonStartTime(), programBean.getLessonEndTime()));
                //直播状态判断显示
                int livePlayState1 = programBean.getLivePlayState();
                TextView numTv = helper.getView(R.id.tv_serial_number);
                // sort is zero-based and padded to two digits: 0 gives "01", 11 gives "12" and 99
                // gives "100".
                numTv.setText(String.format("%02d", programBean.getSort() + 1));
                //如果没有提问按钮就隐藏
                if (programBean.getMaterial() == null) {
                    helper.setGone(R.id.tv_joinBtn, false);
                    helper.setGone(R.id.studyTo, false);
                } else {
                    // These visibility calls run before the state branch, so its final else can
                    // still hide the button for an unknown state.
                    helper.setGone(R.id.tv_joinBtn, true);
                    helper.setGone(R.id.studyTo, true);
                }
                //按钮
                final TextView positionJoinBtn = helper.getView(R.id.tv_joinBtn);
                LinearLayout layoutProgram = helper.getView(R.id.item_layout_program);
                // Unlike a chapter, every section starts playback on tap once the user is logged
                // in. It sets the activity's catalogId before the play-code request, and the login
                // check matches the chapter's.
                layoutProgram.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断是否登录
                        if (PreferencesUtils.getInt(mContext, Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                            ((ClassroomLiveDetailActivity) mContext).login();
                        } else {//已经登陆，调取播放
                            ((ClassroomLiveDetailActivity) mContext).catalogId = programBean.getId();
                            ((ClassroomLiveDetailActivity) mContext).presenter.getVideoPlayCode(programBean.getCourseId() + "",
                                    programBean.getId() + "", programBean.getCourseId() + "", "0");
                            // As with chapters, the teacher data is posted only when the section
                            // has material.
                            if (programBean.getMaterial() != null) {
                                //传递选择的老师的id到问题区
                                EventBus.getDefault().postSticky(new QaEvent(programBean.getId(),
                                        programBean.getMaterial().getTeacherId(), programBean.getMaterial().isTeacherQuestion()));
                            }
                        }
                    }
                });
                GifImageView gifView=  helper.getView(R.id.gif_live_is_now);
                // The number and the gif are reset on every bind, so a recycled row that was live
                // does not keep the gif in place of the number.
                numTv.setVisibility(View.VISIBLE);
                gifView.setVisibility(View.GONE);
                if (livePlayState1 == 1) {
                    //正在直播
                    positionJoinBtn.setText("正在直播");
                    numTv.setVisibility(View.GONE);
                    gifView.setVisibility(View.VISIBLE);
                    positionJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn);
                    positionJoinBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                    // The number text is cleared while live because the animated indicator takes
                    // its place.
                    numTv.setText("");
                } else if (livePlayState1 == 2) {
                    //未开始 blue
                    positionJoinBtn.setText("未开始");
                    positionJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    positionJoinBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else if (livePlayState1 == 3 && programBean.getReplay() == 1) {
                    //看回放 gray
                    positionJoinBtn.setText("看回放");
                    positionJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    positionJoinBtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));
                } else if (livePlayState1 == 3) {
                    //已结束 gray
                    positionJoinBtn.setText("已结束");
                    positionJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    positionJoinBtn.setTextColor(mContext.getResources().getColor(R.color.col_A9ABAE));

                } else if (livePlayState1 == 4) {
                    //提前进入 blue
                    positionJoinBtn.setText("提前进入");
                    positionJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                    positionJoinBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
                } else {
                    // States outside 1 to 4 hide the button even when the section has material,
                    // overriding the earlier setGone.
                    positionJoinBtn.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }


}
