/*
 * Tests My topics for seed user 2, who has one topic of their own. A topic by user 1, commented on
 * by user 2, is added to the first class, so the second tab has a row. It checks both tabs and the
 * third tab label. It then checks that tapping an image in the first topic starts the photo
 * preview, and that tapping that topic's row opens its detail.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import backend.Seed;
import backend.Store;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.adapter.StudyTabFragmentAdapter;
import com.talrivel.saidi.community.TopicDetailsActivity;
import com.talrivel.saidi.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ME-21: My topics (Me tab) lists the topics the user wrote and, on the next tab, those the user commented; an image opens the photo preview, a row the topic. */
@RunWith(RobolectricTestRunner.class)
public class MyTopicActivityTest {

    @Test
    public void ownTopicPreviewAndOpen() {
        Store store = Host.server().store();
        Seed.Topic other = new Seed.Topic();  // user 1's topic, which user 2 commented
        other.id = 6019;
        other.userId = 1;
        other.title = "净现值和内部收益率怎么选？";
        other.content = "互斥方案比较时两者结论不同。";
        other.createTime = "2024-06-01 09:00:00";
        Store.TopicComment comment = new Store.TopicComment();
        comment.topicId = other.id;
        comment.userId = 2;
        comment.content = "以净现值为准";
        synchronized (store) {
            // Adding the topic to the first class, together with user 2's comment, makes it show
            // under user 2's commented tab.
            store.seed.classes.get(0).topics.add(other);
            store.topicComments.add(comment);
        }
        // Storage permission is granted before the screen opens, so the image tap below is not
        // left at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.click(Screens.openMe(2, "备考达人").findViewById(R.id.me_my_topic));
        MyTopicActivity mine = Screens.next(MyTopicActivity.class);
        ViewPager pager = mine.findViewById(R.id.my_topic_view_pager);
        RecyclerView written = ((StudyTabFragmentAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.class_hot_list);
        RecyclerView commented = ((StudyTabFragmentAdapter) pager.getAdapter()).getItem(1).getView()
                .findViewById(R.id.class_hot_list);
        Host.await(() -> Screens.texts(written).contains("长期股权投资成本法转权益法怎么记？")
                && Screens.texts(commented).contains("净现值和内部收益率怎么选？"));
        assertTrue(Screens.texts(Screens.root(mine)).contains("我点赞的"));

        BGANinePhotoLayout photos = Screens.itemAt(written, 0).findViewById(R.id.topic_pic);
        // Passes position 1 of the nine-photo grid as if its second image were tapped. The next
        // started intent must target BGAPhotoPreviewActivity.
        photos.onItemClick(null, null, 1, 1);
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BGAPhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());

        Screens.clickItem(written, 0);
        TopicDetailsActivity topic = Screens.next(TopicDetailsActivity.class);
        // Row 0 is user 2's seeded topic 6011, whose id reaches the detail as a string extra.
        assertEquals("6011", topic.getIntent().getStringExtra(Constant.TOPIC_ID));
    }
}
