/*
 * Main screen that hosts four tab fragments in main_content; each is added once under its fixed
 * tag and afterwards only shown or hidden. The radio group's check listener drives showTab, which
 * also toggles the advisory button. A fresh start and event-bus messages select tabs by checking
 * radio buttons, not by calling showTab directly. initData starts a version check, which may offer
 * an update that downloadApk fetches once it has the permissions. Only on a fresh start does
 * initData also fetch the advert that showDataSuccess shows in a dialog.
 */
package com.talrivel.saidi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talrivel.saidi.R;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.base.AppManager;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.MainContract;
import com.talrivel.saidi.contract.VersionCheckContract;
import com.talrivel.saidi.entity.ChooseBannerEntity;
import com.talrivel.saidi.entity.VersionCheckEntity;
import com.talrivel.saidi.exam.fragment.ExamMainFragment;
import com.talrivel.saidi.fragment.DiscoverFragment;
import com.talrivel.saidi.main.HomeFragment;
import com.talrivel.saidi.main.MeFragment;
import com.talrivel.saidi.presenter.MainPresenter;
import com.talrivel.saidi.presenter.VersionCheckPresenter;
import com.talrivel.saidi.service.UpdateService;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.VersionUtils;
import com.talrivel.saidi.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saidi.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saidi.widget.ADDialog;
import com.talrivel.saidi.widget.AppUpdatePop;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主界面：底部四个标签（首页、发现、题库、我的），切换时显示/隐藏对应 Fragment，首次选中时才创建。
 * 启动时检查新版本（有新版本弹 AppUpdatePop，确认后下载安装包）并取弹窗广告（ADDialog）。
 * "我的" 标签上显示在线咨询按钮。返回键退出应用。
 */
public class MainActivity extends BaseActivity<MainPresenter, ChooseBannerEntity> implements MainContract.View, EasyPermissions.PermissionCallbacks {
    private static final String TAG = "MainActivity";
    /**
     * Fragment tags indexed by the TAB_ constants. showTab and the advisory click look up existing
     * fragments by these, so the array order must match the TAB_ values.
     */
    private static final String[] TAB_TAGS = {"tab_home", "tab_discover", "tab_exam", "tab_me"};
    private static final int TAB_HOME = 0;
    private static final int TAB_DISCOVER = 1;
    private static final int TAB_EXAM = 2;
    private static final int TAB_ME = 3;
    private static final int REQUEST_DOWNLOAD = 1;
    /**
     * All three permissions are checked before starting the download and checked again when a
     * grant arrives.
     */
    private static final String[] DOWNLOAD_PERMS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

    private MainPresenter mainPresenter;
    private VersionCheckPresenter versionCheckPresenter;
    private RadioGroup tabGroup;
    private View advisoryView;
    /**
     * True when the activity is recreated from saved state. The fragment manager then restores the
     * tab fragments, so choosing the default tab and fetching the advert are skipped.
     */
    private boolean isRestored;
    /**
     * Download address from the latest newer-version result; when empty or null, downloadApk
     * returns without doing anything.
     */
    private String updateUrl;

    /**
     * 版本检查结果：比本地版本新时弹出更新提示
     */
    private final VersionCheckContract.View versionView = new VersionCheckContract.View() {
        @Override
        public void showDataSuccess(VersionCheckEntity entity) {
            // Both versions are turned into numbers by VersionUtils.getVersionNum; an equal or
            // older server version shows nothing.
            if (VersionUtils.getVersionNum(entity.getEntity().getAnVersion()) > VersionUtils.getVersionNum(VersionUtils.getVersionName(MainActivity.this))) {
                updateUrl = entity.getEntity().getAnUrl();
                AppUpdatePop appUpdatePop = new AppUpdatePop(MainActivity.this, entity.getEntity().getAnDepict());
                // Only a confirming click starts the download; declining just closes the popup.
                appUpdatePop.setOnUpdateClickListener(isUpdate -> {
                    if (isUpdate) {
                        downloadApk();
                    }
                });
                appUpdatePop.showPopupWindow();
            }
        }

        @Override
        public void showDataError(String error) {
            Log.i(TAG, "checkVersion: " + error);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is ready whenever the base class runs initView
        // and initData.
        isRestored = savedInstanceState != null;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public MainPresenter getPresenter() {
        // Kept in a field because initData attaches this activity to it.
        mainPresenter = new MainPresenter(this);
        return mainPresenter;
    }

    @Override
    protected void initView() {
        tabGroup = findViewById(R.id.main_tab_group);
        advisoryView = findViewById(R.id.main_advisory);
        // Every check change, whether from a tap or from tabGroup.check, maps the button id to a
        // tab index and shows that tab.
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> showTab(tabIndex(checkedId)));
        advisoryView.setOnClickListener(v -> {
            // The advisory button is visible only on the me tab, so that fragment normally exists;
            // if it does not, the click is ignored.
            Fragment me = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[TAB_ME]);
            if (me != null) {
                ((MeFragment) me).openAdvisory();
            }
        });
        // Checking home fires the check listener, which adds the home fragment.
        if (!isRestored) {
            ((RadioButton) findViewById(R.id.main_tab_home)).setChecked(true);
        }
    }

    @Override
    protected void initData() {
        mainPresenter.attachView(this, this);
        versionCheckPresenter = new VersionCheckPresenter(this);
        // Version results go to the separate versionView, not to this activity's own view methods.
        versionCheckPresenter.attachView(versionView, this);
        versionCheckPresenter.checkVersion();
        if (!isRestored) {
            mainPresenter.getAdvert();
        }
    }

