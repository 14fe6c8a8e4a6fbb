package com.talrivel.saidi.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import backend.Seed;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.LiveCourseActivity;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.MainActivity;
import com.talrivel.saidi.adapter.MainNewTypeAdapter;
import com.talrivel.saidi.v2.coursedetail.LiveDetailNewV2Act;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** LIVE-1 / SHELL-7: Discover, then the live list: search, sort, filter, paging, tap (login first). */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    @Test
    public void searchSortFilterPageAndOpen() {
        Seed seed = Host.server().store().seed;
        synchronized (Host.server().store()) {
            for (int i = 1; i <= 9; i++) {
                Seed.Course copy = new Gson().fromJson(new Gson().toJson(Host.server().store().course(1005)), Seed.Course.class);
                copy.id = 1900 + i;
                seed.courses.add(copy);
            }
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_discover).performClick();
        Host.await(() -> main.findViewById(R.id.discover_live) != null);
        main.findViewById(R.id.discover_live).performClick();
        LiveCourseActivity live = Screens.next(LiveCourseActivity.class);
        RecyclerView list = live.findViewById(R.id.rec_live);
        Host.await(() -> list.getAdapter().getItemCount() == 10);

        BGARefreshLayout refresh = live.findViewById(R.id.courseList_refresh);
        refresh.beginLoadingMore();
        Host.await(() -> list.getAdapter().getItemCount() == 11);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        refresh.beginLoadingMore();
        assertTrue(refresh.isLoadingMore());
        Host.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return !refresh.isLoadingMore();
        });

        EditText search = live.findViewById(R.id.search_course);
        search.setText("药学");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(Screens.texts(list).contains("执业药师 药学专业知识（一）直播精讲"));

        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.await(() -> list.getAdapter().getItemCount() == 10 && first(list) == 1005);
        live.findViewById(R.id.sort_layout).performClick();
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sort.getContentView().findViewById(R.id.sort_time_high_to_low).performClick();
        Host.await(() -> first(list) == 1006);

        live.findViewById(R.id.filter_layout).performClick();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Host.await(() -> Screens.texts(filter).contains("陈立峰"));
        clickText(filter.findViewById(R.id.filter_teach_flow), "陈立峰");
        filter.findViewById(R.id.filter_ok).performClick();
        Host.await(() -> list.getAdapter().getItemCount() == 1);

        Screens.clickItem(list, 0);
        Screens.next(LoginActivity.class);
        Host.signIn(1);
        Screens.clickItem(list, 0);
        assertEquals(1006, Screens.next(LiveDetailNewV2Act.class).getIntent().getIntExtra("courseId", 0));
    }

    private static int first(RecyclerView list) {
        return ((MainNewTypeAdapter) list.getAdapter()).getData().get(0).getId();
    }

    static void clickText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            ((View) root.getParent()).performClick();
            return;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
