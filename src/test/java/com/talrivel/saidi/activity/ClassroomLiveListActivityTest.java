/*
 * Opens the classroom live list from Discover and checks that a sort, a kind filter and a row tap
 * act on the two listed classes. names() picks row titles out of all row texts by the substring
 * 小班, so it returns class titles in list order. kind() finds a subject's adapter position by name
 * among the non-header sections, for clicking the kind list.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.entity.ClassRoomKindSection;
import com.talrivel.saidi.v2.coursedetail.ClassroomLiveDetailV2Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LIVE-10: Discover opens the classroom list; a kind and a sort narrow and order it; a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomLiveListActivityTest {

    @Test
    public void filterSortAndOpen() {
        Host.server();
        Screens.discover(R.id.discover_classroom);
        ClassroomLiveListActivity list = Screens.next(ClassroomLiveListActivity.class);
        RecyclerView rows = list.findViewById(R.id.listview);
        RecyclerView kinds = list.findViewById(R.id.kind_listview);
        // Both lists fill after loading. More than two kinds means that headers and subjects have
        // arrived.
        Host.await(() -> names(rows).size() == 2 && kinds.getAdapter().getItemCount() > 2);
        assertEquals(Arrays.asList("初级会计实务 小班直播课", "一建经济 小班公开课"), names(rows));

        list.findViewById(R.id.filter_sort_click).performClick();
        // Sort option 1 is expected to move the 一建 class to the top.
        Screens.clickItem(list.findViewById(R.id.sort_listview), 1);
        Host.await(() -> names(rows).get(0).equals("一建经济 小班公开课"));

        list.findViewById(R.id.filter_kind_click).performClick();
        Screens.clickItem(kinds, kind(kinds, "一级建造师"));
        // The kind filter leaves only the class of the chosen subject.
        Host.await(() -> names(rows).size() == 1);
        assertEquals(Arrays.asList("一建经济 小班公开课"), names(rows));

        Screens.clickItem(rows, 0);
        ClassroomLiveDetailV2Activity detail = Screens.next(ClassroomLiveDetailV2Activity.class);
        // Opening the remaining row passes its course id, 1015, to the detail screen as courseId.
        assertEquals(1015, detail.getIntent().getIntExtra("courseId", 0));
    }

    private static int kind(RecyclerView kinds, String name) {
        // The adapter is cast to the quick-adapter base to reach its data. Each item is a
        // ClassRoomKindSection, either a header or a subject.
        java.util.List<?> sections = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) kinds.getAdapter()).getData();
        for (int i = 0; i < sections.size(); i++) {
            ClassRoomKindSection section = (ClassRoomKindSection) sections.get(i);
            if (!section.isHeader && name.equals(section.t.getSubjectName())) {
                return i;
            }
        }
        // Returns -1 when no non-header section has that subject name.
        return -1;
    }

    private static java.util.List<String> names(RecyclerView rows) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (String text : Screens.texts(rows)) {
            // Each row gives several texts, and only the class titles contain 小班.
            if (text.contains("小班")) {
                names.add(text);
            }
        }
        return names;
    }
}
