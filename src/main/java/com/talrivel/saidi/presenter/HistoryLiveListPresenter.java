/*
 * Loads a paged list of past live sessions for a year, month and date, and books the user onto a
 * live session by id. Both methods build a signed parameter set with ParameterUtils, call
 * HistoryLiveModel, and route the reply to the view through consumers registered with
 * addSubscription. The user id is read from preferences once in the constructor and added to every
 * request. Paging replies are split between showing data and calling applyResult on the view.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.HistoryLiveListContract;
import com.talrivel.saidi.entity.FreeLiveEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.model.HistoryLiveModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class HistoryLiveListPresenter extends BasePresenter<HistoryLiveListContract.View> implements HistoryLiveListContract.Presenter {

    public boolean isMore = true;
    private Context mContext;
    private HistoryLiveModel model;
    private String userId;
    public HistoryLiveListPresenter(Context context) {
        mContext = context;
        model = new HistoryLiveModel();
        // The user id is read once here, so a later change to the stored value is not seen by this
        // instance.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getHistoryList(String year, String date, String month, String currentPage) {
        // All five values go into the signed map and are also passed one by one to the model. The
        // timestamp sent is read back from the map that getSign receives.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("year", String.valueOf(year));
        ParameterUtils.putParams("date", String.valueOf(date));
        ParameterUtils.putParams("month", String.valueOf(month));

        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> fieldsMap = ParameterUtils.getParamsMap();


        addSubscription(model.getHistoryLiveList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(fieldsMap) ,fieldsMap.get(Constant.TIME_STAMP),  year, date,month, userId, currentPage).subscribe(new Consumer<FreeLiveEntity>() {
            @Override
            public void accept(FreeLiveEntity entity) throws Exception {
                // A failed reply, or one without an entity, shows the retry view and the server
                // message, and applyResult is not called on this path.
                if (!entity.isSuccess()||entity.getEntity()==null) {
                    mView.showRetryView();
                    mView.showDataError(entity.getMessage());
                }else {
                    // Page 1 is always shown, even when its list is empty, so a first page with no
                    // items still reaches showDataSuccess. A later page, for example page 3, is
                    // shown only if its list is non-null and non-empty; otherwise applyResult is
                    // called instead.
                    if (entity.getEntity().getPageNum() == 1) {
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    } else if (entity.getEntity().getList() != null && !entity.getEntity().getList().isEmpty()) {
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    } else {
                        mView.applyResult();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showRetryView();
                mView.showDataError("获取历史直播异常:" + throwable.getMessage());
                Log.e("zqerror", "获取历史直播异常:" + throwable.getMessage());
                // applyResult runs here as well, so it is reached both after a thrown error and
                // after an empty later page.
                mView.applyResult();
            }
        }));
    }
    @Override
    public void reservation(String openId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("openId", openId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> fieldsMap = ParameterUtils.getParamsMap();
        addSubscription(model.saveCourseOpenBespeak(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(fieldsMap) ,fieldsMap.get(Constant.TIME_STAMP), openId, userId).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity answerEntity) throws Exception {
                // The content view is shown whatever the outcome. On a thrown error it is
                // logged and a message is shown to the user.
                mView.showContentView();
                // On success the whole reply goes to showReservationSuccess; otherwise only the
                // server message reaches the view.
                if (answerEntity.isSuccess()){
                    mView.showReservationSuccess(answerEntity);
                }else {
                    mView.showDataError(answerEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "预约直播异常:" + throwable.getMessage());
                mView.showContentView();
                mView.showDataError("预约直播异常:" + throwable.getMessage());
            }
        }));
    }
}
