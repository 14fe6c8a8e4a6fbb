/*
 * Follows the unread-message badge from Home through the message list. The badge starts at 2.
 * Opening one message marks it read on the server and hides its dot. Edit, select all and delete,
 * confirmed in a popup, empty the list and hide the edit button. After Home pauses and resumes,
 * the badge is hidden.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** ME-17: the unread count on Home, open messages, read one, select all and delete, the count follows. */
@RunWith(RobolectricTestRunner.class)
public class MyMsgActivityTest {

    @Test
    public void readOneDeleteAllAndTheBadgeFollows() {
        Host.server();
        Host.signIn(1);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        TextView unread = home.get().findViewById(R.id.messageHomeNum);
        Host.await(() -> unread.getVisibility() == View.VISIBLE);
        // The seed gives user 1 two unread messages, which the badge shows as text.
        assertEquals("2", unread.getText().toString());

        home.get().findViewById(R.id.messageHome).performClick();
        MyMsgActivity msg = Screens.next(MyMsgActivity.class);
        RecyclerView list = msg.findViewById(R.id.msg_recyclerView);
        Host.await(() -> list.getAdapter().getItemCount() == 2);
        Screens.clickItem(list, 0);
        View row = Screens.itemAt(list, 0);
        row.findViewById(R.id.msg_content).performClick();
        Host.await(() -> Host.server().store().readMessages.size() == 1);
        // Reading a message records it in the store's readMessages, and the row's unread marker is
        // hidden.
        assertEquals(View.GONE, row.findViewById(R.id.msg_status).getVisibility());

        for (int id : new int[] {R.id.msg_edit_btn, R.id.msg_all_btn, R.id.msg_del}) {
            msg.findViewById(id).performClick();
            // Each click can post UI work, such as entering edit mode or opening the delete popup,
            // so the looper is idled before the next click.
            shadowOf(Looper.getMainLooper()).idle();
        }
        Screens.popup().findViewById(R.id.delete_confirm).performClick();
        // Deleting every message empties the list, and with nothing to edit, the edit button is
        // hidden.
        Host.await(() -> list.getAdapter().getItemCount() == 0 && msg.findViewById(R.id.msg_edit_btn).getVisibility() == View.GONE);

        // Pausing and resuming Home makes it fetch the count again, and a count of zero hides the
        // badge.
        home.pause().resume();
        Host.await(() -> unread.getVisibility() == View.GONE);
    }
}
