/*
 * Pages through the user's messages, marks one as read, and deletes a batch. Each is one signed
 * request. The list and delete requests take the user id from preferences, while mark-as-read
 * takes it from the caller. Results reach the view through showDataSuccess, applyResult or
 * showDataError. The two fixed status texts also travel through showDataError.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.MyMsgContract;
import com.talrivel.saidi.entity.MsgEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.model.MyMsgModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 我的消息：分页列表、标为已读、删除。
 * 页面按约定的文字处理两种状态："no_msg" 没有消息，"update_list" 刷新列表显示
 */
public class MyMsgPresenter extends BasePresenter<MyMsgContract.View> implements MyMsgContract.Presenter {

    private final Context mContext;
    private final MyMsgModel myMsgModel;

    public MyMsgPresenter(Context mContext) {
        this.mContext = mContext;
        myMsgModel = new MyMsgModel();
    }

    /**
     * Reads the stored id on each call. For example, a stored 42 becomes "42".
     */
    private String getUserId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getMsgList(String currentPage) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        // Parsed before the request is built, so a non-numeric page throws NumberFormatException
        // here and nothing is sent. The callback compares this int with 1.
        final int page = Integer.parseInt(currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The sign and the timestamp come from the same paramsMap, and currentPage is both signed
        // and sent as the argument.
        addSubscription(myMsgModel.getMsgList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(new Consumer<MsgEntity>() {
                    @Override
                    public void accept(MsgEntity msgEntity) {
                        // Runs before the check, so every response ends the loading state.
                        mView.showContentView();
                        if (msgEntity.isSuccess() && msgEntity.getEntity() != null) {
                            // A null list counts as empty, the same as a list of size zero.
                            boolean isEmpty = msgEntity.getEntity().getList() == null || msgEntity.getEntity().getList().isEmpty();
                            // 空的后续页也交给页面，以结束加载更多
                            mView.showDataSuccess(msgEntity);
                            // For example, page 1 with no messages calls showDataSuccess and then
                            // showDataError("no_msg"). Page 3 with none calls only
                            // showDataSuccess.
                            if (isEmpty && page == 1) {
                                mView.showDataError("no_msg");
                            }
                        } else {
                            mView.showDataError(msgEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取消息列表异常:" + throwable.getMessage());
                        // A thrown error also returns the view to content before the message, so a
                        // failed load does not leave it loading.
                        mView.showContentView();
                        mView.showDataError("获取消息列表异常:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 标为已读
     */
    @Override
    public void changeMsgStatus(String id, String userId) {
        // Here userId comes from the caller, and both keys are signed.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("id", id);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(myMsgModel.changeMsgStatus(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, id)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) {
                        if (publicEntity.isSuccess()) {
                            // Success goes through the error channel with the fixed text, so the
                            // view can tell it from a failure only by that text.
                            mView.showDataError("update_list");
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "更新消息状态异常:" + throwable.getMessage());
                        mView.showDataError("更新消息状态异常:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 删除消息，ids 以逗号分隔；成功后页面从第一页重新加载
     */
    @Override
    public void removeMsg(String ids) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The whole comma-separated ids string is signed as one value and sent unchanged.
        ParameterUtils.putParams("ids", ids);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(myMsgModel.removeMsg(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, ids)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) {
                        if (publicEntity.isSuccess()) {
                            // applyResult carries no data; it is only a signal to the view.
                            mView.applyResult();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "删除消息异常:" + throwable.getMessage());
                        mView.showDataError("删除消息异常:" + throwable.getMessage());
                    }
                }));
    }
}
