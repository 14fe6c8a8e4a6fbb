/*
 * Robolectric tests of global search from Home. One search fills course, exam paper, news and
 * teacher lists. Tapping entries opens course detail, an article, the login screen for a paper and
 * a teacher's detail. The terms are kept as history that can be replayed and cleared through a
 * confirmation dialog. A second test adds a course without a type key and checks that it still
 * opens CourseDetailV2Activity.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import backend.Seed;
import backend.Store;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** COURSE-4 and ME-24: global search from Home: courses, papers, articles (the news item opens), teachers, kept history. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsActivityTest {

    /**
     * Unlike the course search helper, no focus is set; the text and the search action are enough
     * for this screen.
     */
    private static void search(SearchResultsActivity screen, String word) {
        EditText edit = screen.findViewById(R.id.searchResultsEdit);
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchOpensCourseArticleAndTeacherAndKeepsHistory() {
        Host.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.searchHome).performClick();
        SearchResultsActivity screen = Screens.next(SearchResultsActivity.class);
        RecyclerView courses = screen.findViewById(R.id.courseListView);
        search(screen, "建造师");
        // Five courses match the word; the paper and news lists are filled by the same search.
        Host.await(() -> courses.getAdapter().getItemCount() == 5);
        assertTrue(Screens.texts(screen.findViewById(R.id.examListView)).contains("2023年一级建造师《建设工程经济》真题（节选）"));
        RecyclerView news = screen.findViewById(R.id.newsListView);

        Screens.clickItem(courses, 0);
        assertEquals(1001, Screens.nextIntent(CourseDetailV2Activity.class).getIntExtra(Constant.COURSEID, 0));
        // News results may arrive after the courses, so the test waits for the article title
        // before tapping it.
        Host.await(() -> Screens.texts(news).contains("2024年一级建造师考试报名时间公布"));
        // The row is found by its title rather than a fixed position, so the order of news results
        // does not matter.
        Screens.clickItem(news, Screens.texts(news).indexOf("2024年一级建造师考试报名时间公布"));
        InformationDetailActivity article = Screens.next(InformationDetailActivity.class);
        Host.await(() -> Screens.texts(article.getWindow().getDecorView()).contains("2024年一级建造师考试报名时间公布"));
        Screens.clickItem(screen.findViewById(R.id.examListView), 0);
        // No user is signed in here, so opening an exam paper goes to LoginActivity.
        Screens.next(LoginActivity.class);

        search(screen, "王建国");
        RecyclerView teachers = screen.findViewById(R.id.teacherListView);
        // A second search replaces the earlier results: one course and one teacher match the name.
        Host.await(() -> courses.getAdapter().getItemCount() == 1 && teachers.getAdapter().getItemCount() == 1);
        Screens.clickItem(teachers, 0);
        assertEquals(301, Screens.next(ExpertDetailActivity.class).getIntent().getIntExtra(Constant.TEACHERID_KEY, 0));

        SearchResultsActivity again = Robolectric.buildActivity(SearchResultsActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.recordListView);
        assertTrue(Screens.texts(history).containsAll(Arrays.asList("建造师", "王建国")));
        // Tapping a history entry repeats that search, bringing back the same five courses.
        Screens.clickItem(history, Screens.texts(history).indexOf("建造师"));
        Host.await(() -> ((RecyclerView) again.findViewById(R.id.courseListView)).getAdapter().getItemCount() == 5);
        again.findViewById(R.id.recordRemove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing history asks for confirmation first; idling lets the dialog show before its
        // positive button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.usual_dialog_positive).performClick();
        // A new screen shows an empty history list, so the clear was saved rather than only hiding
        // the list.
        assertEquals(0, Robolectric.buildActivity(SearchResultsActivity.class).setup().get()
                .<RecyclerView>findViewById(R.id.recordListView).getAdapter().getItemCount());
    }

    /** A course found without a type key opens the general course detail. */
    @Test
    public void courseWithoutTypeOpensCourseDetail() {
        Store store = Host.server().store();
        synchronized (store) {
            // The course has no courseTypeKey, no price and no summary; status 1 alone makes it
            // findable.
            Seed.Course course = new Seed.Course();
            course.id = 1100;
            course.courseName = "财务报表分析";
            course.status = 1;
            store.seed.courses.add(course);
        }
        SearchResultsActivity screen = Robolectric.buildActivity(SearchResultsActivity.class).setup().get();
        RecyclerView courses = screen.findViewById(R.id.courseListView);
        search(screen, "报表分析");
        Host.await(() -> Screens.texts(courses).contains("财务报表分析"));
        Screens.clickItem(courses, 0);
        assertEquals(1100, Screens.nextIntent(CourseDetailV2Activity.class).getIntExtra(Constant.COURSEID, 0));
    }
}
