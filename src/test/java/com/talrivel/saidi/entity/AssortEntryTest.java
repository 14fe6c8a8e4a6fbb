package com.talrivel.saidi.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The category tree as the server sends it: groups keyed by parent id, "0" the top level. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssortEntryTest {

    @Test
    public void categoryTreeKeepsServerOrderAndParcelsItsHeaderOnly() {
        AssortEntry entry = new Gson().fromJson("{\"success\":true,\"message\":\"ok\",\"entity\":{"
                + "\"0\":[{\"id\":3,\"subjectName\":\"财会\",\"parentId\":0}],"
                + "\"3\":[{\"id\":7,\"subjectName\":\"初级\",\"parentId\":3}]}}", AssortEntry.class);
        assertEquals("[0, 3]", entry.getEntity().keySet().toString());
        assertEquals("初级", entry.getEntity().get("3").get(0).getSubjectName());

        Parcel parcel = Parcel.obtain();
        entry.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AssortEntry copy = AssortEntry.CREATOR.createFromParcel(parcel);
        assertEquals("ok", copy.getMessage());
        assertNull(copy.getEntity());
    }
}
