/*
 * Requests one page of topics for the user id kept in preferences and passes the reply to the
 * view. getMyTopic builds a signed parameter map through the static ParameterUtils builder,
 * subscribes to the model's request, and sorts the reply into a data, empty or error case. The
 * public isMore flag is shared with the page, and this presenter only ever sets it to false, when
 * a page comes back empty. Both the success and the error handler end with applyResult, so the
 * view can stop refreshing or loading more whatever the outcome.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.ClassHotContract;
import com.talrivel.saidi.entity.ClassTopicListEntity;
import com.talrivel.saidi.model.ClassHotModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 我的话题（分页）
 */
public class ClassHotPresenter extends BasePresenter<ClassHotContract.View> implements ClassHotContract.Presenter {

    private final Context mContext;
    /**
     * Created once in the constructor and reused for every page request.
     */
    private final ClassHotModel classHotModel;
    /**
     * 是否还有下一页：取到空页后为 false，下拉刷新时由页面置回 true
     */
    public boolean isMore = true;

    public ClassHotPresenter(Context mContext) {
        this.mContext = mContext;
        classHotModel = new ClassHotModel();
    }

    @Override
    public void getMyTopic(int which, int currentPage) {
        // The id is stored as an int; its text form is both signed and passed to the model, so the
        // two values are the same.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // ParameterUtils keeps one shared map, so it is cleared before this request's entries are
        // added.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("which", String.valueOf(which));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        // Kept so the callback can tell the first page from later ones.
        final int page = currentPage;
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(classHotModel.getMyTopic(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, String.valueOf(which), String.valueOf(currentPage))
                .subscribe(new Consumer<ClassTopicListEntity>() {
                    @Override
                    public void accept(ClassTopicListEntity classTopicListEntity) {
                        if (classTopicListEntity.isSuccess() && classTopicListEntity.getEntity() != null) {
                            // A null list and an empty list both count as an empty page.
                            boolean isEmpty = classTopicListEntity.getEntity().getList() == null || classTopicListEntity.getEntity().getList().isEmpty();
                            if (!isEmpty) {
                                mView.showContentView();
                                mView.showDataSuccess(classTopicListEntity);
                            } else {
                                isMore = false;
                                mView.onDataEmpty(classTopicListEntity);
                                // If page 1 comes back empty, the empty view is shown; if a later
                                // page such as 3 comes back empty, the list already on screen
                                // stays and only isMore drops to false.
                                if (page == 1) {
                                    mView.showEmptyView("暂无话题");
                                } else {
                                    mView.showContentView();
                                }
                            }
                        } else {
                            mView.showContentView();
                            mView.showDataError(classTopicListEntity.getMessage());
                        }
                        //结束刷新和加载更多
                        mView.applyResult();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取我的话题异常:" + throwable.getMessage());
                        mView.showContentView();
                        mView.showDataError("获取我的话题异常:" + throwable.getMessage());
                        mView.applyResult();
                    }
                }));
    }
}
