/*
 * Drives the news flow under Robolectric against the local test backend: it opens the news list
 * from the Discover tab, taps the first row, and checks the detail screen. The title, date and
 * HTML body are all checked there. It then opens the share sheet, where the WeChat button answers
 * with the toast asking to install the client.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** ME-24: a news item from the news list (title, date, HTML page) and its share sheet (SearchResultsActivityTest opens one from global search). */
@RunWith(RobolectricTestRunner.class)
public class InformationDetailActivityTest {

    @Test
    public void readAndShareFromTheList() {
        Host.server();
        Screens.discover(R.id.discover_news);
        InformationListActivity news = Screens.next(InformationListActivity.class);
        RecyclerView list = news.findViewById(R.id.listview);
        // The list fills in asynchronously, so the test waits for the 11 rows of the first load
        // before tapping row 0.
        Host.await(() -> list.getAdapter().getItemCount() == 11);
        Screens.clickItem(list, 0);
        InformationDetailActivity detail = Screens.next(InformationDetailActivity.class);
        TextView title = detail.findViewById(R.id.info_detail_title);
        // The title is set only after the detail request returns, so the assertions wait for
        // non-empty text first.
        Host.await(() -> title.getText().length() > 0);
        assertEquals("初级会计考试成绩查询入口开通", title.getText().toString());
        assertEquals("2024-06-20", Screens.text(detail, R.id.info_detail_count));
        WebView web = detail.findViewById(R.id.info_detail_web);
        // The body reaches the WebView through loadDataWithBaseURL, so the shadow's last such call
        // holds the HTML to search.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("合格标准为各科 60 分"));

        detail.findViewById(R.id.info_detail_top_share).performClick();
        // The share button shows a dialog, and the latest dialog is that share sheet.
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
