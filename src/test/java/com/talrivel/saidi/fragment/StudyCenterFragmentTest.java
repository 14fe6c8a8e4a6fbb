/*
 * Seeds the shared store with two purchases and two study records, then opens the study centre
 * from the Me tab and checks it against that data. It goes on to sort, filter, show the data-rule
 * dialog, open the three web pages and open a course detail. Every step works on the same
 * StudyCenterActivity and its two RecyclerViews, so the order matters. Sorting comes before
 * filtering, and the final tap expects the filter to have left only course 1001 at index 0.
 */
package com.talrivel.saidi.fragment;

import static com.talrivel.saidi.Screens.click;
import static com.talrivel.saidi.Screens.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.H5Activity;
import com.talrivel.saidi.activity.StudyCenterActivity;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saidi.v2.coursedetail.LiveDetailNewV2Act;

import backend.Store;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StudyCenterFragmentTest {

    /** COURSE-15: with a free course taken today, a live one yesterday and 25 hours studied in all, the study centre shows the counters and the hours, filters, sorts and opens each page. */
    @Test
    public void studyCentreFromMe() {
        Store store = Host.server().store();
        // Holding the store's monitor while seeding keeps any other code that locks on the store
        // from seeing half of the seed.
        synchronized (store) {
            store.addBuy(1, 1001, 0);
            // Back-dated by 86,400,000 ms, one day, so only the purchase of course 1001 counts as
            // taken today.
            store.addBuy(1, 1006, 0).createTime = Store.format(System.currentTimeMillis() - 86_400_000L);
            Store.StudyRecord live = new Store.StudyRecord();
            live.userId = 1;
            live.catalogId = 10062;
            live.type = "LIVE";
            // Study time is in seconds: 600 s / 60 = 10, the "10" minutes asserted for today.
            live.studyTime = 600;
            live.updated = System.currentTimeMillis();
            store.studyRecords.put("live", live);
            Store.StudyRecord earlier = new Store.StudyRecord();
            earlier.userId = 1;
            earlier.type = "VIDEO";
            // 90,000 − 600 = 89,400 s. With the live record's 600 s that makes 90,000 s, or 25
            // hours, the value asserted for study_center_hour. Updated three days ago, it adds to
            // the total but not to today's minutes.
            earlier.studyTime = 25 * 3600 - 600;
            earlier.updated = System.currentTimeMillis() - 3 * 86_400_000L;
            store.studyRecords.put("earlier", earlier);
        }

        Screens.click(Screens.openMe(1, "学员小张").findViewById(R.id.me_my_course));
        StudyCenterActivity centre = Screens.next(StudyCenterActivity.class);
        RecyclerView counters = centre.findViewById(R.id.study_center_detail_list_view);
        RecyclerView courses = centre.findViewById(R.id.study_center_course_list_view);
        // Both lists load asynchronously, so the test waits for both: six counters and at least
        // the two seeded courses.
        Host.await(() -> counters.getAdapter().getItemCount() == 6 && courses.getAdapter().getItemCount() >= 2);
        assertTrue(Screens.texts(root(centre)).contains("学员小张"));
        // Each counter shows three texts (value, unit, label), so the first 12 texts cover the
        // first four of the six counters.
        assertEquals(Arrays.asList("10", "分钟", "今日学习", "1", "天", "连续学习", "0", "节", "完成课程", "1", "场", "参加直播"),
                Screens.texts(counters).subList(0, 12));
        assertEquals("25", Screens.text(centre, R.id.study_center_hour));
        assertEquals(Arrays.asList("一级建造师《建设工程经济》精讲班", "执业药师 药学专业知识（一）直播精讲"), names(courses));

        click(root(centre), "排序");
        // After sorting, the live course moves to the top.
        Host.await(() -> names(courses).get(0).startsWith("执业药师"));
        Screens.clickItem(courses, 0);
        // The live detail screen is checked through the next started intent's component, not by
        // building the activity.
        assertEquals(LiveDetailNewV2Act.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        click(root(centre), "筛选");
        // The filter dialog is found by its fragment tag. Typing part of a course name and
        // confirming leaves only the matching course.
        DialogFragment filter = (DialogFragment) centre.getSupportFragmentManager().findFragmentByTag("StudyCenterFilterDialog");
        ((EditText) filter.getDialog().findViewById(R.id.filter_course_name)).setText("建设工程");
        filter.getDialog().findViewById(R.id.filter_confirm).performClick();
        Host.await(() -> names(courses).equals(Arrays.asList("一级建造师《建设工程经济》精讲班")));

        click(root(centre), "数据规则");
        DialogFragment rule = (DialogFragment) centre.getSupportFragmentManager().findFragmentByTag("DataRuleDialog");
        assertTrue(Screens.texts(rule.getDialog().getWindow().getDecorView()).contains("我知道了"));
        rule.dismiss();

        // Each row pairs a tappable label with the URL that H5Activity must receive in its "url"
        // extra.
        String[][] pages = {{"排行榜", Address.STUDY_RANKING}, {"学习趋势", Address.STUDY_TREND}, {"直播课表", Address.LIVE_SCHEDULE_URL}};
        for (String[] page : pages) {
            click(root(centre), page[0]);
            H5Activity h5 = Screens.next(H5Activity.class);
            assertEquals(page[1], h5.getIntent().getStringExtra("url"));
        }

        Screens.clickItem(courses, 0);
        // The filter left course 1001 alone at index 0, so its detail opens with that id.
        assertEquals(1001, Screens.next(CourseDetailV2Activity.class).getIntent().getIntExtra(Constant.COURSEID, 0));
    }

    /**
     * Returns the course titles shown, in display order. It keeps only texts containing "精讲",
     * which both seeded titles contain, dropping every other text in the rows.
     */
    private static List<String> names(RecyclerView list) {
        Screens.itemAt(list, 0);  // laid out as on a phone screen
        return Arrays.asList(Screens.texts(list).stream().filter(t -> t.contains("精讲")).toArray(String[]::new));
    }
}
