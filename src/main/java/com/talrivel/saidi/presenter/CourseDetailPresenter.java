/*
 * Supports the course detail screen with five independent requests: course detail, paged course
 * comments, free enrolment, the course's coupon list and taking a coupon. Every method resets the
 * shared ParameterUtils map, puts its parameters, signs the map and passes the same values to one
 * of four models. The user id is read from preferences on every call through getUserId, so the
 * presenter picks up a changed stored id without being recreated. Results go straight to the
 * matching view callback; most failures go to showDataError, but the coupon list only logs and the
 * detail request shows a retry view.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.CourseDetailContract;
import com.talrivel.saidi.model.CourseDetailFrgModel;
import com.talrivel.saidi.model.CourseDetailModel;
import com.talrivel.saidi.model.CourseDirPlayModel;
import com.talrivel.saidi.model.MeFragmentModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 课程详情页的区块：课程详情、优惠券（列表、领取）、课程评价、免费报名
 */
public class CourseDetailPresenter extends BasePresenter<CourseDetailContract.View> implements CourseDetailContract.Presenter {

    /**
     * Used only to read the stored user id.
     */
    private final Context mContext;
    private final CourseDirPlayModel courseDirPlayModel;
    private final CourseDetailModel courseDetailModel;
    private final CourseDetailFrgModel courseDetailFrgModel;
    private final MeFragmentModel meFragmentModel;

    public CourseDetailPresenter(Context context) {
        mContext = context;
        courseDirPlayModel = new CourseDirPlayModel();
        courseDetailModel = new CourseDetailModel();
        courseDetailFrgModel = new CourseDetailFrgModel();
        meFragmentModel = new MeFragmentModel();
    }

    /**
     * Reads the int user id from preferences and returns it as text; each request that needs it
     * calls this twice, once for the signed map and once for the model argument.
     */
    private String getUserId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * 课程评价，currentPage 从 1 开始；catalogId 为空时取整门课的评价。
     * 第一页以后取到空页表示没有更多，交给 applyResult
     */
    @Override
    public void getCourseComment(String courseId, String catalogId, String currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        // An empty catalogId is left out of the sign, but it is still passed to the model as
        // given.
        if (!TextUtils.isEmpty(catalogId)) {
            ParameterUtils.putParams("catalogId", catalogId);
        }
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailFrgModel.getCourseComment(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), courseId, catalogId, currentPage)
                .subscribe(feedBackEntity -> {
                    if (feedBackEntity.isSuccess()) {
                        // The page is compared as a string, so only "1" counts as the first page.
                        // On page "2", a null or empty list ends loading through applyResult
                        // instead of being drawn, while page "1" always goes to
                        // showCourseFeedBackData.
                        if (!"1".equals(currentPage) && (feedBackEntity.getEntity().getList() == null
                                || feedBackEntity.getEntity().getList().isEmpty())) {
                            mView.applyResult();
                        } else {
                            mView.showCourseFeedBackData(feedBackEntity);
                        }
                    } else {
                        mView.showDataError(feedBackEntity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取课程评价异常:" + throwable.getMessage());
                    mView.showDataError("获取课程评价异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void getCourseDetail(String courseId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", getUserId());
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getCourseDetail(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), getUserId(), courseId)
                .subscribe(detailEntity -> {
                    if (detailEntity.isSuccess()) {
                        mView.showCourseDetailData(detailEntity);
                    } else {
                        mView.showDataError(detailEntity.getMessage());
                    }
                    // The content view is shown after either branch, so a failure reported by the
                    // server still leaves the screen visible along with its message.
                    mView.showContentView();
                }, throwable -> {
                    Log.e("zqerror", "获取课程详情信息:" + throwable.getMessage());
                    // A thrown error shows the retry view rather than a message.
                    mView.showRetryView();
                }));
    }

    /**
     * 报名成功后 showBuyFeeResult 收到的是 isClass（班级课程报名后去加群）
     */
    @Override
    public void createFreeOrder(String payType, String shopData, String orderForm, boolean isClass) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", getUserId());
        ParameterUtils.putParams("payType", payType);
        // shopData and orderForm are signed and sent exactly as the caller built them.
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.createFreeOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), getUserId(), payType, shopData, orderForm)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // On success only the isClass flag reaches the view; the reply body is not
                        // passed on.
                        mView.showBuyFeeResult(isClass);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("生成免费订单失败")));
    }

    @Override
    public void getCourseCouponList(String courseId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", getUserId());
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // A thrown error from this request is only logged; the view gets no error call.
        addSubscription(courseDetailFrgModel.getCourseCouponList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), courseId, getUserId())
                .subscribe(couponEntity -> {
                    if (couponEntity.isSuccess()) {
                        // The entity is passed on as returned, without a null or empty check.
                        mView.setCourseCoupon(couponEntity.getEntity());
                    } else {
                        mView.showDataError(couponEntity.getMessage());
                    }
                }, throwable -> Log.e("zqerror", "获取课程优惠券异常:" + throwable.getMessage())));
    }

    @Override
    public void takeCourseCoupon(String couponId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", getUserId());
        ParameterUtils.putParams("couponId", couponId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Uses the same take request as the coupon activity screen, with the user id read from
        // preferences instead of passed in.
        addSubscription(meFragmentModel.takeCourseCoupon(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), getUserId(), couponId)
                .subscribe(couponEntity -> {
                    if (couponEntity.isSuccess()) {
                        // The success callback carries no data.
                        mView.takeCouponSuccess();
                    } else {
                        mView.showDataError(couponEntity.getMessage());
                    }
                }, throwable -> mView.showDataError("领取优惠券失败")));
    }
}
