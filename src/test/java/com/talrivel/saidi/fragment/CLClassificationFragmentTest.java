/*
 * Tests the course-choosing paths on Discover: from the expert list, the first expert's ask button
 * opens the question screen with that expert's id, and on the main screen the first tag of the
 * first category row opens that category's course list. Host starts the backend and signs in user
 * 1, Screens opens the Discover entry and follows each next screen, and waits cover every list
 * that loads from the backend.
 */
package com.talrivel.saidi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.CourseListActivity;
import com.talrivel.saidi.activity.MainActivity;
import com.talrivel.saidi.activity.PutQuestionActivity;
import com.talrivel.saidi.activity.TeacherActivity;
import com.talrivel.saidi.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** COURSE-21: choose lessons on Discover by category (tag to its courses) or by expert (ask a question). */
@RunWith(RobolectricTestRunner.class)
public class CLClassificationFragmentTest {

    @Test
    public void categoryTagListsItsCoursesAndExpertRowAsks() {
        Host.server();
        Host.signIn(1);
        // Screens.discover returns the main screen after clicking the teacher entry, so it can be
        // used again after the expert screens.
        MainActivity main = Screens.discover(R.id.discover_teacher);
        RecyclerView experts = Screens.next(TeacherActivity.class).findViewById(R.id.chexper_rec);
        // The expert list loads asynchronously, and four rows are expected from the backend.
        Host.await(() -> experts.getAdapter().getItemCount() == 4);
        Screens.itemAt(experts, 0).findViewById(R.id.exper_put_question).performClick();
        assertEquals(301, Screens.next(PutQuestionActivity.class).getIntent().getIntExtra(Constant.TEACHERID_KEY, 0));

        RecyclerView categories = main.findViewById(R.id.cl_classification_list);
        Host.await(() -> Screens.texts(categories).contains("建筑工程"));
        ((ViewGroup) Screens.itemAt(categories, 0).findViewById(R.id.item_choose_lesson_flowlayout)).getChildAt(0).performClick();
        CourseListActivity list = Screens.next(CourseListActivity.class);
        assertEquals(11, list.getIntent().getIntExtra(Constant.COURSEID, 0));
        RecyclerView courses = list.findViewById(R.id.courseList_recyclerView);
        // The course list loads after the screen opens, and three courses are expected for
        // category id 11.
        Host.await(() -> courses.getAdapter().getItemCount() == 3);
        assertTrue(Screens.texts(courses).contains("一级建造师 全科通关套餐"));
    }
}
