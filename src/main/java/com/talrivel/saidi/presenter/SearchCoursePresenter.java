/*
 * Builds signed requests for course search, vocation categories, group lookup and group joining,
 * and turns each response into calls on the course list view. Each request method clears the
 * parameter helper and puts its own fields. It then takes the resulting map to get the signature
 * and timestamp, subscribes to the matching model call, and registers that subscription through
 * addSubscription. Success consumers pick a view state from the success flag, the page number and
 * whether the returned list is empty. Failure consumers log and choose between retry, network
 * error or plain content views. The user id is read from preferences once, at construction.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.CourseListContract;
import com.talrivel.saidi.entity.AddClassEntity;
import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.entity.ClassAllEntity;
import com.talrivel.saidi.entity.CourseListEntity;
import com.talrivel.saidi.model.CLClassificationFragmentModel;
import com.talrivel.saidi.model.ClassAllListModel;
import com.talrivel.saidi.model.CourseListModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.NetWorkUtils;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class SearchCoursePresenter extends BasePresenter<CourseListContract.View>
        implements CourseListContract.Presenter {



    private final Context mContext;//上下文
    private final CourseListModel courseListModel;//课程列表
    private final CLClassificationFragmentModel clClassificationFragmentModel;//课程分类列表
    /**
     * Serves both the group search and the join request.
     */
    private final ClassAllListModel classAllListModel;//查找班级列表
    /**
     * Fixed in the constructor from the stored integer and kept as its decimal string, so this
     * presenter never sees a different user saved to preferences later.
     */
    private final String userId;//用户Id

    public SearchCoursePresenter(Context mContext) {
        this.courseListModel = new CourseListModel();
        this.clClassificationFragmentModel = new CLClassificationFragmentModel();
        this.classAllListModel = new ClassAllListModel();
        this.mContext = mContext;
        this.userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * 获取课程列表
     *
     * @param currentPage 当前页码
     */
    @Override
    public void getCourseListData(String subjectIds, String currentPage, String orderType, String courseName, String year, String courseTypeKey, String couType  ,  String teachIds) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", currentPage);
        // Parsed before anything is sent, so currentPage must be a decimal integer string; a value
        // such as "abc" throws NumberFormatException here and no request is made. The parsed page
        // later decides between the empty view and applyResult.
        int page = Integer.parseInt(currentPage);
        // orderType is only null-checked, unlike the other filters, so an empty string is still
        // put into the signed map.
        if (orderType != null) {
            ParameterUtils.putParams("orderType", orderType);
        }
        if (!TextUtils.isEmpty(courseName)) {
            ParameterUtils.putParams("courseName", courseName);
        }
        if (!TextUtils.isEmpty(year)) {
            ParameterUtils.putParams("year", year);
        }
        if (!TextUtils.isEmpty(courseTypeKey)) {
            // The course type key is signed under the name courseLabels.
            ParameterUtils.putParams("courseLabels", courseTypeKey);
        }

        if (!TextUtils.isEmpty(couType)) {
            ParameterUtils.putParams("couType", couType);
        }
        if (!TextUtils.isEmpty(teachIds)) {
            // Teacher ids are signed under the plural name teacherIds.
            ParameterUtils.putParams("teacherIds", teachIds);
        }

        if (!TextUtils.isEmpty(subjectIds)) {
            ParameterUtils.putParams("subjectIds", subjectIds);
        }

        // The map holds currentPage plus only the non-empty filters, while the model call below
        // receives every raw argument, including null or empty ones. The signature and the
        // timestamp are both taken from this one map.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(courseListModel.getCourseListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), currentPage, orderType, subjectIds,courseName,year,courseTypeKey,couType,teachIds)
                .subscribe(new Consumer<CourseListEntity>() {
                    @Override
                    public void accept(CourseListEntity entity) {

                        // A success flag with a null entity falls through to showDataError with
                        // the server message.
                        if (entity.isSuccess() && (entity.getEntity() != null)) {
                            mView.showContentView();
                            // Example: page "1" with an empty list shows the empty view, while
                            // page "3" with an empty list calls applyResult instead of the empty
                            // view.
                            if (page == 1) {
                                if (entity.getEntity().getList() != null && !entity.getEntity().getList().isEmpty()) {
                                    mView.showDataSuccess(entity);

                                } else {
                                    mView.showEmptyView("没有相应的课程,请稍后再来");
                                }
                            } else {
                                if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {

                                    mView.applyResult();

                                } else {
                                    mView.showDataSuccess(entity);
                                }
                            }
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept( Throwable throwable) {

                        // Failures here only log and offer a retry; the network state is not
                        // checked, unlike the vocation and group requests.
                        Log.e("zqerror", "获取课程列表---课程数据异常:" + throwable.getMessage());

                        mView.showRetryView();
                    }
                }));
    }


    /**
     * 获取职业资格列表
     */
    @Override
    public void getVocationData() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();

        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        // No field is put for this request, so the signature and timestamp come from the map left
        // by resetParams and noParams.
        addSubscription(clClassificationFragmentModel.getVocationData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(new Consumer<AssortEntry>() {
                    @Override
                    public void accept( AssortEntry vocationEntity) throws Exception {


                        if (vocationEntity.isSuccess()) {
                            mView.showVocationData(vocationEntity);
                        } else {
                            mView.showDataError(vocationEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept( Throwable throwable) throws Exception {

                        Log.e("zqerror", "获取课程列表---分类数据异常:" + throwable.getMessage());

                        // Without a connection the user sees an error message; with one, the
                        // failure is only logged and the content view is restored.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            mView.showContentView();
                        }

                    }
                }));
    }

    /**
     * 查找班级列表
     */
    @Override
    public void getClassAllList(String className, final int currentPage) {
        ParameterUtils.resetParams();
        // className is put without the emptiness check used for the course filters.
        ParameterUtils.putParams("className", className);
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));

        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(classAllListModel.getClassAllList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), className, currentPage)
                .subscribe(new Consumer<ClassAllEntity>() {
                    @Override
                    public void accept( ClassAllEntity classAllEntity) throws Exception {

                        // Branches run in order. A non-empty list shows the groups, the content
                        // view and applyResult. A null entity or empty list on page 1 shows the
                        // empty view. A null entity on a later page only calls applyResult.
                        // Example: page 2 with an entity whose list is empty matches none of the
                        // first three and reaches showDataError.
                        if ((classAllEntity.isSuccess()) && (classAllEntity.getEntity() != null) && (classAllEntity.getEntity().getList() != null) && (classAllEntity.getEntity().getList().size() != 0)) {
                            mView.showClassListData(classAllEntity);
                            mView.showContentView();
                            mView.applyResult();
                        } else if (classAllEntity.isSuccess() && (classAllEntity.getEntity() == null || classAllEntity.getEntity().getList() == null || classAllEntity.getEntity().getList().size() == 0) && currentPage == 1) {
                            mView.showEmptyView("没有找到对应的群组");
                            mView.applyResult();
                        } else if (classAllEntity.isSuccess() && (classAllEntity.getEntity() == null) && currentPage != 1) {
                            mView.applyResult();
                        } else {
                            mView.showDataError(classAllEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept( Throwable throwable) throws Exception {

                        // Each failure ends with applyResult. The offline path returns early, so
                        // it skips the log and shows the network error view instead of the retry
                        // view.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showNetErrorView();
                            mView.applyResult();
                            return;
                        }

                        Log.e("zqerror", "获取查找班级列表异常:" + throwable.getMessage());
                        mView.showRetryView();
                        mView.applyResult();
                    }
                }));
    }

    /**
     * 加入班级
     *
     * @param classId 班级Id
     */
    @Override
    public void addClass(String classId) {
        ParameterUtils.resetParams();
        // userId is the value fixed in the constructor; it is both signed and passed to the model
        // as an argument.
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("classId", classId);

        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(classAllListModel.addClass(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, classId)
                .subscribe(new Consumer<AddClassEntity>() {
                    @Override
                    public void accept( AddClassEntity addClassEntity) throws Exception {

                        if (addClassEntity.isSuccess()) {
                            mView.onAddClassSuccess(addClassEntity);
                        } else {
                            mView.showDataError(addClassEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept( Throwable throwable) throws Exception {

                        // A failure restores the content view and is logged, with no message shown
                        // to the user.
                        mView.showContentView();

                        Log.e("zqerror", "加入班级异常:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 获取各种分类
     **/
    @Override
    public void getAssortData() {

    }

    /**
     * 获取精品课程数据
     */
    @Override
    public void getGroomCourseData(String typeId, String courseName, int currentPage) {

    }

    /**
     * 获取筛选
     */
    @Override
    public void getSelectData() {

    }
}
