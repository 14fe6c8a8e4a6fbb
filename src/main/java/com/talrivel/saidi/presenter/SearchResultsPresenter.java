/*
 * Sends signed requests for global search, exam lookup and free exam sign-up, and passes
 * search-history operations straight through to the model. Each request method first shows the
 * loading view, builds its fields in ParameterUtils, signs the resulting map and subscribes to the
 * model call through addSubscription. Both consumers of every request restore the content view
 * before showing a result or an error, which ends the loading state shown at the start. The
 * history methods make no request and return whatever the model returns.
 */
package com.talrivel.saidi.presenter;

import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.SearchResultsContract;
import com.talrivel.saidi.course96k.download.entity.SearchRecord;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.SearchResultsEntity;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.model.SearchResultsModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.TreeMap;

public class SearchResultsPresenter extends BasePresenter<SearchResultsContract.View> implements SearchResultsContract.Presenter {
    /**
     * One model instance per presenter serves both the network requests and the search history.
     */
    private SearchResultsModel searchResultsModel = new SearchResultsModel();

    /**
     * 全局搜索
     */
    @Override
    public void globalSearch(long userId, final String overallValue) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("overallValue", overallValue);

        // Stays null for a userId of zero or below, so such a search sends no userId field and
        // passes null to the model. For 42, both the map and the model get "42".
        String UserId = null;
        if (userId > 0) {
            UserId = String.valueOf(userId);
            ParameterUtils.putParams("userId", UserId);
        }

        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(searchResultsModel.globalSearch(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), UserId, overallValue)
                .subscribe(new Consumer<SearchResultsEntity>() {
                    @Override
                    public void accept(SearchResultsEntity searchResultsEntity) throws Exception {
                        mView.showContentView();
                        if (searchResultsEntity.isSuccess()) {
                            mView.searchResults(searchResultsEntity);
                        } else {
                            mView.showDataError(searchResultsEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed search restores the content view, shows the error message and
                        // logs the error.
                        mView.showContentView();
                        mView.showDataError(throwable.getMessage());
                        Log.e("wtf", "全局搜索异常：" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 获取当前考试id
     */
    @Override
    public void getExamData(final String userId, String examId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // Both ids are signed and also passed to the model. userId here is a caller-supplied
        // string, with no positivity check as in globalSearch.
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examId", examId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(searchResultsModel.getExamData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, examId)
                .subscribe(new Consumer<CreateCustomExamEntity>() {
                    @Override
                    public void accept(CreateCustomExamEntity createCustomExamEntity) throws Exception {
                        mView.showContentView();
                        if (createCustomExamEntity.isSuccess()) {
                            mView.startExam(createCustomExamEntity);
                        } else {
                            mView.showDataError(createCustomExamEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike the other failures in this presenter, this one is not logged.
                        mView.showContentView();
                        mView.showDataError(throwable.getMessage());
                    }
                })
                );
    }

    /**
     * 真题免费报名
     */
    @Override
    public void createFreeOrder(String userId, String userIdKey, String payType, String shopData, String orderFrom) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        // The order source argument is signed under the key orderForm, while the model receives it
        // as its own argument.
        ParameterUtils.putParams("orderForm", orderFrom);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(searchResultsModel.createFreeOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, payType, shopData, orderFrom)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        mView.showContentView();
                        if (publicEntity.isSuccess()) {
                            mView.freeSuccess();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showContentView();
                        // The user sees a fixed sign-up failure message rather than the
                        // throwable's text, which goes only to the info-level log.
                        mView.showDataError("报名失败");
                        Log.i("wtf", "真题免费报名异常：" + throwable.getMessage());
                    }
                })
                );
    }

    @Override
    public void addRecord(String res) {
        // Delegates synchronously with no signed request; how records are stored is left to the
        // model.
        searchResultsModel.addRecord(res);
    }

    @Override
    public void removeRecord(String res) {
        searchResultsModel.removeRecord(res);
    }

    @Override
    public void removeAll() {
        searchResultsModel.removeAll();

    }

    @Override
    public List<SearchRecord> loadRecord() {
        // Returns the model's list as is, with no copy or null check here.
        return searchResultsModel.loadRecord();
    }
}
