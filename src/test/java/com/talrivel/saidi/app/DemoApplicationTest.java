/*
 * Checks that the application start Robolectric runs for the test has set up Fresco, an empty
 * login token, the activity list and a working greenDAO database.
 */
package com.talrivel.saidi.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.talrivel.saidi.course96k.download.entity.SearchRecord;
import com.talrivel.saidi.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saidi.course96k.download.greendao.SearchRecordDao;
import com.zzhoujay.richtext.RichText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SHELL-1: the process start runs every init the app calls. */
@RunWith(RobolectricTestRunner.class)
public class DemoApplicationTest {

    @Test
    public void startInitsImagesDatabaseAndSession() {
        assertTrue(Fresco.hasBeenInitialized());
        assertEquals("", DemoApplication.userLoginToken);
        assertNotNull(DemoApplication.activityLinkedList);
        SearchRecordDao records = GreenDaoManager.getInstance().getSession().getSearchRecordDao();
        // The key passed is null, so insert assigns the row id it returns, and load reads the same
        // record back through that id.
        long id = records.insert(new SearchRecord(null, "会计"));
        assertEquals("会计", records.load(id).getContent());
    }
}
