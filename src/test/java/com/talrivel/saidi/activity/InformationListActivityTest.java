/*
 * Exercises the news list screen against the test backend: the first page and its load-more
 * footer, narrowing by type and then by year, and a failing later page. The type list, year list
 * and news list are separate RecyclerViews. Choosing a type reloads both the news and the year
 * options. The last() helper reads the footer row each time a wait polls.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.BackendServer;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ME-23: news from the Discover tab: the first type, paged; filter by type and by year; a later page
 * that fails (server gone) offers a retry instead of crashing.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationListActivityTest {

    @Test
    public void typesYearsAndPaging() {
        Host.server();
        Screens.discover(R.id.discover_news);
        InformationListActivity news = Screens.next(InformationListActivity.class);
        RecyclerView list = news.findViewById(R.id.listview);
        RecyclerView types = news.findViewById(R.id.type_listview);
        RecyclerView years = news.findViewById(R.id.date_listview);
        // Both the news and the year filter load on their own, so the wait covers both before any
        // filter is touched.
        Host.await(() -> list.getAdapter().getItemCount() == 11 && years.getAdapter().getItemCount() == 4);
        assertEquals("初级会计考试成绩查询入口开通", Screens.texts(list).get(0));

        // Each poll calls last(), which brings the footer into view. The wait ends when the footer
        // shows the no-more-data text and the count is 12, one row past the first load's 11.
        Host.await(() -> Screens.texts(last(list)).contains("没有更多数据") && list.getAdapter().getItemCount() == 12);

        news.findViewById(R.id.filter_type_click).performClick();
        Screens.clickItem(types, 1);
        // Type 1 narrows the news to 3 rows and the year options to 3, so the years offered follow
        // the chosen type.
        Host.await(() -> list.getAdapter().getItemCount() == 3 && years.getAdapter().getItemCount() == 3);
        news.findViewById(R.id.filter_date_click).performClick();
        Screens.clickItem(years, 2);
        // Year 2, within type 1, leaves 2 rows, and the first of them is checked by title.
        Host.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("零基础学会计，先弄懂这三张报表", Screens.texts(list).get(0));

        news.findViewById(R.id.filter_type_click).performClick();
        Screens.clickItem(types, 0);
        Host.await(() -> list.getAdapter().getItemCount() == 11);
        // The backend is stopped after type 0 restores the 11-row first load, so the next page
        // request fails.
        BackendServer.stop();
        Host.await(() -> Screens.texts(last(list)).contains("加载失败，请点我重试"));
        // The failed page adds nothing: the count stays at 11, and only the footer changes, to the
        // retry text.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    /** The list's last row, the load-more footer, scrolled into view. */
    private static View last(RecyclerView list) {
        // The index is count minus one, which is the footer row after the news rows.
        return Screens.itemAt(list, list.getAdapter().getItemCount() - 1);
    }
}
