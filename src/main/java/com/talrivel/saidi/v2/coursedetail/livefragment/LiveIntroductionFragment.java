/*
 * Hosts a live course's introduction pages as child fragments inside a MultiTypeView.
 * onViewCreated reads the course id, catalog id, source, live flag, the comment and interactive
 * switches and the serialized LiveCourseDetailEntity from the arguments. It then builds
 * FragmentData entries in a fixed order: the description page always, the feedback page only when
 * comment is true, and the interactive page only when interactive is true. Every entry gets the
 * same five values, and MultiTypeAdapter with ItemBinderFactory turns the entries into fragments.
 */
package com.talrivel.saidi.v2.coursedetail.livefragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.multitype.ItemBinderFactory;
import com.shizhefei.view.multitype.MultiTypeAdapter;
import com.shizhefei.view.multitype.MultiTypeView;
import com.shizhefei.view.multitype.provider.FragmentData;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.LiveCourseDetailEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.v2.coursedetail.coursefragment.CourseDetailFeedbackV2Fragment;
import com.talrivel.saidi.v2.coursedetail.coursefragment.LiveInteractiveV2Fragment;

import java.util.ArrayList;
import java.util.List;

public class LiveIntroductionFragment extends Fragment {
    public MultiTypeView courseDetailListView;
    private int courseId;
    private int catalogId;
    private String from;
    private boolean isLive;
    private boolean comment;
    private boolean interactive;
    private LiveCourseDetailEntity datas;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_introduction, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        courseDetailListView = view.findViewById(R.id.courseDetailListView);
        Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults: ids 0, from null, both switches false
        // and datas null. Only the description page is then built, and it needs 'liveDetail',
        // which it reads in initView.
        if (arguments != null) {
            courseId = arguments.getInt(Constant.COURSEID, 0);
            catalogId = arguments.getInt(Constant.CATALOG_ID,0);
            from = arguments.getString("from","");
            isLive = arguments.getBoolean("isLive", false);
            comment = arguments.getBoolean("comment", false);
            interactive = arguments.getBoolean("interactive",false);
            datas = (LiveCourseDetailEntity) arguments.getSerializable("liveDetail");
        }
        List<FragmentData> list = new ArrayList<FragmentData>();
        // Of the values put here, LiveDetailNewDescV2Frg reads only 'liveDetail' and takes the
        // course id from that entity rather than from COURSEID.
        FragmentData fragmentData = new FragmentData(LiveDetailNewDescV2Frg.class, "details");
        fragmentData.putInt(Constant.COURSEID,courseId);
        fragmentData.putInt(Constant.CATALOG_ID, catalogId);
        fragmentData.putString("from", from);
        fragmentData.putBoolean("isLive", isLive);
        fragmentData.putSerializable("liveDetail", datas);
        list.add(fragmentData);
        if(comment){
            FragmentData feedBackFragmentData = new FragmentData(CourseDetailFeedbackV2Fragment.class, "feedback");
            feedBackFragmentData.putInt(Constant.COURSEID,courseId);
            feedBackFragmentData.putInt(Constant.CATALOG_ID, catalogId);
            feedBackFragmentData.putString("from", from);
            feedBackFragmentData.putBoolean("isLive", isLive);
            feedBackFragmentData.putSerializable("liveDetail", datas);
            list.add(feedBackFragmentData);
        }
        if (interactive) {
            FragmentData interactiveData = new FragmentData(LiveInteractiveV2Fragment.class, "interactive");
            interactiveData.putInt(Constant.COURSEID,courseId);
            interactiveData.putInt(Constant.CATALOG_ID, catalogId);
            interactiveData.putString("from", from);
            interactiveData.putBoolean("isLive", isLive);
            interactiveData.putSerializable("liveDetail", datas);
            list.add(interactiveData);
        }
        // The child fragment manager ties the hosted page fragments to this fragment rather than
        // to the activity.
        ItemBinderFactory factory = new ItemBinderFactory(getChildFragmentManager());
        MultiTypeAdapter adapter = new MultiTypeAdapter(list, factory);
        courseDetailListView.setAdapter(adapter);
    }
}
