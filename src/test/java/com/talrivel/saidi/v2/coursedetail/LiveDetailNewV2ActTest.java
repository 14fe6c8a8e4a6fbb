package com.talrivel.saidi.v2.coursedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.Seed;
import backend.Store;

import com.bokecc.livemodule.LivePlayActivity;
import com.bokecc.livemodule.ReplayPlayActivity;
import com.ixdetia.educationroom.JoinEducationActivity;
import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.FeedBackActivity;
import com.talrivel.saidi.activity.PutQuestionActivity;
import com.talrivel.saidi.activity.SubmitOrderActivity;
import com.talrivel.saidi.activity.WebPlaybackActivity;
import com.talrivel.saidi.community.ClassDetailsActivity;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.course96k.LocalVideoPlayActivity;
import com.talrivel.saidi.exam.acticity.ExamSubjectActivity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The live course detail screen against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailNewV2ActTest {

    /**
     * Returns only once the join button shows any text, so a caller can read or tap it straight
     * away without racing the screen's first load.
     */
    static LiveDetailNewV2Act open(int courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailNewV2Act.class).putExtra("courseId", courseId);
        LiveDetailNewV2Act detail = Robolectric.buildActivity(LiveDetailNewV2Act.class, intent).setup().get();
        TextView join = detail.findViewById(R.id.tv_joinBtn);
        Host.await(() -> join.getText().length() > 0);
        return detail;
    }

    /** The sections list, scrolled to the given section. */
    static View shown(LiveDetailNewV2Act detail, int position) {
        RecyclerView sections = detail.findViewById(R.id.courseDetailListView);
        Screens.itemAt(sections, position);
        // Hands back the whole list rather than the item, so texts and findViewById search every
        // row bound after the scroll; each call scrolls again, which is why tests call it anew
        // before each read.
        return sections;
    }

    /** LIVE-3, LIVE-4 and LIVE-15: header, time, join state, sections (the summary read as HTML); joining the free course turns it to bought, here and in the interactive section's sign-up. */
    @Test
    public void headerSectionsAndJoinTheFreeCourse() {
        Host.server();
        Host.signIn(1);
        LiveDetailNewV2Act detail = open(1006);
        View content = detail.findViewById(R.id.liveDetailContent);
        // Both sections are checked in one condition, scrolling between them on every poll, so the
        // wait ends only when section 2 and section 1 have each filled in their empty-state texts.
        Host.await(() -> Screens.texts(shown(detail, 2)).contains("暂无关联班级")
                && Screens.texts(shown(detail, 1)).contains("暂无评价"));
        List<String> texts = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(texts.contains("药物的体内动力学过程"));
        // trim removes the whitespace left around the summary once it is read as HTML, so the
        // comparison covers only the words.
        TextView summary = shown(detail, 0).findViewById(R.id.class_detail_content);
        assertEquals("免费直播课，讲解药物结构、体内过程等核心内容。", summary.getText().toString().trim());
        assertEquals("正在直播", Screens.text(detail, R.id.tv_joinBtn));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_common).getVisibility());

        // Before the course is bought, tapping join only raises a toast and starts no room.
        detail.findViewById(R.id.tv_joinBtn).performClick();
        assertEquals("请先加入课程", ShadowToast.getTextOfLatestToast());
        // Joining the free course through tv_study shows tv_common, which stays hidden until then,
        // so its visibility is the sign that the join went through.
        Screens.click(detail.findViewById(R.id.tv_study));
        Host.await(() -> detail.findViewById(R.id.tv_common).getVisibility() == View.VISIBLE);
        assertEquals("我要学习", Screens.text(detail, R.id.tv_study));
        assertTrue(Host.server().store().isBought(1, 1006));
        shown(detail, 2).findViewById(R.id.live_form).performClick();
        assertEquals("您已报名该课程", ShadowToast.getTextOfLatestToast());
    }

    /** Joins course 1006 and moves its live lesson 10063 to the given play type, or to an ended lesson with a replay. */
    static void lesson10063(String playType, String materialType, String backCode) {
        Store store = Host.server().store();
        synchronized (store) {
            store.addBuy(1, 1006, 0);
            Seed.Catalog lesson = store.catalog(store.course(1006), 10063);
            lesson.material.playType = playType;
            // With no backCode only the play type changes; with one, the lesson is moved into the
            // past as a replay.
            if (backCode != null) {
                lesson.materialTypeKey = materialType;
                // Start moves back by 10,800,000 ms (three hours) and end is set one minute before
                // now, so the lesson reads as ended and, with replay 1, offers its replay.
                lesson.startMillis -= 3 * 3600_000L;
                lesson.endMillis = System.currentTimeMillis() - 60_000L;
                lesson.replay = 1;
                lesson.backCode = backCode;
            }
        }
    }

    /** The study records of lesson 10063 the stand-in holds. */
    static List<Store.StudyRecord> records() {
        Store store = Host.server().store();
        synchronized (store) {
            // The filtered list is collected while the lock is held, giving a snapshot that later
            // server writes do not change.
            return store.studyRecords.values().stream().filter(r -> r.catalogId == 10063).collect(Collectors.toList());
        }
    }

    /** The lesson's one study record, once it is closed. */
    static Store.StudyRecord closedRecord() {
        // State "2" is taken as a closed record; the count check then fails the test if a second
        // record was opened for the same lesson.
        Host.await(() -> records().stream().anyMatch(r -> "2".equals(r.state)));
        assertEquals(1, records().size());
        return records().get(0);
    }

    /** LIVE-5: the CC live room: DWLive login with the app's parameters, then its LivePlayActivity; leaving records the time. */
    @Test
    public void entersAndLeavesTheCcRoom() {
        Host.server();
        Host.signIn(1);
        lesson10063("CC", null, null);
        LiveDetailNewV2Act detail = open(1006);
        detail.findViewById(R.id.tv_joinBtn).performClick();
        Intent room = Screens.nextIntent(LivePlayActivity.class);
        // Forty idle seconds stand for time spent in the room; handing the screen the room's
        // result counts as leaving it, which closes the record at 40.
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        shadowOf(detail).receiveResult(room, Activity.RESULT_OK, null);
        assertEquals(40, closedRecord().studyTime);
    }

    /** LIVE-6: the 3T classroom: permissions asked (denied, then granted), RoomManager reports entering and leaving. */
    @Test
    public void entersAndLeavesA3tRoom() {
        Host.server();
        Host.signIn(1);
        lesson10063("TTT", null, null);
        LiveDetailNewV2Act detail = open(1006);
        detail.findViewById(R.id.tv_joinBtn).performClick();
        // The permission request is made through a fragment under this tag; reporting empty
        // permission and result arrays means nothing was granted, which yields the refusal toast.
        Host.await(() -> detail.getSupportFragmentManager().findFragmentByTag("rx_permissions_request") != null);
        detail.getSupportFragmentManager().findFragmentByTag("rx_permissions_request")
                .onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("进入直播间需要您授权使用相关权限", ShadowToast.getTextOfLatestToast());

        // With all four permissions granted, the second tap goes straight to the classroom.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        detail.findViewById(R.id.tv_joinBtn).performClick();
        // A one-element array lets the lambda keep a value across polls; started intents are
        // drained and the last one with a component is kept, while a null poll leaves the earlier
        // find in place.
        Intent[] join = new Intent[1];
        Host.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            join[0] = next != null && next.getComponent() != null ? next : join[0];
            return join[0] != null;
        });
        // Robolectric does not launch started activities, so the classroom is built by hand from
        // the captured intent.
        ActivityController<JoinEducationActivity> room = Robolectric.buildActivity(JoinEducationActivity.class, join[0]).setup();
        ShadowLooper.idleMainLooper(35, TimeUnit.SECONDS);
        room.get().finish();
        room.pause().stop().destroy();
        assertEquals(35, closedRecord().studyTime);
    }

    /** LIVE-7: replays: a CC replay logs in with the masked name and reports through ReplayEvent; a VIDEO replay opens the local player. */
    @Test
    public void watchesReplays() {
        Host.server();
        Host.signIn(1);
        // The stored user name is what the CC replay login masks.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), Constant.USER_NAME_KEY, "学员13800");
        lesson10063("CC", "LIVE", "CC-REPLAY-10063");
        LiveDetailNewV2Act detail = open(1006);
        // An ended lesson with a replay labels its join button 看回放.
        assertEquals("看回放", Screens.text(detail, R.id.tv_joinBtn));
        detail.findViewById(R.id.tv_joinBtn).performClick();
        ActivityController<ReplayPlayActivity> replay = Robolectric.buildActivity(ReplayPlayActivity.class,
                Screens.nextIntent(ReplayPlayActivity.class)).setup();
        // Thirty idle seconds bring the periodic save to 29; one more second before closing gives
        // a closed record of 31 seconds.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // the periodic save lands before the closing one, as their second apart gives on a phone
        Host.await(() -> position(Host.server().store()) == 29);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        replay.get().finish();
        replay.pause().stop().destroy();
        assertEquals(31, closedRecord().studyTime);

        // The same open screen is reused after the lesson becomes a VIDEO replay; the duration
        // extra expected here equals the 31 seconds closed above.
        lesson10063("CC", "VIDEO", "VIDEOCODE-10063");
        Screens.click(detail.findViewById(R.id.tv_joinBtn));
        Intent video = Screens.nextIntent(LocalVideoPlayActivity.class);
        assertEquals("VIDEOCODE-10063", video.getStringExtra(Constant.DOWNLOAD_VIDEOCODE));
        assertEquals(31, video.getIntExtra("duration", 0));
    }

    /** LIVE-7: a VIDEO replay in the local player records the seconds it played, not those it stood stopped. */
    @Test
    public void videoReplayRecordsPlayedTime() {
        Host.server();
        Host.signIn(1);
        lesson10063("CC", "VIDEO", "VIDEOCODE-10063");
        Screens.click(open(1006).findViewById(R.id.tv_joinBtn));
        ActivityController<LocalVideoPlayActivity> video = Robolectric.buildActivity(LocalVideoPlayActivity.class,
                Screens.nextIntent(LocalVideoPlayActivity.class)).setup();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        ((ViewGroup) video.get().findViewById(R.id.local_video_player)).getChildAt(2).performClick();  // the player's pause
        // A pause and resume of the activity must not restart counting while the player itself is
        // paused.
        video.pause().resume();
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        video.get().finish();
        video.pause().stop().destroy();
        assertEquals(10, closedRecord().studyTime);
    }

    /** LIVE-8: a web replay's watch time reaches the stand-in once, closed. */
    @Test
    public void webReplayRecordsOnce() {
        Host.server();
        Host.signIn(1);
        // A backCode that is a web address under Address.HOST is what routes this replay to
        // WebPlaybackActivity.
        lesson10063("CC", "LIVE", Address.HOST + "h5/replay/10063");
        LiveDetailNewV2Act detail = open(1006);
        detail.findViewById(R.id.tv_joinBtn).performClick();
        Intent asked = Screens.nextIntent(WebPlaybackActivity.class);
        ActivityController<WebPlaybackActivity> web = Robolectric.buildActivity(WebPlaybackActivity.class, asked).setup();
        Store store = Host.server().store();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // Any play record at all (position -1 means none) shows the page has started saving.
        Host.await(() -> position(store) >= 0);
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        // Back, then pause, then handing the web page's result to the detail screen follows how
        // the page is left on a phone.
        web.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.pause();
        shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, shadowOf(web.get()).getResultIntent());
        // 30 + 15 idle seconds give a play record at 45, yet no study record exists until the web
        // activity is stopped and destroyed, which closes exactly one at 45.
        Host.await(() -> position(store) == 45);
        assertTrue(records().isEmpty());
        web.stop().destroy();
        assertEquals(45, closedRecord().studyTime);
    }

    /** Where user 1's play record of lesson 10063 stands (-1: none yet). */
    private static int position(Store store) {
        synchronized (store) {
            // Play records are keyed by user id and catalog id joined by "|".
            return store.playRecords.containsKey("1|10063") ? store.playRecords.get("1|10063").position : -1;
        }
    }

    /** LIVE-9: a buyer's feedback is listed in the feedback section; consult dials the service; ask goes to the live chapter's teacher. */
    @Test
    public void feedbackConsultAndAsk() {
        // User 2 has paid for course 1005, so the feedback entry tv_common is shown without
        // joining.
        Host.user2HasPaid();
        Host.signIn(2);
        LiveDetailNewV2Act detail = open(1005);
        Host.await(() -> detail.findViewById(R.id.tv_common).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_common).performClick();
        FeedBackActivity feedback = Screens.next(FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.feed_back_content)).setText("直播讲得很清楚");
        feedback.findViewById(R.id.feed_back_submit).performClick();
        Host.await(() -> Screens.texts(shown(detail, 1)).contains("直播讲得很清楚"));

        // Consult starts a dial intent for the number the server gives; ask passes teacher 302 and
        // the live chapter's id as the string "10053".
        shown(detail, 2).findViewById(R.id.rb_consult).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:400-810-2360", dial.getDataString());
        Screens.click(shown(detail, 2).findViewById(R.id.live_qus));
        Intent ask = Screens.next(PutQuestionActivity.class).getIntent();
        assertEquals(302, ask.getIntExtra(Constant.TEACHERID_KEY, 0));
        assertEquals("10053", ask.getStringExtra("catalogId"));
    }

    /** LIVE-15: the interactive section: the class bound to the course, practice, and sign-up of a paid course going to its order (joining it free is refused). */
    @Test
    public void interactiveSection() {
        Host.server();
        Host.signIn(1);
        LiveDetailNewV2Act detail = open(1005);
        // Course 1005 has a bound class, which section 2 lists once loaded.
        Host.await(() -> Screens.texts(shown(detail, 2)).contains("中级会计 冲刺互助班"));
        // User 1 has not paid, so sign-up shows a popup whose confirm button leads to the order
        // screen for 1005.
        shown(detail, 2).findViewById(R.id.live_form).performClick();
        View join = Screens.popup();
        assertEquals("立即报名", ((TextView) join.findViewById(R.id.exit_yes)).getText().toString());
        join.findViewById(R.id.exit_yes).performClick();
        assertEquals(1005, Screens.next(SubmitOrderActivity.class).getIntent().getIntExtra(Constant.COURSEID, 0));

        // Joining a paid course for free is refused with a toast and leaves tv_common hidden.
        Screens.click(detail.findViewById(R.id.tv_study));
        Host.await(() -> "该课程为付费课程，您还未购买，请先购买".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_common).getVisibility());
        shown(detail, 2).findViewById(R.id.live_test).performClick();
        Screens.next(ExamSubjectActivity.class);
        // Tapping the first class in the list opens that class's details.
        Screens.clickItem(shown(detail, 2).findViewById(R.id.live_class_list_view), 0);
        Screens.next(ClassDetailsActivity.class);
    }
}
