/*
 * Binds the home page's mixed list, where every element must be a DataBean, because the casts
 * throw otherwise. The view type is the bean's item type, except that placeholder beans always get
 * type 0, so a placeholder holder is only ever reused for another placeholder. setValue then
 * dispatches on the item type to fill title, hot course, open class or expert rows. Placeholders
 * show a per-section message and lose their click handling after the base binding.
 */
package com.talrivel.saidi.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseAdapter;
import com.talrivel.saidi.base.BaseHolder;
import com.talrivel.saidi.base.onItemClickListener;
import com.talrivel.saidi.entity.DataBean;
import com.talrivel.saidi.entity.StudyNewEntity;
import com.talrivel.saidi.entity.StudyNewFreeLiveEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.UriUtils;

import java.util.List;

/**
 * 首页混合列表，每行是一个 DataBean：1 标题，2 热门课程，4 公开课，5 专家；
 * 无数据占位行（isEmpty）单独一种视图类型 0，显示该栏目暂无数据，不响应点击。
 */
public class HomeAdapter extends BaseAdapter<BaseHolder, Object> {
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_HOT = 2;
    private static final int TYPE_OPEN = 4;
    private static final int TYPE_TEACHER = 5;

    /**
     * The same list object handed to the base class, kept so getItemViewType and onBindViewHolder
     * can look items up by position.
     */
    private final List<Object> data;

    public HomeAdapter(List<Object> dataList, Context context, onItemClickListener<Object> itemClickListener) {
        super(dataList, context, itemClickListener);
        this.data = dataList;
    }

    @Override
    public int getItemViewType(int position) {
        DataBean bean = (DataBean) data.get(position);
        // E.g. a placeholder bean with item type 2 returns 0, while a normal bean with item type 2
        // returns 2.
        return bean.isEmpty() ? TYPE_EMPTY : bean.getItemType();
    }

    @Override
    protected int layoutId(int viewType) {
        // Type 0, and any type without a case here, uses the placeholder layout.
        switch (viewType) {
            case TYPE_TITLE:
                return R.layout.item_home_title;
            case TYPE_HOT:
                return R.layout.item_home_hot;
            case TYPE_OPEN:
                return R.layout.item_home_open;
            case TYPE_TEACHER:
                return R.layout.item_home_teacher;
            default:
                return R.layout.item_home_empty;
        }
    }

