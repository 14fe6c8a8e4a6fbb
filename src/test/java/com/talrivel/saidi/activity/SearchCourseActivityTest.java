package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.community.ClassDetailsActivity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** COURSE-3: course search from Discover's category page, with history; class-group search and join. */
@RunWith(RobolectricTestRunner.class)
public class SearchCourseActivityTest {

    private static void search(SearchCourseActivity screen, String word) {
        EditText edit = screen.findViewById(R.id.search_edit);
        shadowOf(screen).setCurrentFocus(edit);  // the user taps into the box
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchesCoursesKeepsHistoryAndJoinsAClass() {
        Host.server().store().addBuy(1, 1001, 0);
        Host.signIn(1);
        Screens.discover(R.id.cl_classification_search);
        SearchCourseActivity courses = Screens.next(SearchCourseActivity.class);
        search(courses, "冲刺");
        RecyclerView found = courses.findViewById(R.id.search_recyclerView);
        Host.await(() -> found.getAdapter().getItemCount() == 2);
        Screens.clickItem(found, 1);
        assertEquals(1010, Screens.next(CourseDetailV2Activity.class).getIntent().getIntExtra(Constant.COURSEID, 0));
        SearchCourseActivity again = Robolectric.buildActivity(SearchCourseActivity.class).setup().get();
        assertEquals("[冲刺]", Screens.texts(again.findViewById(R.id.search_flowlayout)).toString());

        Intent classMode = new Intent(RuntimeEnvironment.getApplication(), SearchCourseActivity.class)
                .putExtra(Constant.IS_SERCH_CLASS, true);
        SearchCourseActivity classes = Robolectric.buildActivity(SearchCourseActivity.class, classMode).setup().get();
        search(classes, "一建");
        RecyclerView groups = classes.findViewById(R.id.search_recyclerView);
        Host.await(() -> Screens.texts(groups).contains("一建经济 刷题打卡班"));
        Screens.clickItem(groups, 0);
        assertEquals("602", Screens.next(ClassDetailsActivity.class).getIntent().getStringExtra(Constant.CLASS_ID_KEY));
        Screens.itemAt(groups, 0).findViewById(R.id.item_class_all_join).performClick();
        Host.await(() -> "加入班级成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
