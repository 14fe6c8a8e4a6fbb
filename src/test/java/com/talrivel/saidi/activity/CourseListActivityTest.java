/*
 * Opens the home tab, taps the second subject and checks that category's course list. The list
 * first shows five courses. A load-more is then started, and once the loading cover over the list
 * hides, the count must still be five, so no rows are repeated. Tapping the first row passes
 * course id 1003 to the detail screen.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** COURSE-2: one category's courses from the home subjects; load-more asks for the next page. */
@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {

    @Test
    public void homeSubjectListsItsCoursesAndPagesWithoutRepeats() {
        Host.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView subjects = main.findViewById(R.id.rec_type);
        // The subject list is filled after loading, so position 1 exists only once the count
        // passes 1.
        Host.await(() -> subjects.getAdapter().getItemCount() > 1);
        Screens.clickItem(subjects, 1);  // 会计职称
        CourseListActivity list = Screens.next(CourseListActivity.class);
        RecyclerView courses = list.findViewById(R.id.courseList_recyclerView);
        Host.await(() -> courses.getAdapter().getItemCount() == 5);

        ((BGARefreshLayout) list.findViewById(R.id.courseList_refresh)).beginLoadingMore();
        ViewGroup frame = list.findViewById(R.id.course_list_stateView);
        // The wait below watches this last child, so it relies on the cover being added after the
        // list in the frame.
        View cover = frame.getChildAt(frame.getChildCount() - 1);  // the loading cover over the list
        Host.await(() -> !cover.isShown());
        // Still five after the load-more means the next page added no rows.
        assertEquals(5, courses.getAdapter().getItemCount());

        Screens.clickItem(courses, 0);
        assertEquals(1003, Screens.next(CourseDetailV2Activity.class).getIntent().getIntExtra(Constant.COURSEID, 0));
    }
}
