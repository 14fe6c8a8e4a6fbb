/*
 * Adds two subscriptions for user 1 straight into the store: a category and a teacher. It then
 * checks the three pager tabs of My subscriptions. The teacher tab shows the teacher and the
 * category tab the category. The course tab holds courses from both, and its search box narrows
 * them. page() switches tabs and returns each tab's list. rows() and names() read adapter data
 * rather than views, so rows out of view still count.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import backend.Store;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.entity.SubListEntity;
import com.talrivel.saidi.util.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** COURSE-16: My subscriptions lists the subscribed teacher (LIVE-13 subscribes), a category and their courses. */
@RunWith(RobolectricTestRunner.class)
public class MySubscriptActivityTest {

    private static RecyclerView page(MySubscriptActivity subs, int index) {
        ViewPager pager = subs.findViewById(R.id.vp_sub);
        pager.setCurrentItem(index);
        // Selecting a page queues fragment work, so the looper is idled before the page's view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.sub_rv);
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data, not its attached children, so scrolled-out rows are included.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The course names the list holds, shown or scrolled out. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // The course tab's rows are SubListEntity.EntityBean.ListBean items, from which the
            // course name is taken.
            names.add(((SubListEntity.EntityBean.ListBean) row).getCourseName());
        }
        return names;
    }

    /** User 1's subscription of a category ("1") or a teacher ("2"). */
    private static Store.Subscription subscription(int id, String type, String dataId) {
        Store.Subscription subscription = new Store.Subscription();
        subscription.id = id;
        subscription.userId = 1;
        subscription.type = type;
        subscription.dataId = dataId;
        subscription.status = "1";
        return subscription;
    }

    @Test
    public void subscribedTeacherCategoryAndTheirCoursesShow() {
        Store store = Host.server().store();
        synchronized (store) {
            store.subscriptions.add(subscription(90, "1", "53"));  // 执业药师
            store.subscriptions.add(subscription(91, "2", "301"));  // 王建国
        }
        Screens.click(Screens.openMe(1, "学员小张").findViewById(R.id.me_my_sub));
        MySubscriptActivity subs = Screens.next(MySubscriptActivity.class);
        RecyclerView teacherTab = page(subs, 0);
        Host.await(() -> Screens.texts(teacherTab).contains("王建国"));
        RecyclerView categoryTab = page(subs, 1);
        Host.await(() -> Screens.texts(categoryTab).contains("执业药师"));
        RecyclerView courseTab = page(subs, 2);
        // The course tab lists courses from both subscriptions, one from each of the two names
        // checked.
        Host.await(() -> names(courseTab).containsAll(Arrays.asList("一级建造师《项目管理》冲刺班", "执业药师《药学专业知识（一）》精讲")));
        EditText search = subs.findViewById(R.id.search_course);
        search.setText("冲刺");
        // Sends the keyboard search action, which runs the search with the typed text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching for the typed word leaves one row, the only course name that contains it.
        Host.await(() -> rows(courseTab) == 1);
        assertTrue(Screens.texts(courseTab).contains("一级建造师《项目管理》冲刺班"));

        Screens.clickItem(categoryTab, 0);
        // Tapping the category opens the course list with the subscription's dataId, 53, as its
        // COURSEID extra.
        assertEquals(53, Screens.next(CourseListActivity.class).getIntent().getIntExtra(Constant.COURSEID, 0));
    }
}
