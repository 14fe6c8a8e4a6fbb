/*
 * Network calls for the sections of the course detail page: course coupons, paged comments and
 * posting a comment. Each forwards its arguments in order to the Retrofit API, subscribes on the
 * IO scheduler and delivers on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.CourseCouponEntity;
import com.talrivel.saidi.entity.CourseDetailEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程详情页各区块：可领的优惠券、课程评价（分页）、发表评价
 */
public class CourseDetailFrgModel {

    public Observable<CourseCouponEntity> getCourseCouponList(String privateKey, String sign, String timeStamp,
                                                              String courseId, String userId) {
        // Sends userId along with courseId, so the coupon list is requested for that user.
        return RetrofitUtil.getDemoApi().getCourseCouponList(privateKey, sign, timeStamp, courseId, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * catalogId 为空时取整门课的评价
     */
    public Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(String privateKey, String sign, String timeStamp,
                                                                          String courseId, String catalogId, String currentPage) {
        // currentPage is a String. courseId, catalogId and the page are passed on unchanged.
        return RetrofitUtil.getDemoApi().getCourseComment(privateKey, sign, timeStamp, courseId, catalogId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 评价一个章节，virtual 为 "1" 时匿名
     */
    public Observable<PublicEntity> commentCourse(String privateKey, String sign, String timeStamp, String courseId,
                                                  String catalogId, String userId, String token, String content, String virtual) {
        // Posting sends token together with userId. content and virtual are forwarded as given,
        // with no length or empty check here.
        return RetrofitUtil.getDemoApi().commentCourse(privateKey, sign, timeStamp, courseId, catalogId, userId, token, content, virtual)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
