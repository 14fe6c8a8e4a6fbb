/*
 * Loads the promotion center through two independent signed requests: the promoter's summary and
 * one page of courses that can be promoted. Both take the user id from the caller and build their
 * sign from the shared ParameterUtils map after a reset. The course call lets the view keep paging
 * until a page comes back empty, which it signals with applyResult. Only the summary call restores
 * the content view.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.PromotionCenterContract;
import com.talrivel.saidi.entity.ExtensionEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.model.PromotionCenterModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 推广中心：推广信息与可推广课程（分页）
 */
public class PromotionCenterPresenter extends BasePresenter<PromotionCenterContract.View> implements PromotionCenterContract.Presenter {

    private final Context mContext;
    private final PromotionCenterModel promotionCenterModel;

    public PromotionCenterPresenter(Context mContext) {
        this.mContext = mContext;
        promotionCenterModel = new PromotionCenterModel();
    }

    @Override
    public void getPopularizeMainData(String userId) {
        // Reset before putting, since the map is shared and the sign covers every key it holds.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(promotionCenterModel.getPopularizeMainData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) {
                        // Both the success and error paths call showContentView first, so the view
                        // switches back whatever the outcome.
                        mView.showContentView();
                        // A successful reply without an entity counts as a failure and shows the
                        // server's message.
                        if (publicEntity.isSuccess() && publicEntity.getEntity() != null) {
                            mView.setPopularizeMainData(publicEntity);
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取推广信息异常:" + throwable.getMessage());
                        mView.showContentView();
                        mView.showDataError("获取推广信息异常:" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void extension(String userId, String currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        // Parsed before the request is built, so a non-numeric page throws here and nothing is
        // sent.
        final int page = Integer.parseInt(currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(promotionCenterModel.extension(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(new Consumer<ExtensionEntity>() {
                    @Override
                    public void accept(ExtensionEntity extensionEntity) {
                        if (extensionEntity.isSuccess() && extensionEntity.getEntity() != null) {
                            boolean isEmpty = extensionEntity.getEntity().getList() == null || extensionEntity.getEntity().getList().isEmpty();
                            // Page 1 is passed on even when empty so the view can show an empty
                            // list, while an empty later page is dropped so rows already loaded
                            // stay. Example: page 1 empty gives setExtension then applyResult;
                            // page 4 empty gives applyResult only; page 4 with rows gives
                            // setExtension only.
                            if (!isEmpty || page == 1) {
                                mView.setExtension(extensionEntity);
                            }
                            if (isEmpty) {
                                //没有更多课程
                                mView.applyResult();
                            }
                        } else {
                            // Unlike the summary call, errors here leave the view state as it was
                            // and only show the message.
                            mView.showDataError(extensionEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取推广课程异常:" + throwable.getMessage());
                        mView.showDataError("获取推广课程异常:" + throwable.getMessage());
                    }
                }));
    }
}
