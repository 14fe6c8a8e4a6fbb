/*
 * Loads a bought course's directory for the view and shapes it into one DirectoryEntity whose
 * courses carry their catalog lists. getCourseDirectory fetches the course first. For a "PACKAGE"
 * course it requests each contained course's directory in sequence and pairs the successful
 * answers with placeholder entries by position; for any other course, getCatalogList requests that
 * one course's directory. Both paths run workingData to number chapters and sections before
 * calling showDataSuccess and showContentView. Every request is signed from the shared
 * ParameterUtils parameter set, so each request must reset the set, put its params, and read the
 * map and sign before the next request is built.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.DownloadedNewContract;
import com.talrivel.saidi.entity.CourseDetailEntity;
import com.talrivel.saidi.model.CourseDirPlayModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DownloadedNewPresenter extends BasePresenter<DownloadedNewContract.View> implements DownloadedNewContract.Presenter {

    private final CourseDirPlayModel courseDirPlayModel;
    private final Context mContext;
    /**
     * User id captured once in the constructor as a decimal string, so a user change after
     * construction is not seen by this presenter.
     */
    private final String userId;

    public DownloadedNewPresenter(Context context) {
        this.mContext = context;
        courseDirPlayModel = new CourseDirPlayModel();
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));

    }

    /**
     * 获取课程目录
     *
     * @param courseId 课程Id
     */
    @Override
    public void getCourseDirectory(final String courseId, String progressToken) {

        // Clearing first keeps parameters from an earlier request out of the sign; the map must
        // hold exactly the values passed to the model call below.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getPackageCourseLit(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramMap), paramMap.get(Constant.TIME_STAMP), courseId, userId).subscribe(result -> {
            if (result.isSuccess()) {
                // The literal is the receiver, so a null type key falls to the single-course
                // branch instead of throwing.
                if ("PACKAGE".equals(result.getEntity().getCourseTypeKey())) {
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean> courseList = result.getEntity().getPackageCourseList();
                    // mList and oList are filled in the same order, one element per contained
                    // course, so index i in the response list and in oList refer to the same
                    // course.
                    List<Observable<CourseDetailEntity.DirectoryNewCatalogEntity>> mList = new ArrayList<>();
                    List<CourseDetailEntity.DirectoryEntity.EntityBean> oList = new ArrayList<>();
                    for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean bean : courseList
                            ) {
                        String ids = String.valueOf(bean.getCourse().getId());
                        ParameterUtils.resetParams();
                        ParameterUtils.putParams("courseId", ids);
                        // The package id goes out as buyCourseId, while courseId names the
                        // contained course.
                        ParameterUtils.putParams("buyCourseId", courseId);
                        ParameterUtils.putParams("userId", userId);
                        TreeMap<String, String> paramMap1 = ParameterUtils.getParamsMap();
                        // The sign and timestamp are fixed here, when the request is built, not
                        // when concat subscribes to it.
                        Observable<CourseDetailEntity.DirectoryNewCatalogEntity> mObservable = courseDirPlayModel.getCourseDirectory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramMap1), paramMap1.get(Constant.TIME_STAMP), ids,
                                courseId, userId);
                        mList.add(mObservable);
                        // Placeholder entry that reuses the course object from the package
                        // listing; its catalog list is filled in once all responses are in.
                        CourseDetailEntity.DirectoryEntity.EntityBean dirBean = new CourseDetailEntity.DirectoryEntity.EntityBean();
                        dirBean.setId(bean.getCourse().getId());
                        dirBean.setCourse(bean.getCourse());
                        oList.add(dirBean);
                    }
                    // concat subscribes to the requests one after another, so responses keep mList
                    // order. filter drops unsuccessful ones, and toList emits a single list once
                    // every request completes; the error handler runs on the first thrown failure
                    // instead.
                    addSubscription(Observable.concat(mList).filter(CourseDetailEntity.DirectoryNewCatalogEntity::isSuccess).toList().subscribe(catalogEntities -> {
                        // A size match means the filter dropped no response. Example: three
                        // contained courses with one unsuccessful answer give 2 against 3, so the
                        // view gets the failure message.
                        if (catalogEntities != null && catalogEntities.size() == oList.size()) {
                            // With the sizes equal, an empty list only occurs when the package
                            // listed no courses.
                            if (!catalogEntities.isEmpty()) {
                                CourseDetailEntity.DirectoryEntity allCatalog = new CourseDetailEntity.DirectoryEntity();
                                allCatalog.setSuccess(true);
                                for (int i = 0; i < oList.size(); i++) {
                                    // Pairing by index depends on the order and count checks
                                    // above.
                                    oList.get(i).getCourse().setCatalogList(catalogEntities.get(i).getEntity());
                                }
                                allCatalog.setEntity(oList);
                                // Indexes are written before the view receives the data.
                                workingData(allCatalog);
                                mView.showDataSuccess(allCatalog);
                                mView.showContentView();
                            } else {
                                mView.showCommentEmptyView();
                            }

                        } else {
                            mView.showDataError("获取目录失败");
                            mView.showContentView();
                        }
                    }, throwable -> {
                        mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
                        mView.showContentView();
                    }));
                } else {
                    // For a non-package course, the fetched course itself is looked up, with the
                    // requested id sent as buyCourseId.
                    getCatalogList(result.getEntity(), courseId);
                }
            } else {
                mView.showDataError(result.getMessage());
                mView.showContentView();
            }
        }, throwable -> {
            mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
            mView.showContentView();
        }));
    }

    /**
     * Fetches one course's directory and wraps it as a single-entry DirectoryEntity, the same
     * shape the package path builds, so the view handles both alike. A successful answer with a
     * null entity shows the empty view instead.
     */
    private void getCatalogList(CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean bean, String buyCourseId) {
        // Uses the bean's own id, whereas the package path reads the id through getCourse().
        String ids = String.valueOf(bean.getId());
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", ids);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramMap1 = ParameterUtils.getParamsMap();
        Observable<CourseDetailEntity.DirectoryNewCatalogEntity> mObservable = courseDirPlayModel.getCourseDirectory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramMap1), paramMap1.get(Constant.TIME_STAMP), ids,
                buyCourseId, userId);
        addSubscription(mObservable.subscribe(catalogEntity -> {
            if (catalogEntity.isSuccess()) {
                if (catalogEntity.getEntity() != null) {
                    CourseDetailEntity.DirectoryEntity curCatalog = new CourseDetailEntity.DirectoryEntity();
                    curCatalog.setSuccess(catalogEntity.isSuccess());
                    curCatalog.setMessage(catalogEntity.getMessage());
                    List<CourseDetailEntity.DirectoryEntity.EntityBean> mList = new ArrayList<>();
                    // The new entry's course is the passed bean itself, so setCatalogList below
                    // also writes into the caller's object.
                    mList.add(new CourseDetailEntity.DirectoryEntity.EntityBean());
                    mList.get(0).setCourse(bean);
                    mList.get(0).setId(bean.getId());
                    mList.get(0).getCourse().setCatalogList(catalogEntity.getEntity());
                    curCatalog.setEntity(mList);
                    workingData(curCatalog);
                    mView.showDataSuccess(curCatalog);
                    mView.showContentView();
                } else {
                    mView.showCommentEmptyView();
                }
            } else {
                mView.showDataError(catalogEntity.getMessage());
                mView.showContentView();
            }
        }, throwable -> {
            // The failure is logged and also shown to the view with the same text.
            Log.e("zqerror", "获取课程详情目录异常:" + throwable.getMessage());
            mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
            mView.showContentView();
        }));
    }

    /**
     * 整理目录下面的数据
     */
    private void workingData(CourseDetailEntity.DirectoryEntity directoryEntity) {

        // Numbers catalogs in place. Each chapter gets its position as catalogIndex; each section
        // gets its position within the chapter, plus the chapter's position as parentCatalogIndex.
        // Example: the third section of the second chapter gets catalogIndex 2 and
        // parentCatalogIndex 1. Null entity, course, catalog or section lists are skipped.
        if (directoryEntity.getEntity() != null) {
            for (CourseDetailEntity.DirectoryEntity.EntityBean entityBean : directoryEntity.getEntity()) {
                if (entityBean.getCourse() != null) {
                    if (entityBean.getCourse().getCatalogList() != null) {
                        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = entityBean.getCourse().getCatalogList();
                        for (int i = 0; i < catalogList.size(); i++) {
                            catalogList.get(i).setCatalogIndex(i);
                            if (catalogList.get(i).getSubCatalogList() != null) {
                                for (int j = 0; j < catalogList.get(i).getSubCatalogList().size(); j++) {
                                    catalogList.get(i).getSubCatalogList().get(j).setCatalogIndex(j);
                                    catalogList.get(i).getSubCatalogList().get(j).setParentCatalogIndex(i);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
