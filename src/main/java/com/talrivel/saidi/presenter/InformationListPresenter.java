/*
 * Loads two parallel sets of news content, general and policy. Each set is a chain of three
 * requests: the label types, the publication dates under a label, and a paged list filtered by
 * label and optionally by date. Every method builds a signed parameter map through ParameterUtils
 * and calls the matching InformationListModel request with the authorization code, signature and
 * timestamp. It then hands the outcome to one view callback with a success flag and a message. The
 * general and policy methods differ only in which model call and which view callback they use, and
 * each subscription is registered through addSubscription.
 */
package com.talrivel.saidi.presenter;

import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.InformationListContract;
import com.talrivel.saidi.entity.InformationListEntity;
import com.talrivel.saidi.entity.NewsEntity;
import com.talrivel.saidi.model.InformationListModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class InformationListPresenter extends BasePresenter<InformationListContract.View> implements InformationListContract.Presenter {

    /**
     * Performs the network requests; created once per presenter and shared by all six methods.
     */
    private final InformationListModel mModel;

    public InformationListPresenter() {
        mModel = new InformationListModel();
    }

    @Override
    public void getNewsType() {
        // The parameter builder is reached through static calls, so each request resets it before
        // adding its own keys.
        ParameterUtils.resetParams();
        // This request sends no business parameters, so only what noParams and getParamsMap supply
        // goes into the signature.
        ParameterUtils.noParams();
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // The signature and the timestamp come from the same map, so the timestamp sent is the one
        // that was signed.
        Disposable subscription = mModel.getNewsType(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP))
                .subscribe(new Consumer<NewsEntity>() {
                    @Override
                    public void accept(NewsEntity newsEntity) {
                        // A null or empty type list is reported as a failure with the server
                        // message, the same as a failed response. The view gets data only when
                        // there is at least one type.
                        if (newsEntity.isSuccess() && newsEntity.getEntity() != null && !newsEntity.getEntity().isEmpty()) {
                            mView.setNewsType(true, newsEntity.getMessage(), newsEntity.getEntity());
                        } else {
                            mView.setNewsType(false, newsEntity.getMessage(), null);
                        }
                    }
                }, throwable -> {
                    // Network or parsing errors reach the view as a failure with the exception
                    // message and no data.
                    Log.e("demoError", "获取资讯类型异常：" + throwable.getMessage());
                    mView.setNewsType(false, throwable.getMessage(), null);
                });
        addSubscription(subscription);
    }

    @Override
    public void getNewsDate(String labelId) {
        ParameterUtils.resetParams();
        // Only labelId is signed here, and the same value is passed to the model as the query
        // argument.
        ParameterUtils.putParams("labelId", labelId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        Disposable subscription = mModel.getNewsDate(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), labelId)
                .subscribe(new Consumer<NewsEntity>() {

                    @Override
                    public void accept(NewsEntity newsEntity) {
                        if (newsEntity.isSuccess() && newsEntity.getEntity() != null && !newsEntity.getEntity().isEmpty()) {
                            mView.setNewsDate(true, newsEntity.getMessage(), newsEntity.getEntity());
                        } else {
                            mView.setNewsDate(false, newsEntity.getMessage(), null);
                        }
                    }
                }, throwable -> {
                    Log.e("demoError", "获取资讯类型发布时间：" + throwable.getMessage());
                    mView.setNewsDate(false, throwable.getMessage(), null);
                });
        addSubscription(subscription);
    }

    @Override
    public void getNewsList(String labelId, String time, final int pageNum) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("labelId", labelId);
        // When time is null, the timeNode key is left out of the signed map, but the null is still
        // passed to the model. When a date is given, it is signed as timeNode.
        if (time != null) {
            ParameterUtils.putParams("timeNode", time);
        }
        // The page number is signed as text; for example, pageNum 2 becomes "2".
        ParameterUtils.putParams("currentPage", String.valueOf(pageNum));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        Disposable subscription = mModel.getNewsList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), labelId, time, pageNum)
                .subscribe(new Consumer<InformationListEntity>() {
                    @Override
                    public void accept(InformationListEntity informationListEntity) {
                        // Unlike the type and date calls, only null is rejected here. An empty but
                        // non-null list counts as success and reaches the view as a successful
                        // load.
                        if (informationListEntity.isSuccess() && informationListEntity.getEntity() != null && informationListEntity.getEntity().getList() != null) {
                            // The last argument tells the view whether more pages exist. With 3
                            // pages in total, pageNum 2 gives true and pageNum 3 gives false.
                            mView.setNewsList(true, informationListEntity.getMessage(), informationListEntity.getEntity().getList(), informationListEntity.getEntity().getPages() > pageNum);
                        } else {
                            // On failure the view is told there are no further pages, so the
                            // has-more flag is false.
                            mView.setNewsList(false, informationListEntity.getMessage(), null, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("demoError", "获取资讯列表异常：" + throwable.getMessage());
                        // The error path mirrors the failure branch: no list and no further pages.
                        mView.setNewsList(false, throwable.getMessage(), null, false);
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void getPolicyNewsType() {
        ParameterUtils.resetParams();
        // Uses the same signing sequence as getNewsType, but the request goes to the policy-news
        // model call.
        ParameterUtils.noParams();
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        Disposable subscription = mModel.getPolicyNewsType(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP))
                .subscribe(new Consumer<NewsEntity>() {
                    @Override
                    public void accept(NewsEntity newsEntity) {
                        // As in getNewsType, an empty list is treated as a failure.
                        if (newsEntity.isSuccess() && newsEntity.getEntity() != null && !newsEntity.getEntity().isEmpty()) {
                            mView.setPolicyNewsType(true, newsEntity.getMessage(), newsEntity.getEntity());
                        } else {
                            mView.setPolicyNewsType(false, newsEntity.getMessage(), null);
                        }
                    }
                }, throwable -> {
                    Log.e("demoError", "获取资讯类型异常：" + throwable.getMessage());
                    mView.setPolicyNewsType(false, throwable.getMessage(), null);
                });
        addSubscription(subscription);
    }

    @Override
    public void getPolicyNewsDate(String labelId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("labelId", labelId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        Disposable subscription = mModel.getPolicyNewsDate(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), labelId)
                .subscribe(new Consumer<NewsEntity>() {

                    @Override
                    public void accept(NewsEntity newsEntity) {
                        if (newsEntity.isSuccess() && newsEntity.getEntity() != null && !newsEntity.getEntity().isEmpty()) {
                            mView.setPolicyNewsDate(true, newsEntity.getMessage(), newsEntity.getEntity());
                        } else {
                            mView.setPolicyNewsDate(false, newsEntity.getMessage(), null);
                        }
                    }
                }, throwable -> {
                    Log.e("demoError", "获取资讯类型发布时间：" + throwable.getMessage());
                    mView.setPolicyNewsDate(false, throwable.getMessage(), null);
                });
        addSubscription(subscription);
    }

    @Override
    public void getPolicyNewsList(String labelId, String time, final int pageNum) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("labelId", labelId);
        // Follows the same optional timeNode rule as getNewsList: null time is not signed but is
        // still passed to the model.
        if (time != null) {
            ParameterUtils.putParams("timeNode", time);
        }
        ParameterUtils.putParams("currentPage", String.valueOf(pageNum));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        Disposable subscription = mModel.getPolicyNewsList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), labelId, time, pageNum)
                .subscribe(new Consumer<InformationListEntity>() {
                    @Override
                    public void accept(InformationListEntity informationListEntity) {
                        // As in getNewsList, an empty non-null list is still a success.
                        if (informationListEntity.isSuccess() && informationListEntity.getEntity() != null && informationListEntity.getEntity().getList() != null) {
                            // The more-pages flag uses the same comparison of total pages with
                            // pageNum.
                            mView.setPolicyNewsList(true, informationListEntity.getMessage(), informationListEntity.getEntity().getList(), informationListEntity.getEntity().getPages() > pageNum);
                        } else {
                            mView.setPolicyNewsList(false, informationListEntity.getMessage(), null, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("demoError", "获取资讯列表异常：" + throwable.getMessage());
                        mView.setPolicyNewsList(false, throwable.getMessage(), null, false);
                    }
                });
        addSubscription(subscription);
    }

}
