/*
 * Member page whose presenter is created in getPresenter and attached in initData. Each
 * childOnResume, and each reload through reloadActivity, asks for the member status and for the
 * buy record of the stored user id. showIsMember puts the status message into its text view.
 * userMemberBuyRecordResult fills the record list or shows the empty view, and errors become short
 * toasts.
 */
package com.talrivel.saidi.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.MyMemberAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.MyMemberContract;
import com.talrivel.saidi.entity.UserMemberBuyRecord;
import com.talrivel.saidi.entity.UserMemberEntity;
import com.talrivel.saidi.entity.UserMemberListEntity;
import com.talrivel.saidi.presenter.MyMemberPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.UriUtils;

/**
 * 我的会员：头像和名字（USER_HEAD_URL、USER_NAME_KEY）、会员状态、会员购买记录；可去开通会员。
 * 每次回到本页都重新查询，开通后即可看到新状态。
 */
public class MyMemberActivity extends BaseActivity<MyMemberPresenter, UserMemberListEntity> implements MyMemberContract.View {
    private MyMemberPresenter myMemberPresenter;
    private TextView statusTv;
    private View recordEmpty;
    private MyMemberAdapter recordAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_member;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.my_member_state_view);
    }

    @Override
    public MyMemberPresenter getPresenter() {
        myMemberPresenter = new MyMemberPresenter(this);
        return myMemberPresenter;
    }

    @Override
    protected void initView() {
        findViewById(R.id.my_member_back).setOnClickListener(v -> finish());
        findViewById(R.id.my_member_open).setOnClickListener(v -> startActivity(OpenMemberActivity.class));
        statusTv = findViewById(R.id.my_member_status);
        recordEmpty = findViewById(R.id.my_member_record_empty);
        ((TextView) findViewById(R.id.my_member_name)).setText(getIntent().getStringExtra(Constant.USER_NAME_KEY));
        String headUrl = getIntent().getStringExtra(Constant.USER_HEAD_URL);
        if (!TextUtils.isEmpty(headUrl)) {
            ((SimpleDraweeView) findViewById(R.id.my_member_avatar)).setImageURI(UriUtils.getUri(Constant.ONLINEPIC, headUrl));
        }
        RecyclerView recordRv = findViewById(R.id.my_member_record_rv);
        recordRv.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new MyMemberAdapter(R.layout.item_my_member_record);
        recordRv.setAdapter(recordAdapter);
    }

    @Override
    protected void initData() {
        myMemberPresenter.attachView(this, this);
    }

    @Override
    public void childOnResume() {
        myMemberPresenter.queryMyMember();
        // The stored user id is sent as its decimal string.
        myMemberPresenter.userMemberBuyRecord(String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)));
    }

    @Override
    protected void reloadActivity() {
        // A reload repeats the same two queries as a resume.
        childOnResume();
    }

    @Override
    public void showIsMember(UserMemberEntity entity) {
        statusTv.setText(entity.getMessage());
    }

    @Override
    public void userMemberBuyRecordResult(UserMemberBuyRecord result) {
        // A null entity, a null list or an empty list counts as empty. The adapter then gets null
        // data and the empty view is shown.
        boolean empty = result.getEntity() == null || result.getEntity().getList() == null || result.getEntity().getList().isEmpty();
        recordAdapter.setNewData(empty ? null : result.getEntity().getList());
        recordEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }
}
