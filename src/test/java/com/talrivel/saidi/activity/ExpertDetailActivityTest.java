/*
 * Covers a teacher's detail page opened from Discover's teacher list. Subscribing toggles the
 * label, and paging loads a second page of questions for the first teacher or of courses for the
 * third. Extra seed rows are added under the store's lock before the screens open, so each list
 * has a second page. loadMore waits for any running load-more to end, idling the main looper a
 * second per check. It then starts a load-more and waits for the expected count. The second test
 * stops the server during paging and checks that the page is asked again.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.BackendServer;
import backend.Seed;
import backend.Store;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** LIVE-13: a teacher's page: subscribe and unsubscribe, page his questions or courses, open one. */
@RunWith(RobolectricTestRunner.class)
public class ExpertDetailActivityTest {

    /** The teacher at the position of the teachers' list, opened as the app opens his page. */
    private static ExpertDetailActivity open(RecyclerView teachers, int position) {
        Screens.clickItem(teachers, position);
        return Screens.next(ExpertDetailActivity.class);
    }

    private static void loadMore(ExpertDetailActivity expert, RecyclerView list, int items) {
        BGARefreshLayout refresh = expert.findViewById(R.id.expert_detail_refresh);
        Host.await(() -> {
            // Idling a second per poll lets delayed main-thread work, such as ending a load-more,
            // run before the check.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return !refresh.isLoadingMore();
        });
        // A load-more is started only after isLoadingMore is false.
        refresh.beginLoadingMore();
        Host.await(() -> list.getAdapter().getItemCount() == items);
    }

    /** Ten more questions for 王建国, so that his list has a second page. */
    private static void tenMoreQuestions(Store store) {
        for (int i = 0; i < 10; i++) {
            Seed.ExpertQuestion question = new Seed.ExpertQuestion();
            // Ids run 9000 to 9009, and each question is tied to teacher 301 and asked by user 2.
            question.id = 9000 + i;
            question.userId = 2;
            question.teacherId = 301;
            question.content = "问题" + i;
            store.seed.expertQuestions.add(question);
        }
    }

    @Test
    public void subscribesAndPagesQuestionsThenCourses() {
        Store store = Host.server().store();
        synchronized (store) {
            tenMoreQuestions(store);
            for (int i = 0; i < 10; i++) {
                // A round trip through Gson gives an independent copy of course 1012, whose id is
                // changed without touching the original.
                Seed.Course copy = new Gson().fromJson(new Gson().toJson(store.course(1012)), Seed.Course.class);
                copy.id = 1900 + i;
                store.seed.courses.add(copy);
            }
        }
        Host.signIn(1);
        Screens.discover(R.id.discover_teacher);
        RecyclerView teachers = Screens.next(TeacherActivity.class).findViewById(R.id.chexper_rec);
        Host.await(() -> teachers.getAdapter().getItemCount() == 4);
        // Position 0 of the teacher list is the first teacher, whose questions are listed.
        ExpertDetailActivity expert = open(teachers, 0);  // 王建国, ¥10 a question
        RecyclerView list = expert.findViewById(R.id.expert_detail_recyclerView);
        TextView star = expert.findViewById(R.id.tv_star_status);
        Host.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        assertTrue(Screens.texts(list).contains("¥10/次 "));

        Screens.click(star);
        // After subscribing, the label must flip and the list must still hold 11 items.
        Host.await(() -> "取消订阅".equals(star.getText().toString()) && list.getAdapter().getItemCount() == 11);
        Screens.click(star);
        Host.await(() -> "订阅".equals(star.getText().toString()));

        // The second page adds one item, for 12.
        loadMore(expert, list, 12);
        Screens.clickItem(list, 1);
        assertTrue(Screens.next(QuestionDetailActivity.class).getIntent().getIntExtra(Constant.QUESTIONID_KEY, 0) > 0);

        // Position 2 of the same teacher list lists courses instead of questions.
        ExpertDetailActivity courses = open(teachers, 2);  // 陈立峰, his courses
        RecyclerView courseList = courses.findViewById(R.id.expert_detail_recyclerView);
        Host.await(() -> courseList.getAdapter() != null && courseList.getAdapter().getItemCount() == 11);
        // The course list grows from 11 to 13 with the second page.
        loadMore(courses, courseList, 13);
        Screens.clickItem(courseList, 1);
        assertTrue(Screens.next(CourseDetailV2Activity.class).getIntent().getIntExtra(Constant.COURSEID, 0) > 0);
    }

    @Test
    public void failedQuestionPageIsAskedAgain() {
        Store store = Host.server().store();
        synchronized (store) {
            tenMoreQuestions(store);
        }
        Screens.discover(R.id.discover_teacher);
        RecyclerView teachers = Screens.next(TeacherActivity.class).findViewById(R.id.chexper_rec);
        Host.await(() -> teachers.getAdapter().getItemCount() == 4);
        ExpertDetailActivity expert = open(teachers, 0);
        RecyclerView list = expert.findViewById(R.id.expert_detail_recyclerView);
        Host.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);

        // With the server stopped the load-more cannot succeed, and the wait ends once the layout
        // leaves its loading state.
        BackendServer.stop();
        BGARefreshLayout refresh = expert.findViewById(R.id.expert_detail_refresh);
        refresh.beginLoadingMore();
        Host.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return !refresh.isLoadingMore();
        });
        // The restarted store lacks the extra questions, so they are added again before the retry.
        Store restarted = Host.server().store();  // the stand-in starts again with only its seed
        synchronized (restarted) {
            tenMoreQuestions(restarted);
        }
        // Reaching 12 shows the failed page was asked for again rather than skipped.
        loadMore(expert, list, 12);
    }
}
