/*
 * Lists purchasable membership plans, the current user's membership status and the user's purchase
 * records. Each is one signed request whose response goes to its own view call. The plan list
 * sends no business keys, the status request reads the user id from preferences, and the purchase
 * records use the id the caller passes. The plan and status queries return the view to its content
 * state on every outcome; the record request leaves view state alone.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.MyMemberContract;
import com.talrivel.saidi.entity.UserMemberBuyRecord;
import com.talrivel.saidi.entity.UserMemberEntity;
import com.talrivel.saidi.entity.UserMemberListEntity;
import com.talrivel.saidi.model.MyMemberModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 会员：可开通的套餐、当前会员状态、会员购买记录
 */
public class MyMemberPresenter extends BasePresenter<MyMemberContract.View> implements MyMemberContract.Presenter {

    /**
     * Kept in this class's own field and read by queryMyMember to get the stored user id.
     */
    private final Context mContext;
    private final MyMemberModel myMemberModel;

    public MyMemberPresenter(Context mContext) {
        this.mContext = mContext;
        // One model instance serves all three requests.
        myMemberModel = new MyMemberModel();
    }

    /**
     * 可开通的会员套餐
     */
    @Override
    public void queryUserMemberList() {
        ParameterUtils.resetParams();
        // noParams replaces putParams because the plan list has no fields of its own.
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(myMemberModel.queryUserMemberList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(new Consumer<UserMemberListEntity>() {
                    @Override
                    public void accept(UserMemberListEntity userMemberListEntity) {
                        mView.showContentView();
                        // A successful response with a null entity is shown as an error with the
                        // server's message.
                        if (userMemberListEntity.isSuccess() && userMemberListEntity.getEntity() != null) {
                            mView.showDataSuccess(userMemberListEntity);
                        } else {
                            mView.showDataError(userMemberListEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取会员套餐异常:" + throwable.getMessage());
                        // On a thrown error the message comes before the content view, the reverse
                        // of the order on the success path.
                        mView.showDataError("获取会员套餐异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    /**
     * 当前用户的会员状态
     */
    @Override
    public void queryMyMember() {
        // The stored int is turned into text. For example, a stored 42 becomes "42", which is sent
        // both as the signed key and as the call argument.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(myMemberModel.queryMyMember(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(new Consumer<UserMemberEntity>() {
                    @Override
                    public void accept(UserMemberEntity userMemberEntity) {
                        mView.showContentView();
                        // Only the success flag decides; the entity goes to the view as is, and
                        // the view reads the status from it.
                        if (userMemberEntity.isSuccess()) {
                            mView.showIsMember(userMemberEntity);
                        } else {
                            mView.showDataError(userMemberEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取会员状态异常:" + throwable.getMessage());
                        mView.showDataError("获取会员状态异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    /**
     * 会员购买记录
     */
    @Override
    public void userMemberBuyRecord(String userId) {
        // Here userId comes from the caller, not from preferences.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(myMemberModel.userMemberBuyRecord(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(new Consumer<UserMemberBuyRecord>() {
                    @Override
                    public void accept(UserMemberBuyRecord userMemberBuyRecord) {
                        // Neither outcome of this request calls showContentView.
                        if (userMemberBuyRecord.isSuccess()) {
                            mView.userMemberBuyRecordResult(userMemberBuyRecord);
                        } else {
                            mView.showDataError(userMemberBuyRecord.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取会员购买记录异常:" + throwable.getMessage());
                        mView.showDataError("获取会员购买记录异常:" + throwable.getMessage());
                    }
                }));
    }
}
