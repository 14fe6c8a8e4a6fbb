/*
 * Loads the courses in the package tied to one purchase record and lists them as checkable rows,
 * then sends the checked course ids to activate them. initView reads the record id from the intent
 * and binds the adapter to an empty list. initData fetches the courses and replaces the adapter's
 * data. activate reads the check flags back from the adapter and submits the joined ids. Both
 * requests fill the shared ParameterUtils set, sign the resulting map, and pass the signature and
 * the map's timestamp entry to the API. Pending requests are dropped in onDestroy.
 */
package com.talrivel.saidi.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.ActivationListAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.entity.ActivationEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 激活已购买（未生效）的课程：列出购买记录对应套餐内的课程，必选课固定勾选，其余自选，确认后激活
 */
public class ActivationCourseActivity extends BaseActivity {

    /**
     * Purchase record id from the ORDER_NUM extra, or 0 when the extra is absent; both requests
     * send it as a plain argument and as a signed parameter.
     */
    private int recordId;
    private ActivationListAdapter adapter;
    /**
     * Only the adapter's starting data. Later loads go through adapter.setNewData, and activate
     * reads adapter.getData(), not this field.
     */
    private final List<ActivationEntity.EntityBean.CourseOuterBean.PackageCourseMapListBean> courses = new ArrayList<>();
    /**
     * Holds both requests so that onDestroy can drop their callbacks before they touch a finished
     * screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_activation_course;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activation_course_list);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        // Read as an int, so a missing extra quietly becomes record 0.
        recordId = getIntent().getIntExtra(Constant.ORDER_NUM, 0);
        ((TextView) findViewById(R.id.activation_course_name)).setText(getIntent().getStringExtra(Constant.COURSE_NAME));
        findViewById(R.id.activation_course_back).setOnClickListener(v -> finish());
        findViewById(R.id.activation_course_submit).setOnClickListener(v -> activate());
        RecyclerView listView = findViewById(R.id.activation_course_list);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ActivationListAdapter(R.layout.item_activation_course, courses);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        // The shared parameter set is rebuilt on every request, and its values must match the
        // arguments passed to the API call. If a parameter is added in one place but not the
        // other, the signature no longer covers what is sent.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("recordId", String.valueOf(recordId));
        ParameterUtils.putParams("userId", String.valueOf(localUserId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The signature is computed over the same sorted map that supplies the timestamp, so both
        // come from one parameter snapshot.
        disposables.add(RetrofitUtil.getDemoApi().getActivationCourse(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), String.valueOf(recordId), String.valueOf(localUserId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The content view comes back before the result is checked, so a failed
                    // response still leaves the screen visible with a toast.
                    showContentView();
                    // Every level of the nested response is null-checked. If any level is missing,
                    // the server message is shown instead of clearing the list.
                    if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getCourse() != null
                            && entity.getEntity().getCourse().getPackageCourseMapList() != null) {
                        adapter.setNewData(entity.getEntity().getCourse().getPackageCourseMapList());
                    } else {
                        showShortToast(entity.getMessage());
                    }
                }, throwable -> showRetryView()));
    }

    /**
     * 勾选的课程 id 用逗号连起来提交
     */
    private void activate() {
        // Ids are joined with commas placed only between items. For example, checked courses 12
        // and 15 give "12,15".
        StringBuilder courseIds = new StringBuilder();
        for (ActivationEntity.EntityBean.CourseOuterBean.PackageCourseMapListBean bean : adapter.getData()) {
            if (bean.isCheck()) {
                if (courseIds.length() > 0) {
                    courseIds.append(",");
                }
                courseIds.append(bean.getCourse().getId());
            }
        }
        // Nothing checked gives an empty builder, so no request is sent.
        if (TextUtils.isEmpty(courseIds)) {
            showShortToast("请选择要激活的课程");
            return;
        }
        showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("recordId", String.valueOf(recordId));
        ParameterUtils.putParams("userId", String.valueOf(localUserId));
        // courseIds is signed as well as passed, so the signed string and the argument must be the
        // same joined value.
        ParameterUtils.putParams("courseIds", courseIds.toString());
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        disposables.add(RetrofitUtil.getDemoApi().activationCourse(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), String.valueOf(recordId), String.valueOf(localUserId), courseIds.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    showContentView();
                    // The server message is shown for success and failure alike; the screen closes
                    // only on success.
                    showShortToast(entity.getMessage());
                    if (entity.isSuccess()) {
                        finish();
                    }
                }, throwable -> {
                    // On error the screen stays open with its selections, so the user can press
                    // submit again.
                    showContentView();
                    showShortToast("激活失败，请稍后再试");
                }));
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
