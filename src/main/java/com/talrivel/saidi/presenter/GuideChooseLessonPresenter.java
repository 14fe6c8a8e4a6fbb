/*
 * Saves a user's chosen courses and looks up the child subjects of chosen parents, then reports
 * each result to the view. Each public method first rejects empty input locally. It then rebuilds
 * the ParameterUtils parameter set, signs it, and passes the signature, the map's timestamp and
 * the raw values to a model. The model's result is subscribed with success and error consumers
 * registered through addSubscription. A successful save writes the returned session and user data
 * to preferences and DemoApplication before the view is told.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.GuideChooseLessonContract;
import com.talrivel.saidi.entity.AllChildSubjectEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.model.GuideChooseLessonModel;
import com.talrivel.saidi.model.LearningModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class GuideChooseLessonPresenter extends BasePresenter<GuideChooseLessonContract.View> implements GuideChooseLessonContract.Presenter {
    private final GuideChooseLessonModel guideChooseLessonModel;
    private final LearningModel learningModel;
    private final Context mContext;
    /**
     * Both ids are read once in the constructor. The preference writes in setUserSubjectData's
     * success handler do not update these final fields, so later requests from this instance still
     * send the values read at construction.
     */
    private final String sessionId;
    private final String userId;

    public GuideChooseLessonPresenter(Context context) {
        mContext = context;
        guideChooseLessonModel = new GuideChooseLessonModel();
        learningModel = new LearningModel();
        sessionId = String.valueOf(PreferencesUtils.getString(context, Constant.SESSIONID));
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    @Override
    public void setUserSubjectData(String parentId, String childIds) {
        // TextUtils.isEmpty is true for both null and "", so either case shows the content view
        // with an error message and returns without a network call.
        if (TextUtils.isEmpty(childIds)) {
            mView.showContentView();
            mView.showDataError("您还没有选择任何课程!");
            return;
        }
        // The reset, puts and map read run in this order. The timestamp passed next is read from
        // the same map that getSign receives, so the signature and the timestamp come from one
        // parameter set.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("sessionId", sessionId);
        ParameterUtils.putParams("parentId", parentId);
        ParameterUtils.putParams("childIds", childIds);
        TreeMap<String, String> fieldsMap = ParameterUtils.getParamsMap();

        addSubscription(guideChooseLessonModel.setUserSubjectData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(fieldsMap),fieldsMap.get(Constant.TIME_STAMP),
                sessionId, parentId, childIds)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        // On success the session id goes under both SESSIONID and USER_LOGIN_TOKEN
                        // and into DemoApplication.userLoginToken, along with the entity's id and
                        // nickname. All of this happens before the view is notified, so its
                        // handlers can read the new values.
                        if (publicEntity.isSuccess()) {
                            PreferencesUtils.putString(mContext, Constant.SESSIONID, publicEntity.getSessionId());
                            PreferencesUtils.putInt(mContext, Constant.USERIDKEY, publicEntity.getEntity().getId());
                            PreferencesUtils.putString(mContext, Constant.USER_NAME_KEY, publicEntity.getEntity().getNickname());
                            PreferencesUtils.putString(mContext, Constant.USER_LOGIN_TOKEN, publicEntity.getSessionId());

                            DemoApplication.userLoginToken = publicEntity.getSessionId();
                            mView.showDataSuccess(publicEntity);
                            mView.showContentView();
                        } else {
                            // A reply that is not a success shows the empty view with a fixed text
                            // and then the server's message.
                            mView.showEmptyView("该专业下还没有课程呢");
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error shows a message and the retry view and is logged; no
                        // preference is changed.
                        mView.showDataError("获取专业下课程异常:" + throwable.getMessage());
                        mView.showRetryView();
                        Log.e("zqerror", "获取用户定制专业异常:" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void querySubjectByParentIds(String parentIds) {
        // This is the same empty-input guard as in setUserSubjectData: null or "" parent ids end
        // the call with an error and no request.
        if (TextUtils.isEmpty(parentIds)) {
            mView.showContentView();
            mView.showDataError("您还没有选择任何科目!");
            return;
        }
        ParameterUtils.resetParams();
        // Unlike setUserSubjectData, this request is keyed by the user id rather than the session
        // id.
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("parentIds", parentIds);
        TreeMap<String, String> fieldsMap = ParameterUtils.getParamsMap();

        addSubscription(learningModel.querySubjectByParentIds(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(fieldsMap),fieldsMap.get(Constant.TIME_STAMP), userId, parentIds)
                .subscribe(new Consumer<AllChildSubjectEntity>() {
                    @Override
                    public void accept(AllChildSubjectEntity allChildSubjectEntity) throws Exception {
                        // Only on success does the view get the child subject data, followed by
                        // the content view.
                        if (allChildSubjectEntity.isSuccess()) {
                            mView.showAllChildData(allChildSubjectEntity);
                            mView.showContentView();
                        } else {
                            mView.showEmptyView("该专业下还没有课程呢");
                            mView.showDataError(allChildSubjectEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("获取专业下课程异常:" + throwable.getMessage());
                        mView.showRetryView();
                        Log.e("zqerror", "获取用户专业定制课程异常:" + throwable.getMessage());
                    }
                }));
    }


}
