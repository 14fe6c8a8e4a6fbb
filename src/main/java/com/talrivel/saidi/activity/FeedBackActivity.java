/*
 * Submits a review of one chapter. submit trims the text, refuses an empty one, then sends course
 * id, catalog id, stored user id, the login token and an anonymity flag through the presenter. On
 * success it shows the server message or a default text, posts RefreshCourseFeedBackEvent so the
 * review list can reload, and closes. A logout message opens the logout dialog instead of a toast.
 */
package com.talrivel.saidi.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talrivel.saidi.R;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.FeedBackContract;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.RefreshCourseFeedBackEvent;
import com.talrivel.saidi.presenter.FeedBackPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价章节：写评价内容，可选匿名；成功后通知评价列表刷新并关闭
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter, PublicEntity> implements FeedBackContract.View {

    private EditText contentEdit;
    private CheckBox virtualCheck;
    private int courseId;
    private int catalogId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.feed_back_content_view);
    }

    @Override
    public FeedBackPresenter getPresenter() {
        // Created on first call and reused; initView relies on mPresenter already existing when it
        // attaches the view.
        if (mPresenter == null) {
            mPresenter = new FeedBackPresenter();
        }
        return mPresenter;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        // Both ids default to 0 when missing and are sent as strings.
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, 0);
        contentEdit = findViewById(R.id.feed_back_content);
        virtualCheck = findViewById(R.id.feed_back_virtual);
        findViewById(R.id.feed_back_back).setOnClickListener(v -> finish());
        findViewById(R.id.feed_back_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {

    }

    private void submit() {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showShortToast("请输入评价内容");
            return;
        }
        int userId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        // Anonymity goes out as "1" when ticked and "0" otherwise.
        mPresenter.commentCourse(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(userId),
                DemoApplication.userLoginToken, content, virtualCheck.isChecked() ? "1" : "0");
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        // Falls back to a fixed text when the server message is empty.
        showShortToast(TextUtils.isEmpty(entity.getMessage()) ? "评价成功" : entity.getMessage());
        EventBus.getDefault().post(new RefreshCourseFeedBackEvent());
        finish();
    }

    @Override
    public void showDataError(String msg) {
        if (getResources().getString(R.string.logout).equals(msg)) {
            showLogoutDialog();
        } else {
            showShortToast(msg);
        }
    }
}