    @Override
    protected void reloadActivity() {
    }

    /**
     * Any id not listed here, including home's, gives the home tab.
     */
    private int tabIndex(int checkedId) {
        if (checkedId == R.id.main_tab_discover) {
            return TAB_DISCOVER;
        } else if (checkedId == R.id.main_tab_exam) {
            return TAB_EXAM;
        } else if (checkedId == R.id.main_tab_me) {
            return TAB_ME;
        }
        return TAB_HOME;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case TAB_DISCOVER:
                return new DiscoverFragment();
            case TAB_EXAM:
                return new ExamMainFragment();
            case TAB_ME:
                // The me tab comes from MeFragment.getInstance; the other tabs are new instances.
                return MeFragment.getInstance();
            default:
                return new HomeFragment();
        }
    }

    /**
     * 显示第 index 个标签，隐藏其余已创建的标签
     */
    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Goes over all four tags. The chosen tab is added on first use and shown after that, and
        // every other existing tab is hidden. For example, going from home to exam adds exam and
        // hides home; switching back later only shows home again, so each tab keeps its state.
        for (int i = 0; i < TAB_TAGS.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TAB_TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.main_content, newTab(i), TAB_TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Allowing state loss lets a tab switch made after state was saved still commit instead of
        // throwing.
        transaction.commitAllowingStateLoss();
        advisoryView.setVisibility(index == TAB_ME ? View.VISIBLE : View.GONE);
    }

    /**
     * 发现页等处发来的切换标签消息：TO_MY_COURSE 回到首页（课程），TO_MY_EXAM 到题库
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchTab(Message message) {
        // Checking the button goes through the check listener, so the tab and advisory button stay
        // in step with the radio group. Other message codes are ignored.
        if (message.what == Constant.TO_MY_COURSE) {
            tabGroup.check(R.id.main_tab_home);
        } else if (message.what == Constant.TO_MY_EXAM) {
            tabGroup.check(R.id.main_tab_exam);
        }
    }

    /**
     * 弹窗广告：取第一条显示，点图片按广告的跳转类型打开
     */
    @Override
    public void showDataSuccess(ChooseBannerEntity entity) {
        // Showing a DialogFragment while finishing or after state is saved would fail, so the
        // advert is dropped in those cases.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // Only the first advert is used, so the list must hold at least one entry.
        ChooseBannerEntity.EntityBean advert = entity.getEntity().get(0);
        ADDialog adDialog = new ADDialog();
        Bundle args = new Bundle();
        args.putString("ImageUrl", advert.getImageMap() == null ? null : advert.getImageMap().getUrl());
        adDialog.setArguments(args);
        // Opening the advert's target is tied to ADDialog's close callback.
        adDialog.setOnCloseListener(() -> openAdvert(advert));
        adDialog.show(getSupportFragmentManager(), "ADDialog");
    }

    private void openAdvert(ChooseBannerEntity.EntityBean advert) {
        // Redirect types 1 and 3 open the page URL in the browser. For any other type a positive
        // course id is needed, and the type picks the screen: 4 live, 7 small class, 5 columns, 6
        // package, and anything else video.
        int redirectType = advert.getRedirectType();
        if (redirectType == 1 || redirectType == 3) {
            Bundle bundle = new Bundle();
            bundle.putString("url", advert.getPageUrl());
            startActivity(WebBrowserActivity.class, bundle);
            return;
        }
        // A course id of zero or below shows a toast and opens nothing.
        if (advert.getCourseId() <= 0) {
            showShortToast("该课程暂无数据");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, advert.getCourseId());
        if (redirectType == 4) {
            bundle.putString(Constant.COURSE_TYPE_KEY, "LIVE");
            startActivity(LiveDetailNewV2Act.class, bundle);
        } else if (redirectType == 7) {
            bundle.putString(Constant.COURSE_TYPE_KEY, "SMALL");
            startActivity(ClassroomLiveDetailV2Activity.class, bundle);
        } else {
            String courseType = "VIDEO";
            if (redirectType == 5) {
                courseType = "COLUMNS";
            } else if (redirectType == 6) {
                courseType = "PACKAGE";
            }
            bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
            startActivity(CourseDetailV2Activity.class, bundle);
        }
    }

    private void downloadApk() {
        if (TextUtils.isEmpty(updateUrl)) {
            return;
        }
        // Without all the permissions, a request is made and onPermissionsGranted calls this
        // method again.
        if (EasyPermissions.hasPermissions(this, DOWNLOAD_PERMS)) {
            Intent intent = new Intent(this, UpdateService.class);
            intent.putExtra("downloadUrl", updateUrl);
            startService(intent);
        } else {
            EasyPermissions.requestPermissions(this, "需要开启您的下载功能,请打开权限", REQUEST_DOWNLOAD, DOWNLOAD_PERMS);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Checks all three again, because the callback can report a partial grant, and a partial
        // grant does not start the download.
        if (requestCode == REQUEST_DOWNLOAD && EasyPermissions.hasPermissions(this, DOWNLOAD_PERMS)) {
            downloadApk();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_DOWNLOAD) {
            showShortToast("没有存储权限，无法下载新版本");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press, with no repeat, exits the whole app through AppManager instead of
        // only finishing this screen. Held-down repeats fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            AppManager.getAppManager().AppExit(DemoApplication.getAppContext(), false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Null when onDestroy runs before initData has created it.
        if (versionCheckPresenter != null) {
            versionCheckPresenter.unsubcrible();
        }
        super.onDestroy();
    }
}