    @Override
    protected BaseHolder getViewHolder(View view, int viewType, ViewGroup parent) {
        return new BaseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // Runs first so that any click listener the base binding attaches is then removed for
        // placeholder rows.
        super.onBindViewHolder(holder, position);
        // 占位行不是条目，不能点
        if (((DataBean) data.get(position)).isEmpty()) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    @Override
    protected void setValue(BaseHolder holder, Object o) {
        DataBean bean = (DataBean) o;
        // Placeholders keep their section's item type, which setEmpty uses to pick the message.
        if (bean.isEmpty()) {
            setEmpty(holder, bean.getItemType());
            return;
        }
        switch (bean.getItemType()) {
            case TYPE_TITLE:
                holder.setText(R.id.home_title_tv, bean.getTitleBean().getTitle());
                break;
            case TYPE_HOT:
                setHot(holder, bean.getHotBean());
                break;
            case TYPE_OPEN:
                setOpen(holder, bean.getLiveBean());
                break;
            case TYPE_TEACHER:
                setTeacher(holder, bean.getTeacherListBean());
                break;
            // Any other item type leaves the row unbound.
            default:
                break;
        }
    }

    private void setEmpty(BaseHolder holder, int itemType) {
        String text;
        // Hot gives the no-hot text and open gives the no-open-class text; every other type, title
        // included, gives the no-expert text.
        if (itemType == TYPE_HOT) {
            text = "暂无热门推荐";
        } else if (itemType == TYPE_OPEN) {
            text = "暂无公开课";
        } else {
            text = "暂无专家";
        }
        holder.setText(R.id.home_empty_tv, text);
    }

    private void setHot(BaseHolder holder, StudyNewEntity.EntityBean.HotCourseListBean hot) {
        // Without the course map no view in the row is set.
        StudyNewEntity.EntityBean.CourseMapBean course = hot.getDataTypeMap();
        if (course == null) {
            return;
        }
        holder.setText(R.id.home_hot_name, course.getCourseName());
        // Adds the initial buy number to the profile's buy count, with a missing profile counting
        // as 0; e.g. 120 + 35 shows "… · 155位学员".
        int learners = course.getInitBuyNum() + (course.getCourseProfile() == null ? 0 : course.getCourseProfile().getBuyCount());
        // Only the first teacher is named; a null or empty teacher list shows the no-expert text
        // instead.
        String teacher = course.getTeacherList() != null && !course.getTeacherList().isEmpty()
                ? course.getTeacherList().get(0).getTeacherName() : "暂无专家";
        holder.setText(R.id.home_hot_teacher, teacher + " · " + learners + "位学员");
        // Free takes precedence: a real price of 0 shows free even for a member course. Otherwise
        // a nonzero member flag adds a suffix, e.g. "¥99  会员课".
        if (course.getRealPrice() == 0) {
            holder.setText(R.id.home_hot_price, "免费");
        } else if (course.getMemberCourse() != 0) {
            holder.setText(R.id.home_hot_price, "¥" + course.getRealPrice() + "  会员课");
        } else {
            holder.setText(R.id.home_hot_price, "¥" + course.getRealPrice());
        }
        holder.setText(R.id.home_hot_type, typeName(course.getCourseTypeKey()));
        SimpleDraweeView image = holder.getView(R.id.home_hot_img);
        if (course.getImageMap() != null && course.getImageMap().getMobileUrlMap() != null) {
            // Uses the large mobile image, resolved against Constant.ONLINEPIC by UriUtils.
            image.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, course.getImageMap().getMobileUrlMap().getLarge()));
        } else {
            // A null URI clears the view so a recycled row does not keep the previous course's
            // image.
            image.setImageURI((Uri) null);
        }
    }

    /**
     * The constant is on the left of each equals, so a null key does not throw; null and unmatched
     * keys fall through to the recorded-course label.
     */
    private String typeName(String courseTypeKey) {
        if ("COLUMNS".equals(courseTypeKey)) {
            return "专栏";
        } else if ("PACKAGE".equals(courseTypeKey)) {
            return "套餐";
        } else if ("ARTICLE".equals(courseTypeKey)) {
            return "文章";
        } else if ("LIVE".equals(courseTypeKey)) {
            return "直播";
        } else if ("SMALL".equals(courseTypeKey)) {
            return "小班课";
        }
        return "录播";
    }

    private void setOpen(BaseHolder holder, StudyNewFreeLiveEntity.EntityBean live) {
        holder.setText(R.id.home_open_name, live.getCourseName());
        holder.setText(R.id.home_open_time, live.getLiveTime());
        String status;
        // 1 is live and 2 is not started; every other value shows ended.
        switch (live.getPlayStatus()) {
            case 1:
                status = "直播中";
                break;
            case 2:
                status = "未开始";
                break;
            default:
                status = "已结束";
                break;
        }
        holder.setText(R.id.home_open_status, status);
        SimpleDraweeView image = holder.getView(R.id.home_open_img);
        image.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, live.getImageUrl()));
    }

    private void setTeacher(BaseHolder holder, StudyNewEntity.EntityBean.TeacherListBean teacher) {
        // Without the teacher map no view in the row is set.
        StudyNewEntity.EntityBean.TeacherMapBean map = teacher.getDataTypeMap();
        if (map == null) {
            return;
        }
        holder.setText(R.id.home_teacher_name, map.getTeacherName());
        holder.setText(R.id.home_teacher_depict, map.getDepict());
        // E.g. 80 users and 12 questions show "80位学员 · 12个回答".
        holder.setText(R.id.home_teacher_count, map.getUserNum() + "位学员 · " + map.getQuestionNum() + "个回答");
        SimpleDraweeView image = holder.getView(R.id.home_teacher_img);
        if (map.getImageMap() != null && map.getImageMap().getMobileUrlMap() != null) {
            image.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, map.getImageMap().getMobileUrlMap().getLarge()));
        } else {
            image.setImageURI((Uri) null);
        }
    }
}
