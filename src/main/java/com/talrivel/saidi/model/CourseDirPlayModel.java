/*
 * Network layer for course pages and playback: course and package info, the catalog, course
 * detail, play sign and play code, free orders and subscriptions. Every method forwards its
 * arguments in order to the Retrofit API, subscribes on the IO scheduler and observes on the
 * Android main thread. Results can therefore update views directly. Nothing is sent until the
 * returned Observable is subscribed.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.CourseDetailEntity;
import com.talrivel.saidi.entity.PlayCodeInfoEntity;
import com.talrivel.saidi.entity.PlayInfoEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.SubEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程详情、目录、播放签名与播放码、免费订单和订阅。
 */
public class CourseDirPlayModel {

    /**
     * 课程本身；组合课（PACKAGE）带 packageCourseList。
     */
    public Observable<BaseBean<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean>> getPackageCourseLit(
            String privateKey, String sign, String timeStamp, String courseId, String userId) {
        // Forwards to the API's getPackageCourseList. The reply is a BaseBean wrapping the course
        // bean.
        return RetrofitUtil.getDemoApi().getPackageCourseList(privateKey, sign, timeStamp, courseId, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CourseDetailEntity.DirectoryNewCatalogEntity> getCourseDirectory(String privateKey, String sign, String timeStamp,
                                                                                      String courseId, String buyCourseId, String userId) {
        // Sends buyCourseId along with courseId and userId, all passed through unchanged.
        return RetrofitUtil.getDemoApi().getCourseDirectory(privateKey, sign, timeStamp, courseId, buyCourseId, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PlayCodeInfoEntity> getVideoPlayCode(String privateKey, String sign, String timeStamp, String palySign) {
        // Sends only the signing fields and palySign.
        return RetrofitUtil.getDemoApi().getVideoPlayCode(privateKey, sign, timeStamp, palySign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PlayInfoEntity> getVideoPlaySign(String privateKey, String sign, String timeStamp, String courseId,
                                                       String catalogId, String userId, String buyCourseId, String prevCatalogId) {
        // Sends course, catalog, user and buyCourseId, plus prevCatalogId, all in the order given.
        return RetrofitUtil.getDemoApi().getVideoPlaySign(privateKey, sign, timeStamp, courseId, catalogId, userId, buyCourseId, prevCatalogId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> createFreeOrder(String privateKey, String sign, String timeStamp, String userId,
                                                    String payType, String shopData, String orderForm) {
        // Identical request to CourseDetailModel.createFreeOrder.
        return RetrofitUtil.getDemoApi().createFreeOrder(privateKey, sign, timeStamp, userId, payType, shopData, orderForm)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CourseDetailEntity.DetailEntity> getCourseDetail(String privateKey, String sign, String timeStamp,
                                                                       String userId, String courseId) {
        // Here userId comes before courseId, unlike getPackageCourseLit. Swapping them still
        // compiles but sends the wrong values.
        return RetrofitUtil.getDemoApi().getCourseDetail(privateKey, sign, timeStamp, userId, courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加订阅。
     */
    public Observable<SubEntity> subEntityObservable(String privateKey, String sign, String timeStamp, String id, String dataId,
                                                     String userId, String type, String status) {
        // Sends id, dataId, userId, type and status to addSubscriptData. status is forwarded as
        // given.
        return RetrofitUtil.getDemoApi().addSubscriptData(privateKey, sign, timeStamp, id, dataId, userId, type, status)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 取消订阅（status 为 "2"）。
     */
    public Observable<SubEntity> subEntityObservable2(String privateKey, String sign, String timeStamp, String id, String status) {
        // Uses addSubscriptData2, which takes only the subscription id and status.
        return RetrofitUtil.getDemoApi().addSubscriptData2(privateKey, sign, timeStamp, id, status)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SubEntity> subStatus(String privateKey, String sign, String timeStamp, String courseId, String userId) {
        // Asks for one user's subscription state for a course. The reply uses the same SubEntity
        // as the add and cancel calls.
        return RetrofitUtil.getDemoApi().subStatus(privateKey, sign, timeStamp, courseId, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
