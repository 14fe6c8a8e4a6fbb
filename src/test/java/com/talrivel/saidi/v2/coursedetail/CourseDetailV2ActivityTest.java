package com.talrivel.saidi.v2.coursedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.talrivel.saidi.Screens.click;
import static com.talrivel.saidi.Screens.frame;
import static com.talrivel.saidi.Screens.root;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.AudioPlayActivity;
import com.talrivel.saidi.activity.FeedBackActivity;
import com.talrivel.saidi.activity.MainActivity;
import com.talrivel.saidi.activity.PDFViewActivity;
import com.talrivel.saidi.activity.PutQuestionActivity;
import com.talrivel.saidi.activity.SubmitOrderActivity;
import backend.BackendServer;
import backend.Store;
import com.talrivel.saidi.entity.DirectoryMessage;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.widget.SampleControlVideo;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The course detail page against the backend stand-in: course 1001 is free, 1002 is paid. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailV2ActivityTest {

    /** Opens a course's detail page as the course lists do, and waits for its catalog. */
    public static ActivityController<CourseDetailV2Activity> open(int courseId) {
        EventBus.getDefault().removeAllStickyEvents();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailV2Activity.class)
                .putExtra(Constant.COURSEID, courseId).putExtra(Constant.COURSE_TYPE_KEY, "VIDEO");
        ActivityController<CourseDetailV2Activity> detail = Robolectric.buildActivity(CourseDetailV2Activity.class, intent).setup();
        // the catalog of this course: a page opened before may still post its own
        Host.await(() -> EventBus.getDefault().getStickyEvent(DirectoryMessage.class) != null
                && EventBus.getDefault().getStickyEvent(DirectoryMessage.class).courseId == courseId);
        frame();
        return detail;
    }

    /** Course 1001, taken by user 1 (COURSE-6 joins it through its button), with its first chapter played for five seconds. */
    static ActivityController<CourseDetailV2Activity> openTakenAndPlay() {
        Host.server().store().addBuy(1, 1001, 0);
        ActivityController<CourseDetailV2Activity> controller = open(1001);
        click(root(controller.get()), "我要学习");
        SampleControlVideo player = controller.get().findViewById(R.id.coursePlayer);
        Host.await(() -> player.getCurrentState() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return controller;
    }

    /** COURSE-5: header, buy state, star, the details and catalog sections, the tab to the catalog. */
    @Test
    public void detailPageShowsItsSections() {
        Host.server();
        Host.signIn(1);
        CourseDetailV2Activity detail = open(1001).get();
        Host.await(() -> Screens.texts(root(detail)).containsAll(Arrays.asList("【录播】一级建造师《建设工程经济》精讲班",
                "有效期:自购买之日起365天内可反复学习", "王建国", "订阅", "加入课程")));
        click(root(detail), "目录");
        Host.await(() -> Screens.texts(root(detail)).containsAll(Arrays.asList("第一章 资金时间价值的计算及应用",
                "1.1 利息的计算", "课程讲义", "咨询")));
    }

    /** COURSE-5: a course taken off sale shows the off-sale popup, whose button closes the page. */
    @Test
    public void offSaleCourseClosesThePage() {
        Store store = Host.server().store();
        synchronized (store) {
            store.course(1004).status = 3;
        }
        Host.signIn(1);
        CourseDetailV2Activity detail = open(1004).get();
        Host.await(() -> Screens.popup() != null);
        click(Screens.popup(), "确定");
        assertTrue(detail.isFinishing());
    }

    /** COURSE-6: a free course is joined by its free order; a paid one ends at the pay popup and the order screen. */
    @Test
    public void freeCourseJoinsPaidCourseAsksForPayment() {
        Store store = Host.server().store();
        Host.signIn(1);
        ActivityController<CourseDetailV2Activity> joined = open(1001);
        CourseDetailV2Activity free = joined.get();
        click(root(free), "加入课程");
        Host.await(() -> Screens.texts(root(free)).contains("我要学习"));
        assertTrue(store.isBought(1, 1001));
        joined.pause().stop().destroy();  // its refreshed catalog is not posted over the next page's

        CourseDetailV2Activity paid = open(1002).get();
        click(root(paid), "目录");
        click(root(paid), "1.2 项目管理组织结构");
        Host.await(() -> Screens.popup() != null);
        assertFalse(Screens.texts(root(paid)).contains("koo96://play/96K-VID-10023"));
        click(Screens.popup(), "去购买");
        assertEquals(1002, Screens.nextIntent(SubmitOrderActivity.class).getIntExtra(Constant.COURSEID, 0));
        assertFalse(store.isBought(1, 1002));
    }

    /**
     * COURSE-7: play the first chapter, then chapters from the catalog; the study time reaches the stand-in, and a
     * chapter played to its end sends its final record at its length. COURSE-20: that chapter has no practice to offer.
     */
    @Test
    public void playedChaptersKeepTheirStudyTime() {
        Store store = Host.server().store();
        Host.signIn(1);
        ActivityController<CourseDetailV2Activity> controller = openTakenAndPlay();
        CourseDetailV2Activity detail = controller.get();
        assertTrue(Screens.texts(root(detail)).contains("koo96://play/96K-VID-10012"));
        click(root(detail), "目录");
        click(root(detail), "1.2 资金等值计算及应用");
        Host.await(() -> Screens.texts(root(detail)).contains("koo96://play/96K-VID-10013"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        SampleControlVideo player = detail.findViewById(R.id.coursePlayer);
        Host.await(() -> player.getDuration() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(player.getDuration()));
        Host.await(() -> {
            synchronized (store) {
                return store.studyRecords.values().stream().anyMatch(r -> r.catalogId == 10013 && "2".equals(r.state) && r.position == 1835);
            }
        });
        assertNull(Screens.popup());
        click(root(detail), "课程讲义");
        Screens.nextIntent(PDFViewActivity.class);
        click(root(detail), "2.2 投资收益率分析（音频）");
        Screens.nextIntent(AudioPlayActivity.class);

        controller.pause().stop().destroy();
        Host.await(() -> studyTime(store, 10012) >= 5 && studyTime(store, 10013) >= 3);
    }

    /** User 1's play record of a chapter of course 1001, stopped at 95 s. */
    private static void playRecordAt95(Store store, int catalogId) {
        synchronized (store) {
            Store.PlayRecord record = new Store.PlayRecord();
            record.userId = 1;
            record.courseId = 1001;
            record.buyCourseId = 1001;
            record.catalogId = catalogId;
            record.position = 95;
            record.updated = System.currentTimeMillis();
            store.playRecords.put("1|" + catalogId, record);
        }
    }

    private static int studyTime(Store store, int catalogId) {
        synchronized (store) {
            return store.studyRecords.values().stream().filter(r -> r.userId == 1 && r.catalogId == catalogId)
                    .mapToInt(r -> r.studyTime).max().orElse(0);
        }
    }

    /** COURSE-8: a playing video switches to audio and back, at the same position. */
    @Test
    public void videoSwitchesToAudioAndBack() {
        Host.server();
        Host.signIn(1);
        ActivityController<CourseDetailV2Activity> controller = openTakenAndPlay();
        CourseDetailV2Activity detail = controller.get();
        SampleControlVideo player = detail.findViewById(R.id.coursePlayer);
        click(root(detail), "音频");
        ShadowActivity.IntentForResult toAudio = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(AudioPlayActivity.class.getName(), toAudio.intent.getComponent().getClassName());
        controller.pause().stop();
        AudioPlayActivity audio = Robolectric.buildActivity(AudioPlayActivity.class, toAudio.intent).setup().get();
        click(root(audio), "切回视频");
        controller.restart();
        shadowOf(detail).receiveResult(toAudio.intent, shadowOf(audio).getResultCode(), shadowOf(audio).getResultIntent());
        controller.resume();
        Host.await(() -> player.getCurrentState() == 2);
        assertTrue(Screens.texts(root(detail)).contains("koo96://play/96K-VID-10012"));
        assertTrue(player.getCurrentPositionWhenPlaying() >= 5000);
        click(root(detail), "目录");
        click(root(detail), "1.2 资金等值计算及应用");
        Host.await(() -> Screens.texts(root(detail)).contains("koo96://play/96K-VID-10013"));
        assertTrue(player.getCurrentPositionWhenPlaying() < 5000);
    }

    /** COURSE-7: a play check lost to the network is reported, and 我要学习 plays once the network is back. */
    @Test
    public void playCheckLostToTheNetworkCanBeTriedAgain() {
        Host.server().store().addBuy(1, 1001, 0);
        Host.signIn(1);
        CourseDetailV2Activity detail = open(1001).get();
        BackendServer.stop();
        click(root(detail), "我要学习");
        Host.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("检查播放异常"));
        Host.server().store().addBuy(1, 1001, 0);
        click(root(detail), "我要学习");
        SampleControlVideo player = detail.findViewById(R.id.coursePlayer);
        Host.await(() -> player.getCurrentState() == 2);
    }

    /** COURSE-7: after a chapter resumed from its play record, a chapter without one starts at its beginning. */
    @Test
    public void chapterWithoutRecordStartsAtItsBeginning() {
        Store store = Host.server().store();
        playRecordAt95(store, 10012);
        Host.signIn(1);
        CourseDetailV2Activity detail = openTakenAndPlay().get();
        SampleControlVideo player = detail.findViewById(R.id.coursePlayer);
        assertTrue(player.getCurrentPositionWhenPlaying() >= 95000);
        click(root(detail), "目录");
        click(root(detail), "1.2 资金等值计算及应用");
        Host.await(() -> Screens.texts(root(detail)).contains("koo96://play/96K-VID-10013"));
        assertTrue(player.getCurrentPositionWhenPlaying() < 5000);
    }

    /** COURSE-9: the star subscribes to the course's category and unsubscribes again. */
    @Test
    public void starSubscribesAndUnsubscribes() {
        Store store = Host.server().store();
        Host.signIn(1);
        CourseDetailV2Activity detail = open(1001).get();
        click(root(detail), "订阅");
        Host.await(() -> Screens.texts(root(detail)).contains("取消订阅"));
        assertEquals("1", store.subscriptions.get(0).status);
        click(root(detail), "取消订阅");
        Host.await(() -> Screens.texts(root(detail)).contains("订阅"));
        assertEquals("2", store.subscriptions.get(0).status);
    }

    /** COURSE-10: a comment on the playing chapter is listed in the page's comments, ten a page. */
    @Test
    public void commentOnChapterIsListed() {
        Store store = Host.server().store();
        synchronized (store) {
            for (int i = 0; i < 10; i++) {
                Store.Comment comment = new Store.Comment();
                comment.userId = 2;
                comment.courseId = 1001;
                comment.content = "第" + i + "条评价";
                store.comments.add(comment);
            }
        }
        Host.signIn(1);
        CourseDetailV2Activity detail = openTakenAndPlay().get();
        detail.findViewById(R.id.course_comment).performClick();
        FeedBackActivity feedBack = Screens.next(FeedBackActivity.class);
        ((TextView) feedBack.findViewById(R.id.feed_back_content)).setText("例题讲得很清楚");
        feedBack.findViewById(R.id.feed_back_submit).performClick();
        Host.await(feedBack::isFinishing);
        ((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.courseDetailListView)).scrollToPosition(1);
        frame();
        Host.await(() -> Screens.texts(root(detail)).containsAll(Arrays.asList("(11)", "例题讲得很清楚")));
        assertFalse(Screens.texts(root(detail)).contains("第0条评价"));
        click(root(detail), "查看更多评价");
        Host.await(() -> Screens.texts(root(detail)).contains("第0条评价"));
    }

    /** COURSE-11: a question to the teacher of the chosen chapter. */
    @Test
    public void questionGoesToTheChaptersTeacher() {
        Store store = Host.server().store();
        store.addBuy(1, 1001, 0);
        Host.signIn(1);
        CourseDetailV2Activity detail = open(1001).get();
        click(root(detail), "目录");
        click(root(detail), "1.1 利息的计算");
        click(root(detail), "提问");
        PutQuestionActivity ask = Screens.next(PutQuestionActivity.class);
        ((TextView) ask.findViewById(R.id.put_question_edit)).setText("等额支付的公式怎么记？");
        ask.findViewById(R.id.put_question_submit).performClick();
        Host.await(ask::isFinishing);
        synchronized (store) {
            assertEquals(301, store.seed.expertQuestions.get(store.seed.expertQuestions.size() - 1).teacherId);
        }
    }

    /** COURSE-12: the share button opens the share dialog over the share service. */
    @Test
    public void shareOpensTheShareDialog() {
        Host.server();
        Host.signIn(1);
        CourseDetailV2Activity detail = open(1001).get();
        Host.await(() -> EventBus.getDefault().getStickyEvent(com.talrivel.saidi.entity.CourseDetailToOtherMessage.class) != null);
        detail.findViewById(R.id.courseDetailShare).performClick();
        frame();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信");
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /** COURSE-13: consulting dials the service number the server gives. */
    @Test
    public void consultDialsTheServiceNumber() {
        Host.server();
        Host.signIn(1);
        CourseDetailV2Activity detail = open(1001).get();
        Host.await(() -> detail.webUrl != null);
        click(root(detail), "目录");
        click(root(detail), "咨询");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-810-2360", dial.getDataString());
    }

    /** COURSE-14: the home tab's continue-learning bar resumes the saved chapter at the saved time. */
    @Test
    public void continueLearningResumesChapterAndTime() {
        Store store = Host.server().store();
        store.addBuy(1, 1001, 0);
        playRecordAt95(store, 10013);
        Host.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.await(() -> main.findViewById(R.id.homeHistory).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.homeHistoryToStudy).performClick();
        CourseDetailV2Activity detail = Screens.next(CourseDetailV2Activity.class);
        SampleControlVideo player = detail.findViewById(R.id.coursePlayer);
        Host.await(() -> player.getCurrentState() == 2);
        assertTrue(Screens.texts(root(detail)).contains("koo96://play/96K-VID-10013"));
        assertTrue(player.getCurrentPositionWhenPlaying() >= 95000);
    }
}
