/*
 * Shows a popup of four tag groups (course type, course label, teacher and year) from which the
 * user picks filters. Each group keeps a list of FlowEntity items, shown through a
 * TagFlowLayoutAdapter in its own TagFlowLayout, and the list's first entry is the all-courses
 * label with id 0. The year list is built once in the constructor, while addData appends
 * server-supplied type, label and teacher entries later. On confirm, the selected item of each
 * group is written into the shared build object and handed to the registered
 * OnFilterOKClickListener, and the popup closes. The clear button asks each layout to rebuild from
 * its adapter.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.FilterPopEntity;
import com.talrivel.saidi.entity.FlowEntity;
import com.talrivel.saidi.entity.SelectEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.TimeUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

public class FilterPop extends BasePopupWindow {

    /**
     * Kept as a field so addData can call notifyDataChanged after appending to keyDatas.
     */
    private final TagFlowLayoutAdapter keyAdapter;
    private TagFlowLayout keyFlowlayout;
    /**
     * Positions in the key layout are indexes into this list, which is how the confirm handler
     * maps a selected position back to an entity.
     */
    private List<FlowEntity> keyDatas;
    private final List<FlowEntity> typeDatas;
    private final TagFlowLayoutAdapter typeAdapter;
    private TagFlowLayout typeFlowlayout;
    private final List<FlowEntity> yearDatas;
    private TagFlowLayout yearFlowlayout;
    private List<FlowEntity> teacherDatas;
    private TagFlowLayout teachFlowLayout;
    private final TagFlowLayoutAdapter teachAdapter;

    public FilterPop(Context context) {
        super(context);
        // The popup closes on the back key or on a touch outside it.
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        // Every group starts with the all-courses entry with id 0, so position 0 is always that
        // choice and entries from addData begin at position 1.
        keyDatas = new ArrayList<>();
        keyDatas.add(new FlowEntity(context.getResources().getString(R.string.all_course), 0));
        typeDatas = new ArrayList<>();
        typeDatas.add(new FlowEntity(context.getResources().getString(R.string.all_course), 0));

        teacherDatas = new ArrayList<>();
        teacherDatas.add(new FlowEntity(context.getResources().getString(R.string.all_course), 0));

        typelists.add(new FlowEntity("全部", 0));
        typelists.add(new FlowEntity(Constant.VIDEO, 1));
        typelists.add(new FlowEntity(Constant.PACKAGE, 2));
        typelists.add(new FlowEntity(Constant.ARTICLE, 3));
        typelists.add(new FlowEntity(Constant.COLUMNS, 4));


        // The range runs from 2014 up to two years past the system year. If getSysYear returns
        // "2020", sysYear is 2023 and the loop adds 2014 through 2022, which is nine entries after
        // the all-courses one.
        int sysYear = Integer.parseInt(TimeUtils.getSysYear()) + 3;
        yearDatas = new ArrayList<>();
        yearDatas.add(new FlowEntity(context.getResources().getString(R.string.all_course), 0));
        for (int i = 2014; i < sysYear; i++) {
            FlowEntity entity = new FlowEntity();
            entity.setEntityName(String.valueOf(i));
            // The id is the year plus one, so 2014 gets id 2015; readers of getId see that value,
            // not the year itself.
            entity.setId(i + 1);
            yearDatas.add(entity);
        }
        keyFlowlayout = (TagFlowLayout) findViewById(R.id.filter_key_flow);
        keyAdapter = new TagFlowLayoutAdapter(keyDatas, keyFlowlayout);
        keyFlowlayout.setAdapter(keyAdapter);
        // Each tag listener only returns true. The selection is held by the TagFlowLayout and read
        // back through getSelectedList when the user confirms.
        keyFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, final int position, FlowLayout parent) {
                return true;
            }
        });
        typeFlowlayout = (TagFlowLayout) findViewById(R.id.filter_type_flowlayout);
        typeAdapter = new TagFlowLayoutAdapter(typeDatas, typeFlowlayout);
        typeFlowlayout.setAdapter(typeAdapter);
        typeFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, final int position, FlowLayout parent) {
                return true;
            }
        });
        yearFlowlayout = (TagFlowLayout) findViewById(R.id.filter_year_flowlayout);
        TagFlowLayoutAdapter tagFlowLayoutAdapter = new TagFlowLayoutAdapter(yearDatas, yearFlowlayout);
        yearFlowlayout.setAdapter(tagFlowLayoutAdapter);
        yearFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, final int position, FlowLayout parent) {
                return true;
            }
        });
        teachFlowLayout = (TagFlowLayout) findViewById(R.id.filter_teach_flow);
        teachAdapter = new TagFlowLayoutAdapter(teacherDatas, typeFlowlayout);
        teachFlowLayout.setAdapter(teachAdapter);
        teachFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, final int position, FlowLayout parent) {
                return true;
            }
        });


        // Confirm collects one FlowEntity per group, passes build to the listener and dismisses
        // the popup.
        TextView doneTv = (TextView) findViewById(R.id.filter_ok);
        doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlowEntity typeId = null;
                // The loop keeps the entity at whichever selected index comes last. If nothing is
                // selected, the value stays null and null is stored.
                Set<Integer> selectedList = typeFlowlayout.getSelectedList();
                for (Integer integer : selectedList) {
                    typeId = typeDatas.get(integer);
                }
                // All four setters run on every confirm, so a group cleared since the last confirm
                // is reset to null rather than keeping its old pick.
                build.setTypeName(typeId);

                FlowEntity keyName = null;
                Set<Integer> selectedList1 = keyFlowlayout.getSelectedList();
                for (Integer integer : selectedList1) {
                    keyName = keyDatas.get(integer);
                }
                build.setKeyWord(keyName);

                FlowEntity teacherId = null;
                Set<Integer> selectedList2 = teachFlowLayout.getSelectedList();
                for (Integer integer : selectedList2) {
                    teacherId = teacherDatas.get(integer);
                }
                build.setTeach(teacherId);

                FlowEntity yearName = null;
                Set<Integer> selectedList3 = yearFlowlayout.getSelectedList();
                for (Integer integer : selectedList3) {
                    yearName = yearDatas.get(integer);
                }
                build.setYear(yearName);

                // The listener is called without a null check, so setOnFilterOKClickListener has
                // to be called before the user can press the confirm button.
                onFilterOKClickListener.onFilterOKClick(build);
                dismiss();
            }
        });
        TextView cleanTv = (TextView) findViewById(R.id.filter_clean);
        cleanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onChanged rebuilds each layout's tag views from its adapter's current data;
                // nothing is passed to the listener.
                typeFlowlayout.onChanged();
                yearFlowlayout.onChanged();
                teachFlowLayout.onChanged();
                keyFlowlayout.onChanged();
            }
        });
    }

    public class TagFlowLayoutAdapter extends TagAdapter<FlowEntity> {
        private final TagFlowLayout flowLayout;

        /**
         * The given layout is stored only as the parent used when inflating tag views.
         */
        public TagFlowLayoutAdapter(List<FlowEntity> datas, TagFlowLayout typeFlowlayout) {
            super(datas);
            this.flowLayout = typeFlowlayout;
        }

        @Override
        public View getView(FlowLayout parent, int position, FlowEntity entity) {
            // attachToRoot is false because the TagFlowLayout adds the returned view itself; the
            // parent only supplies layout params.
            TextView subtrackingTv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_course_list_tv, flowLayout, false);
            subtrackingTv.setText(entity.getEntityName());
            // The entity id is stored as the view tag; the confirm handler reads entities from the
            // data lists by position instead.
            subtrackingTv.setTag(entity.getId());
            return subtrackingTv;
        }
    }

    /**
     * 类型集
     */
    private final List<FlowEntity> typelists = new ArrayList<>();

    /**
     * Built once, so every confirm mutates and passes this same instance. A listener that keeps
     * the reference sees later confirms overwrite it.
     */
    private final FilterPopEntity build = new FilterPopEntity.FilterPopEntityBuilder().build();

    /**
     * Appends entries and never clears them, so calling this twice shows every type, label and
     * teacher twice. A null entity does nothing, a null sub-list is skipped without refreshing its
     * adapter, and the year group is never touched.
     */
    public void addData(SelectEntity selectEntity) {
        SelectEntity.Entity entity = selectEntity.getEntity();
        if (null != entity) {
            //2.类型标签
            List<SelectEntity.Entity.CourseCtypeListBean> typeSelect = entity.getCourseCtypeList();
            if (null != typeSelect) {
                for (SelectEntity.Entity.CourseCtypeListBean typeSbean : typeSelect) {
                    FlowEntity tagEntity = new FlowEntity(typeSbean.getCourseCtypeName(), typeSbean.getId());
                    typeDatas.add(tagEntity);
                }
                 typeAdapter.notifyDataChanged();
            }
            //3.课程标签
            List<SelectEntity.Entity.CourseLableListBean> lableListBeen = entity.getCourseLabelList();
            if (null != lableListBeen) {
                for (SelectEntity.Entity.CourseLableListBean mLableSbean : lableListBeen) {
                    FlowEntity coursetagEntity = new FlowEntity(mLableSbean.getCourseLabelName(), mLableSbean.getId());
                    keyDatas.add(coursetagEntity);
                }
                keyAdapter.notifyDataChanged();
            }


            //4.老师
            List<SelectEntity.Entity.TeacherListBean> teacherListBeen = entity.getTeacherLists();
            if (null != teacherListBeen) {
                for (SelectEntity.Entity.TeacherListBean tbean : teacherListBeen) {
                    FlowEntity entity1 = new FlowEntity(tbean.getTeacherName(), tbean.getId());
                    teacherDatas.add(entity1);
                }
                teachAdapter.notifyDataChanged();
            }
        }

    }

    public interface OnFilterOKClickListener {
        void onFilterOKClick(FilterPopEntity entity);
    }

    /**
     * Null until setOnFilterOKClickListener is called; only the confirm handler reads it.
     */
    private OnFilterOKClickListener onFilterOKClickListener;

    public void setOnFilterOKClickListener(OnFilterOKClickListener onFilterOKClickListener) {
        this.onFilterOKClickListener = onFilterOKClickListener;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        // The layout inflated here must contain the four flow layouts and the two button ids
        // looked up in the constructor.
        return createPopupById(R.layout.popup_filter_from_top);
    }

    @Override
    public View initAnimaView() {
        // Returning null here and from both animation methods below supplies no animation view and
        // no show or exit animation.
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    protected Animation initExitAnimation() {
        return null;
    }

}
