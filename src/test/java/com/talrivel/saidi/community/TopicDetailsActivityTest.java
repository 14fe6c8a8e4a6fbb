/*
 * Takes one signed-in user from Discover's class search through joining a class, opening one of
 * its topics, commenting, replying, viewing all replies and reporting the topic. Along the way it
 * checks toasts, list contents and the server's store. Joining is refused until the store holds
 * the purchase, so the test adds it between two taps of the same join button. Both the comment and
 * the reply go through the AlertDialog that send fills and confirms.
 */
package com.talrivel.saidi.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.SearchCourseActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** LIVE-17 (and COURSE-3's class search): Discover's class search finds a class, joined once its course is bought; its topic takes a comment and a reply, shows all replies, and is reported. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailsActivityTest {

    @Test
    public void searchOpenCommentReplyReport() {
        Host.server();
        Host.signIn(1);
        Screens.discover(R.id.discover_class);
        SearchCourseActivity search = Screens.next(SearchCourseActivity.class);
        EditText word = search.findViewById(R.id.search_edit);
        // Makes the search box the activity's current focus before the IME search action fires on
        // it.
        shadowOf(search).setCurrentFocus(word);
        word.setText("会计");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView classes = search.findViewById(R.id.search_recyclerView);
        Host.await(() -> Screens.texts(classes).contains("中级会计 冲刺互助班"));
        // The join view is kept, so the refused tap and the accepted tap hit the same item.
        View join = Screens.itemAt(classes, 0).findViewById(R.id.item_class_all_join);
        join.performClick();
        Host.await(() -> "加入该班级需先购买班级课程".equals(ShadowToast.getTextOfLatestToast()));
        // Adds a purchase for user 1 to the store, after which the second tap on join succeeds.
        Host.server().store().addBuy(1, 1005, 580);
        join.performClick();
        Host.await(() -> "加入班级成功".equals(ShadowToast.getTextOfLatestToast()));
        Screens.clickItem(classes, 0);
        ClassDetailsActivity group = Screens.next(ClassDetailsActivity.class);
        RecyclerView topics = group.findViewById(R.id.class_details_list);
        Host.await(() -> Screens.texts(topics).contains("长期股权投资成本法转权益法怎么记？"));
        Screens.clickItem(topics, 0);

        TopicDetailsActivity topic = Screens.next(TopicDetailsActivity.class);
        RecyclerView comments = topic.findViewById(R.id.topic_details_recyclerView);
        Host.await(() -> Screens.texts(comments).contains("追溯调整的分录总是写错，求梳理思路。"));
        topic.findViewById(R.id.topic_details_comment_btn).performClick();
        send("先画出投资时点的净资产份额");
        Host.await(() -> Screens.texts(comments).contains("先画出投资时点的净资产份额"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The reply goes to the comment at position 1, and it later shows in that item's nested
        // list.
        Screens.itemAt(comments, 1).findViewById(R.id.reply_comment).performClick();
        send("再补一笔留存收益的调整");
        Host.await(() -> Screens.texts(comments).contains("再补一笔留存收益的调整"));
        RecyclerView leaves = Screens.itemAt(comments, 1).findViewById(R.id.item_topic_comment_list_view);
        Screens.clickItem(leaves, 1);
        // The all-replies dialog must be both showing and already holding the new reply before its
        // texts are checked.
        Host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("再补一笔留存收益的调整"));
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("全部回复"));
        // Dismissed so the dialog does not stay over the topic screen for the report step.
        ShadowDialog.getLatestDialog().dismiss();

        topic.findViewById(R.id.topic_details_report).performClick();
        View report = Screens.popup();
        report.findViewById(R.id.type2).performClick();
        // Reporting without a reason is refused with a toast, and nothing reaches the store yet.
        report.findViewById(R.id.report).performClick();
        assertEquals("请输入举报原因", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.input_report)).setText("与班级无关的推广");
        report.findViewById(R.id.report).performClick();
        Host.await(() -> Host.server().store().reports.size() == 1);
        Map<String, Object> saved = Host.server().store().reports.get(0);
        // The option with id type2 is stored as type 3, and the report carries the topic id 6011.
        assertEquals(3, saved.get("type"));
        assertEquals(6011, saved.get("topicId"));
    }

    /** Types the text into the latest comment dialog and sends it. */
    private static void send(String text) {
        // Relies on the comment dialog being the latest one shown. It fills the first EditText
        // found in its window, then presses the positive button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
