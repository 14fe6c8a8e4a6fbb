/*
 * Backs the live-course detail screen with four requests: the course detail, the classroom live
 * detail, a free order, and a play code for a chapter. Each request builds a signed parameter map
 * through ParameterUtils and sends it with the authorization code and timestamp. All go through
 * LiveCourseDetailModel except the free order, which goes through CourseDetailModel. Getting a
 * play code takes two steps: a play-sign request whose needBuy value decides whether a second
 * request for the code is made. Results and errors are reported through the view's success, error
 * and content callbacks.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.LiveCourseDetailContract;
import com.talrivel.saidi.entity.LiveCourseDetailEntity;
import com.talrivel.saidi.entity.PlayCodeInfoEntity;
import com.talrivel.saidi.entity.PlayInfoEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.model.CourseDetailModel;
import com.talrivel.saidi.model.LiveCourseDetailModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.TreeMap;

public class LiveCourseDetailPresenter extends BasePresenter<LiveCourseDetailContract.View> implements LiveCourseDetailContract.Presenter {

    private LiveCourseDetailModel detailModel;
    /**
     * Used only to read the stored user id from preferences.
     */
    private Context mContext;
    /**
     * Used only by createFreeOrder; all other requests go through detailModel.
     */
    private final CourseDetailModel courseDetailModel;

    public LiveCourseDetailPresenter(Context context) {
        mContext = context;
        detailModel = new LiveCourseDetailModel();
        courseDetailModel = new CourseDetailModel();
    }

    @Override //详情接口
    public void getLiveDetailData(int userId, int courseId) {
        ParameterUtils.resetParams();
        // A zero userId or courseId is left out of the signed parameters, but the raw values still
        // go to the model. For example, userId 0 with courseId 12 signs only courseId "12".
        if (userId != 0) {
            ParameterUtils.putParams("userId", userId + "");
        }
        if (courseId != 0) {
            ParameterUtils.putParams("courseId", courseId + "");
        }
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        Disposable subscription = detailModel.getLiveDetailData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, courseId).subscribe(new Consumer<LiveCourseDetailEntity>() {
            @Override
            public void accept(LiveCourseDetailEntity liveCourseDetailEntity) {
                if (liveCourseDetailEntity.isSuccess()) {
                    mView.showDataSuccess(liveCourseDetailEntity);
                } else {
                    mView.showDataError(liveCourseDetailEntity.getMessage());
                }
                // The content view is shown after either outcome, so it appears even when the
                // server reports failure.
                mView.showContentView();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // On a network error the view only switches to content. No error message is shown,
                // and the cause is only logged.
                mView.showContentView();
                Log.i("LiveCourseDetailPresenter", "获取直播详情错误" + throwable.getMessage());
            }
        });
        addSubscription(subscription);
    }

    @Override /* 创建免费课程订单 */
    public void createFreeOrder(String payType, String shopData, String orderForm) {
        ParameterUtils.resetParams();
        // The user id is read from preferences here and again for the model argument. Both reads
        // return the same stored value unless it changes between them.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> mapMust = ParameterUtils.getParamsMap();

        Disposable subscription = courseDetailModel.createFreeOrder(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(mapMust), mapMust.get(Constant.TIME_STAMP), String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)),
                payType, shopData, orderForm).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity entity) {
                if (entity.isSuccess()) {
                    // Success passes no data to the view; it only signals that the free order was
                    // created.
                    mView.showBuyFeeResult();
                } else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showDataError(throwable.getMessage());
            }
        });
        addSubscription(subscription);
    }

    @Override /* 获取直播视频的播放Code */
    public void getVideoPlayCode(String courseId, String catalogId, String courseProductId, String prevCatalogId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        // The caller's courseProductId is signed under the key buyCourseId, so the map key and the
        // argument name differ.
        ParameterUtils.putParams("buyCourseId", courseProductId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        TreeMap<String, String> mapMust = ParameterUtils.getParamsMap();

        Disposable subscription = detailModel.getVideoPlaySign(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(mapMust), mapMust.get(Constant.TIME_STAMP),
                courseId, catalogId, String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)), courseProductId, prevCatalogId)
                .flatMap(new Function<PlayInfoEntity, Observable<PlayCodeInfoEntity>>() {
                    @Override
                    public Observable<PlayCodeInfoEntity> apply(PlayInfoEntity playInfoEntity) throws Exception {
                        // A missing entity becomes an error carrying the server message, which the
                        // error consumer below shows.
                        if (playInfoEntity.getEntity() == null) {
                            throw new Exception(playInfoEntity.getMessage());
                        }
                        String sign = playInfoEntity.getEntity().getSign();
                        // When a sign is present, needBuy decides the outcome. A value of 0 chains
                        // the play-code request; 1, 3 or any other value shows a toast and returns
                        // an empty stream.
                        if (!TextUtils.isEmpty(sign)) {
                            if (playInfoEntity.getEntity().getNeedBuy() == 0) { //情况1，请求签名成功
                                //然后根据签名再去请求播放Code
                                ParameterUtils.resetParams();
                                // The builder is reset again because this second request is signed
                                // on its own. It contains only the sign, under the key palySign as
                                // written.
                                ParameterUtils.putParams("palySign", sign);
                                TreeMap<String, String> mapMust = ParameterUtils.getParamsMap();
                                // The returned observable takes the place of the sign response, so
                                // the subscriber receives the play-code result.
                                return detailModel.getVideoPlayCode(Address.AUTHORIZATION_CODE,
                                        ParameterUtils.getSign(mapMust), mapMust.get(Constant.TIME_STAMP), sign);
                            } else if (playInfoEntity.getEntity().getNeedBuy() == 1) {
                                ToastUtil.showShort("还未购买此课程，建议立即购买此课，学习更多章节！");
                            } else if (playInfoEntity.getEntity().getNeedBuy() == 3) {
                                ToastUtil.showShort("课程已停售！");
                            } else {
                                ToastUtil.showShort("此课程观看有效期已到，请重新购买再次学习！");
                            }
                            // An empty stream completes with no item and no error, so neither
                            // consumer below runs and the toast is the only feedback.
                            return Observable.empty();
                        } else {
                            // Without a sign, the same needBuy cases become errors, so their
                            // messages reach the view through showDataError instead of a toast.
                            // needBuy 0 with no sign falls into the last branch and reports the
                            // expired-validity message.
                            if (playInfoEntity.getEntity().getNeedBuy() == 1) {
                                throw new Exception("还未购买此课程，建议立即购买此课，学习更多章节！");
                            } else if (playInfoEntity.getEntity().getNeedBuy() == 3) {
                                throw new Exception("课程已停售！");
                            } else {
                                throw new Exception("此课程观看有效期已到，请重新购买再次学习！");
                            }
                        }
                    }
                }).subscribe(new Consumer<PlayCodeInfoEntity>() {
                    @Override
                    public void accept(PlayCodeInfoEntity playCodeInfoEntity) {
                        if (playCodeInfoEntity.isSuccess()) {
                            mView.onPlayCodeSuccess(playCodeInfoEntity);
                        } else {
                            mView.showDataError(playCodeInfoEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Receives both network errors and the exceptions thrown in the chain
                        // above, and shows their message.
                        mView.showDataError(throwable.getMessage());
                    }
                });
        addSubscription(subscription);
    }

    @Override /*获取课堂直播详情页面信息*/
    public void getClassroomLiveDetail(int userId, int courseId) {
        ParameterUtils.resetParams();
        // Unlike getLiveDetailData, both ids are always signed here, even when zero.
        ParameterUtils.putParams("userId", userId + "");
        ParameterUtils.putParams("courseId", courseId + "");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        Disposable subscription = detailModel.getClassroomLiveDetail(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, courseId)
                .subscribe(new Consumer<LiveCourseDetailEntity>() {
                    @Override
                    public void accept(LiveCourseDetailEntity liveCourseDetailEntity) {
                        // Unlike getLiveDetailData, this method does not call showContentView on
                        // either outcome.
                        if (liveCourseDetailEntity.isSuccess()) {
                            mView.showDataSuccess(liveCourseDetailEntity);
                        } else {
                            mView.showDataError(liveCourseDetailEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showDataError(throwable.getMessage());
                    }
                });
        addSubscription(subscription);
    }
}
