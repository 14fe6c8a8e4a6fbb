/*
 * Runs the check-in screen's requests: checking in, an automatic check-in, the check-in record,
 * the running total and one month's check-in data. Each method reads the user id from preferences
 * at call time, falling back to Constant.USERDEFAULTID. It then resets the shared ParameterUtils
 * store, puts the id and any other arguments, signs the resulting map, and sends the sign and the
 * map's timestamp through DateCheckInActivityModel. Replies go to the matching view callback.
 * Every failure handler only logs and restores the content view, without showing the user an error
 * message.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.DateCheckInActivityContract;
import com.talrivel.saidi.entity.DataCheckSignInEntity;
import com.talrivel.saidi.entity.DateCheckIChectEntity;
import com.talrivel.saidi.entity.DateCheckSaveSingInEntity;
import com.talrivel.saidi.entity.DateCheckTotalEntity;
import com.talrivel.saidi.model.DateCheckInActivityModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * @intro 签到模块
 */
public class DateCheckInActivityPresenter extends BasePresenter<DateCheckInActivityContract.View>
        implements DateCheckInActivityContract.Presenter {
    private final Context mContext;
    private final DateCheckInActivityModel dateCheckInActivityModel;

    public DateCheckInActivityPresenter(Context context) {
        this.mContext = context;
        dateCheckInActivityModel = new DateCheckInActivityModel();
    }

    /**
     * 签到
     */
    @Override
    public void checkIn() {
        // Read on every call rather than once at construction, so an id stored after the presenter
        // was built is still used; Constant.USERDEFAULTID is the fallback when none is stored.
        int userid = PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);
        // Must come before putParams: the store is shared, and leftover keys from another request
        // would enter the signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userid));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(dateCheckInActivityModel.checkIn(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), String.valueOf(userid)).subscribe(new Consumer<DateCheckSaveSingInEntity>() {
            @Override
            public void accept(DateCheckSaveSingInEntity mEntry) throws Exception {
                // Both outcomes restore the content view; only an unsuccessful reply also shows
                // the server message.
                if (mEntry.isSuccess()) {
                    mView.signIn(mEntry);
                    mView.showContentView();
                } else {
                    mView.showDataError(mEntry.getMessage());
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "签到异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    /**
     * Sends the same request as checkIn, but an unsuccessful reply is ignored entirely: no error
     * message and no change of view state. Only a successful reply updates the view and restores
     * the content view.
     */
    public void autoCheckIn() {
        int userid = PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userid));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(dateCheckInActivityModel.checkIn(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), String.valueOf(userid)).subscribe(new Consumer<DateCheckSaveSingInEntity>() {
            @Override
            public void accept(DateCheckSaveSingInEntity mEntry) throws Exception {
                if (mEntry.isSuccess()) {
                    mView.signIn(mEntry);
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "签到异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    @Override
    public void getDataRecord() {
        int userid = PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userid));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(dateCheckInActivityModel.getDataRecord(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), String.valueOf(userid)).subscribe(new Consumer<DateCheckIChectEntity>() {
            @Override
            public void accept(DateCheckIChectEntity mEntry) throws Exception {
                // No success check: whatever reply arrives is handed to getDataRecordSuccess, so
                // the view receives unsuccessful replies too.
                mView.getDataRecordSuccess(mEntry);
                mView.showContentView();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "签到记录异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    /**
     * 获取累计签到时间
     */
    @Override
    public void getDataAccumulative() {
        int userid = PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userid));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(dateCheckInActivityModel.getDataAccumulative(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), String.valueOf(userid)).subscribe(new Consumer<DateCheckTotalEntity>() {
            @Override
            public void accept(DateCheckTotalEntity mEntry) throws Exception {
                if (mEntry.isSuccess()) {
                    mView.getAccumulativeSuccess(mEntry);
                } else {
                    mView.showDataError(mEntry.getMessage());
                }
                // Runs after either branch, so the content view returns whether or not the total
                // loaded.
                mView.showContentView();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "累计签到总天数异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }

    /**
     * 获取指定年月的签到数据
     */
    @Override
    public void getDataSignIn(String year, String month) {
        int userid = PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userid));
        // String.valueOf on a null String gives the text "null", so a null year or month is signed
        // as "null" while the model receives null itself.
        ParameterUtils.putParams("year", String.valueOf(year));
        ParameterUtils.putParams("month", String.valueOf(month));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // year and month go to the model exactly as passed; only their text form is in the signed
        // map.
        addSubscription(dateCheckInActivityModel.getDataSignIn(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), String.valueOf(userid), year, month).subscribe(new Consumer<DataCheckSignInEntity>() {
            @Override
            public void accept(DataCheckSignInEntity mEntry) throws Exception {
                if (mEntry.isSuccess()) {
                    mView.getSignInSuccess(mEntry);
                } else {
                    mView.showDataError(mEntry.getMessage());
                }
                mView.showContentView();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", "获取页面展示的数据(当天是否签到)异常:" + throwable.getMessage());
                mView.showContentView();
            }
        }));
    }
}
