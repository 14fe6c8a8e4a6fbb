/*
 * Tests course downloads end to end: choosing chapters, the in-progress list with pause and
 * resume, the downloaded list reached from Me, offline playback and deletion. downloadTwo is the
 * shared setup. It gives user 1 course 1001, empties the download folder, opens the catalog and
 * starts two chapters, then returns once the downloading count reads 2. rows() calls
 * Screens.frame() before reading a list's texts. Files such as 1001_10012.mp4 in
 * Const96k.DOWNLOAD_PATH are checked on disk.
 */
package com.talrivel.saidi.activity;

import static com.talrivel.saidi.Screens.click;
import static com.talrivel.saidi.Screens.frame;
import static com.talrivel.saidi.Screens.root;
import static com.talrivel.saidi.v2.coursedetail.CourseDetailV2ActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.course96k.LocalVideoPlayActivity;
import com.talrivel.saidi.course96k.video.Const96k;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saidi.widget.SampleControlVideo;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadSelectActivityTest {

    /** User 1, who has taken free course 1001, picks two of its chapters on the download screen opened from the catalog. */
    public static DownloadSelectActivity downloadTwo() {
        // User 1 gets course 1001 before the detail screen opens, so its catalog offers downloads.
        Host.server().store().addBuy(1, 1001, 0);
        File[] old = new File(Const96k.DOWNLOAD_PATH).listFiles();  // one folder for every test
        // listFiles returns null when the folder is missing, hence the empty array. Files left by
        // another test would otherwise count here.
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
        Host.signIn(1);
        CourseDetailV2Activity detail = open(1001).get();
        click(root(detail), "目录");
        click(root(detail), "下载");
        DownloadSelectActivity select = Screens.next(DownloadSelectActivity.class);
        click(root(select), "1.1 利息的计算");
        click(root(select), "1.2 资金等值计算及应用");
        // The button label counts the two selected chapters.
        click(root(select), "下载(2)");
        TextView downloading = select.findViewById(R.id.download_select_downloading_num);
        Host.await(() -> "2".equals(downloading.getText().toString()));
        return select;
    }

    /** COURSE-18: download two chapters, pause and resume one, see both downloaded, play one offline, delete one. */
    @Test
    public void downloadPauseResumePlayDelete() {
        DownloadSelectActivity select = downloadTwo();
        click(root(select), "正在下载：");
        DownloadingActivity downloading = Screens.next(DownloadingActivity.class);
        // The expected rows are the course title, then each chapter with its status text.
        assertEquals(Arrays.asList("一级建造师《建设工程经济》精讲班", "1.1 利息的计算", "下载中，点击暂停", "1.2 资金等值计算及应用", "下载中，点击暂停"),
                rows(downloading, R.id.downloading_recyclerView));
        click(root(downloading), "1.1 利息的计算");
        // The paused status is checked right after the tap, with no wait.
        assertTrue(rows(downloading, R.id.downloading_recyclerView).contains("已暂停，点击继续"));
        // Three rows means one chapter has finished and left the list, while 1.1 stays paused.
        Host.await(() -> rows(downloading, R.id.downloading_recyclerView).size() == 3);
        click(root(downloading), "1.1 利息的计算");
        // Tapping 1.1 again resumes it, and the empty message means no download is left in
        // progress.
        Host.await(() -> Screens.texts(root(downloading)).contains("没有未完成的下载数据"));
        File video = new File(Const96k.DOWNLOAD_PATH, "1001_10012.mp4");
        // The cached space text is read once both downloads are done.
        assertEquals("327.6KB", Screens.text(downloading, R.id.caching_space));

        Screens.click(Screens.openMe(1, "学员小张").findViewById(R.id.me_my_download));
        MyCourseAct mine = Screens.next(MyCourseAct.class);
        click(root(mine), "一级建造师《建设工程经济》精讲班");
        DownloadedNewActivity course = Screens.next(DownloadedNewActivity.class);
        // Seven rows are the chapter heading, then for each chapter its title, status and delete
        // text.
        Host.await(() -> rows(course, R.id.downloaded_new_list).size() == 7);
        assertEquals(Arrays.asList("第一章 资金时间价值的计算及应用", "1.1 利息的计算", "已下载", "删除", "1.2 资金等值计算及应用", "已下载", "删除"),
                rows(course, R.id.downloaded_new_list));
        click(root(course), "1.1 利息的计算");
        LocalVideoPlayActivity player = Screens.next(LocalVideoPlayActivity.class);
        SampleControlVideo screen = player.findViewById(R.id.local_video_player);
        // The player is awaited until its state is 2 and its texts include the local path of the
        // 1.1 file.
        Host.await(() -> screen.getCurrentState() == 2 && Screens.texts(screen).contains(video.getPath()));
        click(root(player), "目录");
        // Choosing the second chapter in the catalog pop-up must switch the player to its file.
        click(Screens.popup(), "1.2 资金等值计算及应用");
        Host.await(() -> Screens.texts(screen).contains(new File(Const96k.DOWNLOAD_PATH, "1001_10013.mp4").getPath()));

        RecyclerView list = course.findViewById(R.id.downloaded_new_list);
        // Adapter position 2 is the second chapter's item, after the heading and 1.1. Its delete
        // removes both the rows and the file.
        Screens.itemAt(list, 2).findViewById(R.id.item_download_delete).performClick();
        assertEquals(Arrays.asList("第一章 资金时间价值的计算及应用", "1.1 利息的计算", "已下载", "删除"), rows(course, R.id.downloaded_new_list));
        assertFalse(new File(Const96k.DOWNLOAD_PATH, "1001_10013.mp4").exists());
    }

    /** COURSE-18: a download checked before edit mode was cancelled is not deleted by the next edit's delete; all checked are. */
    @Test
    public void cancelledSelectionIsNotDeleted() {
        click(root(downloadTwo()), "正在下载：");
        DownloadingActivity downloading = Screens.next(DownloadingActivity.class);
        click(root(downloading), "编辑");
        // Position 1 is the first chapter's row. Its box is ticked, then edit mode is cancelled.
        Screens.itemAt(downloading.findViewById(R.id.downloading_recyclerView), 1).findViewById(R.id.item_downloading_check).performClick();
        click(root(downloading), "取消");
        click(root(downloading), "编辑");
        click(root(downloading), "删除");
        // The delete in the new edit mode must leave 1.1 in place, since its earlier check was
        // cancelled.
        assertTrue(rows(downloading, R.id.downloading_recyclerView).contains("1.1 利息的计算"));
        Screens.click(downloading.findViewById(R.id.downloading_all_ckb));
        click(root(downloading), "删除");
        // Select-all then delete clears every download.
        Host.await(() -> Screens.texts(root(downloading)).contains("没有未完成的下载数据"));
    }

    private static List<String> rows(android.app.Activity screen, int listId) {
        frame();
        return Screens.texts(screen.findViewById(listId));
    }
}
