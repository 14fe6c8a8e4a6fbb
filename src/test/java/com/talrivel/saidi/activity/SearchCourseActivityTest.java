/*
 * A Robolectric test of course search opened from Discover's category search as user 1. It types a
 * word and fires the keyboard's search action. It opens the second hit and checks its course id,
 * then builds a new search screen to show that the word was kept as history.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** COURSE-3: course search from Discover's category page, with history (TopicDetailsActivityTest searches class groups). */
@RunWith(RobolectricTestRunner.class)
public class SearchCourseActivityTest {

    /**
     * Submits a search the way the keyboard does: it focuses the box, sets the text and sends
     * IME_ACTION_SEARCH to the field's editor-action handling.
     */
    private static void search(SearchCourseActivity screen, String word) {
        EditText edit = screen.findViewById(R.id.search_edit);
        shadowOf(screen).setCurrentFocus(edit);  // the user taps into the box
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchesCoursesAndKeepsTheHistory() {
        Host.server();
        Host.signIn(1);
        Screens.discover(R.id.cl_classification_search);
        SearchCourseActivity courses = Screens.next(SearchCourseActivity.class);
        search(courses, "冲刺");
        RecyclerView found = courses.findViewById(R.id.search_recyclerView);
        // Two seeded courses match the word; the second, at position 1, is course 1010.
        Host.await(() -> found.getAdapter().getItemCount() == 2);
        Screens.clickItem(found, 1);
        assertEquals(1010, Screens.next(CourseDetailV2Activity.class).getIntent().getIntExtra(Constant.COURSEID, 0));
        SearchCourseActivity again = Robolectric.buildActivity(SearchCourseActivity.class).setup().get();
        // A freshly built screen shows the saved history in its flow layout, with the one searched
        // word as the only entry.
        assertEquals("[冲刺]", Screens.texts(again.findViewById(R.id.search_flowlayout)).toString());
    }
}
