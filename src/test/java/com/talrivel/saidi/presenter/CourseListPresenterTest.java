package com.talrivel.saidi.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.contract.CourseListContract;
import com.talrivel.saidi.entity.AddClassEntity;
import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.entity.ClassAllEntity;
import com.talrivel.saidi.entity.CourseListEntity;
import com.talrivel.saidi.entity.SelectEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** COURSE-1: the recorded-course list, paged and filtered on the server. */
@RunWith(RobolectricTestRunner.class)
public class CourseListPresenterTest {

    private final List<Object> shown = new ArrayList<>();
    private final CourseListContract.View view = new CourseListContract.View() {
        @Override public void showDataSuccess(CourseListEntity data) { shown.add(data); }
        @Override public void applyResult() { shown.add("end"); }
        @Override public void showEmptyView(String msg) { shown.add(msg); }
        @Override public void onResponseData(AssortEntry entry) { }
        @Override public void onResponseSelectData(SelectEntity selectEntity) { }
        @Override public void onGroomCourseData(CourseListEntity courseListEntity) { }
        @Override public void showVocationData(AssortEntry assortEntry) { }
        @Override public void onAddClassSuccess(AddClassEntity addClassEntity) { }
        @Override public void showClassListData(ClassAllEntity listBeans) { }
    };

    private Object page(CourseListPresenter presenter, String page, String subjectIds) {
        shown.clear();
        presenter.getCourseListData(subjectIds, page, "1", null, null, null, null, null);
        Host.await(() -> !shown.isEmpty());
        return shown.get(0);
    }

    @Test
    public void pagesEndAndFilterBySubject() {
        Host.server();
        CourseListPresenter presenter = new CourseListPresenter(DemoApplication.getAppContext());
        presenter.attachView(view, DemoApplication.getAppContext());

        List<CourseListEntity.EntityBean.ListBean> first =
                ((CourseListEntity) page(presenter, "1", null)).getEntity().getList();
        List<CourseListEntity.EntityBean.ListBean> second =
                ((CourseListEntity) page(presenter, "2", null)).getEntity().getList();
        assertEquals(10, first.size());
        assertTrue(second.size() > 0);
        assertTrue(first.get(0).getId() != second.get(0).getId());
        assertEquals("end", page(presenter, "3", null));

        List<CourseListEntity.EntityBean.ListBean> accounting =
                ((CourseListEntity) page(presenter, "1", "212")).getEntity().getList();
        assertEquals(2, accounting.size());
        assertEquals("没有相应的课程,请稍后再来", page(presenter, "1", "999"));
    }
}
