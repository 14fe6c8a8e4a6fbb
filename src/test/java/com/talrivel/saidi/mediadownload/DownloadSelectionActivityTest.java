/*
 * Starts two downloads through DownloadSelectActivityTest.downloadTwo and opens
 * DownloadSelectionActivity for course 1001. From there it goes to DownloadingActivity, selects
 * all running downloads and deletes them. It then checks both the empty-list message and that no
 * files remain in the download directory.
 */
package com.talrivel.saidi.mediadownload;

import static com.talrivel.saidi.Screens.click;
import static com.talrivel.saidi.Screens.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.DownloadSelectActivityTest;
import com.talrivel.saidi.activity.DownloadingActivity;
import com.talrivel.saidi.course96k.video.Const96k;
import com.talrivel.saidi.util.Constant;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadSelectionActivityTest {

    /** COURSE-19: the second download screen leads to the one downloading list, where the running downloads are selected and deleted. */
    @Test
    public void secondScreenLeadsToTheDownloadingList() {
        DownloadSelectActivityTest.downloadTwo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadSelectionActivity.class).putExtra(Constant.COURSEID, 1001);
        DownloadSelectionActivity selection = Robolectric.buildActivity(DownloadSelectionActivity.class, intent).setup().get();
        selection.findViewById(R.id.to_downloading).performClick();
        DownloadingActivity downloading = Screens.next(DownloadingActivity.class);
        assertTrue(Screens.texts(root(downloading)).contains("1.2 资金等值计算及应用"));
        click(root(downloading), "编辑");
        click(root(downloading), "全选");
        click(root(downloading), "删除");
        assertTrue(Screens.texts(root(downloading)).contains("没有未完成的下载数据"));
        // listFiles returns null when the directory does not exist, which is counted as zero
        // files.
        File[] left = new File(Const96k.DOWNLOAD_PATH).listFiles();
        assertEquals(0, left == null ? 0 : left.length);
    }
}
