package com.talrivel.saidi.presenter;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.contract.CourseDirPlayContract;
import com.talrivel.saidi.entity.CourseDetailEntity;
import com.talrivel.saidi.entity.PlayCodeInfoEntity;
import com.talrivel.saidi.entity.PlayInfoEntity;
import com.talrivel.saidi.entity.PublicEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** COURSE-6: joining a free course is a free order; a paid course stays behind payment. */
@RunWith(RobolectricTestRunner.class)
public class CourseDirPlayPresenterTest {

    private PublicEntity joined;
    private String error;
    private final CourseDirPlayContract.View view = new CourseDirPlayContract.View() {
        @Override public void showCourseDirData(CourseDetailEntity.DirectoryEntity bean) { }
        @Override public void onPlayCodeSuccess(PlayCodeInfoEntity playInfoEntity) { }
        @Override public void onSubFailure(String string) { }
        @Override public void onSubSuccess(String msg) { }
        @Override public void onSubStatusFailure(String msg) { }
        @Override public void onSubStatusSuccess(String status) { }
        @Override public void onFreeOrderSuccess(PublicEntity result) { joined = result; }
        @Override public void checkPlaySuccess(PlayInfoEntity result) { }
        @Override public void showDataError(String message) { error = message; }
    };

    @Test
    public void freeCourseJoinsAndPaidCourseAsksForPayment() {
        Host.server();
        CourseDirPlayPresenter presenter = new CourseDirPlayPresenter(DemoApplication.getAppContext());
        presenter.attachView(view, DemoApplication.getAppContext());

        presenter.createFreeOrder("1", "FREE", "1001-COURSE-1", "APP");
        Host.await(() -> joined != null || error != null);
        assertNull(error);
        assertTrue(Host.server().store().isBought(1, 1001));

        joined = null;
        presenter.createFreeOrder("1", "FREE", "1002-COURSE-1", "APP");
        Host.await(() -> joined != null || error != null);
        assertNull(joined);
        assertTrue(error.contains("未购买"));
    }
}
