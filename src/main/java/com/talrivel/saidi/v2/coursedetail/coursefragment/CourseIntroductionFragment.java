/*
 * Hosts the course detail sections as items of one MultiTypeView, each item a child fragment built
 * from a FragmentData with its own arguments. Arguments are read in onViewCreated, so the comment
 * and interactive flags decide the sections each time the view is built. Scroll listeners the host
 * adds before the view exists are queued and attached once the list view is found, so the host may
 * add them before or after view creation.
 */
package com.talrivel.saidi.v2.coursedetail.coursefragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.multitype.ItemBinderFactory;
import com.shizhefei.view.multitype.MultiTypeAdapter;
import com.shizhefei.view.multitype.MultiTypeView;
import com.shizhefei.view.multitype.provider.FragmentData;
import com.talrivel.saidi.R;
import com.talrivel.saidi.fragment.CourseDetailDirectoryFragment;
import com.talrivel.saidi.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情页的各区块排成一个列表：详情、目录总是有，评价和互动按参数决定
 */
public class CourseIntroductionFragment extends Fragment {
    public MultiTypeView courseDetailListView;
    private int courseId;
    private String classId;
    private String courseType;
    private String orderNo;
    private boolean comment;
    private boolean interactive;
    /**
     * 列表建好之前宿主加的滚动监听，建好时挂上
     */
    private final List<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        // Once the list view exists the listener is attached directly. Before that it is queued.
        if (courseDetailListView != null) {
            courseDetailListView.addOnScrollListener(listener);
        } else {
            scrollListeners.add(listener);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_introduction, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        courseDetailListView = view.findViewById(R.id.courseDetailListView);
        // Queued listeners are attached before the adapter is set. The queue is not cleared here.
        for (RecyclerView.OnScrollListener listener : scrollListeners) {
            courseDetailListView.addOnScrollListener(listener);
        }
        Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults: course id 0, null strings, and both
        // optional sections off.
        if (arguments != null) {
            courseId = arguments.getInt(Constant.COURSEID, 0);
            classId = arguments.getString(Constant.CLASS_ID_KEY);
            courseType = arguments.getString(Constant.COURSE_TYPE_KEY);
            orderNo = arguments.getString(Constant.ORDER_NUM_KEY);
            comment = arguments.getBoolean("comment", false);
            interactive = arguments.getBoolean("interactive", false);
        }
        // 顺序即显示顺序：详情、评价、目录、互动（宿主的“互动”页签滚到第 2 项）
        List<FragmentData> list = new ArrayList<FragmentData>();
        // Positions depend on the flags. With both flags on, details is 0, feedback 1, catalog 2
        // and interactive 3. With comment off, catalog is 1 and interactive is 2.
        FragmentData detailData = new FragmentData(CourseDetailV2Fragment.class, "details");
        detailData.putInt(Constant.COURSEID, courseId);
        detailData.putString(Constant.CLASS_ID_KEY, classId);
        detailData.putString(Constant.COURSE_TYPE_KEY, courseType);
        detailData.putString(Constant.ORDER_NUM_KEY, orderNo);
        list.add(detailData);
        if (comment) {
            FragmentData feedBackData = new FragmentData(CourseDetailFeedbackV2Fragment.class, "feedback");
            feedBackData.putInt(Constant.COURSEID, courseId);
            // Catalog id 0 makes the feedback section load the whole course's reviews.
            feedBackData.putInt(Constant.CATALOG_ID, 0);
            feedBackData.putString(Constant.COURSE_TYPE_KEY, courseType);
            list.add(feedBackData);
        }
        FragmentData catalogData = new FragmentData(CourseDetailDirectoryFragment.class, "catalog");
        catalogData.putInt(Constant.COURSEID, courseId);
        catalogData.putString(Constant.COURSE_TYPE_KEY, courseType);
        list.add(catalogData);
        if (interactive) {
            FragmentData interactiveData = new FragmentData(LiveInteractiveV2Fragment.class, "interactive");
            interactiveData.putInt(Constant.COURSEID, courseId);
            interactiveData.putInt(Constant.CATALOG_ID, 0);
            interactiveData.putString("from", "CourseDetailV2Activity");
            interactiveData.putBoolean("isLive", false);
            list.add(interactiveData);
        }
        // The child fragment manager makes the section fragments belong to this fragment, so they
        // follow its lifecycle.
        ItemBinderFactory factory = new ItemBinderFactory(getChildFragmentManager());
        MultiTypeAdapter adapter = new MultiTypeAdapter(list, factory);
        courseDetailListView.setAdapter(adapter);
    }
}
