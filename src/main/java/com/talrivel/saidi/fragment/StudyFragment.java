/*
 * Hosts the study screen: a toolbar pushed below a transparent status bar, a week calendar strip
 * and a ViewPager of child fragments. initView places the toolbar and reads the "download" and
 * "live" arguments. It then wires the calendar listeners, builds the pager and registers itself as
 * the page listener. initData registers with EventBus and applies the status-bar flags. A sticky
 * EventBus Message can switch the pager to its second page, and page changes decide whether the
 * calendar strip is visible. Header taps send a signed-out user to login; otherwise they close the
 * activity or open messages.
 */
package com.talrivel.saidi.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.MyMsgActivity;
import com.talrivel.saidi.adapter.StudyTabFragmentAdapter;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.NoDoubleClickUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import noman.weekcalendar.WeekCalendar;
import noman.weekcalendar.listener.OnDateClickListener;
import noman.weekcalendar.listener.OnWeekChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * 学习碎片
 */
public class StudyFragment extends BaseFragment implements  ViewPager.OnPageChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    boolean isAnimating = false;
    @BindView(R.id.weekCalendar)
    WeekCalendar weekCalendar;
    @BindView(R.id.week_rl)
    LinearLayout weekRl;
    private int weekCalendarHeight = 0;
    @BindView(R.id.public_title_checkIn)
    LinearLayout public_title_checkIn;


    @BindView(R.id.study_viewpager)
    ViewPager studyViewpager;
    private List<String> titleNameList;
    private LinearLayout.LayoutParams params;
    private List<Fragment> fmList;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;
    //日历格式
    private SimpleDateFormat dateFormater;
    private boolean isFirstAni;
    private int weekRlMeasuredHeightheight;
    private boolean isDownload;
    private boolean isLive;

    /**
     * Returns a fresh instance with no arguments; initView reads getArguments(), so a caller must
     * set a Bundle before the views are built or the argument reads throw NullPointerException.
     */
    public static StudyFragment getInstance() {
        return new StudyFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_study;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        // The cast requires the toolbar's parent to be a LinearLayout; any other parent type makes
        // this line throw ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();//取toolbar当前的布局参数

        linearParams.setMargins(0, getStatusBarHeight(), 0, 0);// 顶部留出状态栏的高度
        toolbar.setLayoutParams(linearParams);//使设置好的布局参数应用到toolbar

        dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        // Both flags default to false when the argument is absent, and they are read before
        // initTablayout, which uses them to pick the starting page.
        isDownload = getArguments().getBoolean("download", false);
        isLive = getArguments().getBoolean("live", false);

        //WeekCalendar
        initWeekCalender();

        //Tablayout
        initTablayout();

        // The listener is added after initTablayout, so the setCurrentItem calls made there do not
        // reach onPageSelected; only later page changes toggle the calendar strip.
        studyViewpager.addOnPageChangeListener(this);


    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initData(Bundle bundle) {

        // The guard keeps a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(StudyFragment.this)) {
            EventBus.getDefault().register(StudyFragment.this);
        }
        showStatusBar();

    }

    /**
     * On API 21 and later, content is laid out under a transparent status bar; on older versions
     * the bar is left alone, though initView still adds the status-bar margin to the toolbar.
     */
    private void showStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

    }

    @Override
    protected void showFragment() {
        // Reapplies the window flags whenever the fragment is shown, not only on the first data
        // load, since the window belongs to the activity rather than to this fragment.
        showStatusBar();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public void setAdapter() {

    }


    /**
     * The adapter is created only on the first call, and it uses the child fragment manager, so
     * the pages are owned by this fragment rather than by the activity.
     */
    private void initTablayout() {
        fmList = new ArrayList<Fragment>();
        fmList.add(new DownloadFragment());
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getChildFragmentManager(), fmList, titleNameList);
        }
        studyViewpager.setAdapter(studyTabFragmentAdapter);

        // The "live" check runs after the "download" check, so when both flags are set the live
        // branch decides the page and also shows the calendar strip.
        if (isDownload) {
            studyViewpager.setCurrentItem(1);
        }
        if (isLive) {
            weekRl.setVisibility(View.VISIBLE);
            studyViewpager.setCurrentItem(2);
        }
    }

    private void initWeekCalender() {
        // A tapped day is packed as year, month (1–12 from Joda's getMonthOfYear) and day of
        // month; startActivity runs only if resolveActivity finds a handler, so an unresolvable
        // intent is dropped instead of raising ActivityNotFoundException.
        weekCalendar.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onDateClick(DateTime dateTime) {

                Intent intent = new Intent();
                intent.putExtra("Year", dateTime.getYear());//这里Intent传值
                intent.putExtra("Month", dateTime.getMonthOfYear());//这里Intent传值
                intent.putExtra("Day", dateTime.getDayOfMonth());//这里Intent传值
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });

        // Week swipes are only logged with their direction; nothing else reacts to them.
        weekCalendar.setOnWeekChangeListener(new OnWeekChangeListener() {
            @Override
            public void onWeekChange(DateTime dateTime, boolean forward) {
                Log.i("zqweek", " Forward: " + forward);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The calendar strip is shown for page 2 and hidden for pages 0 and 1; any other position
     * leaves its visibility unchanged.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                weekRl.setVisibility(View.GONE);
                break;
            case 1:
                weekRl.setVisibility(View.GONE);
                break;
            case 2:
                weekRl.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void hideWeekCalendar() {
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Log.i("lalala", layoutParams.height + "+++++" + weekRlMeasuredHeightheight+"------隐藏");
        if (PreferencesUtils.getInt(getActivity(), Constant.WEEK_HEIGHT, 0) == 0) {
            PreferencesUtils.putInt(getActivity(), Constant.WEEK_HEIGHT, weekRlMeasuredHeightheight);
        }

        //通过translationY上升
        //通过布局文件高度缩短
        ViewAnimator.animate(weekRl)
                .translationY(0, -weekRlMeasuredHeightheight)
                .alpha(1, 0)
                .interpolator(new DecelerateInterpolator())
                .duration(300)
                .custom(new AnimationListener.Update<View>() {
                    @Override
                    public void update(View target, float value) {

                        layoutParams.height = (int) value;
                        target.setLayoutParams(layoutParams);
                    }
                }, weekRl.getMeasuredHeight(), 0)

                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        weekRl.setVisibility(View.GONE);

                    }
                })
                .start();
    }

    private void showWeekCalender() {
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Log.i("lalala", layoutParams.height + "+++" + weekRlMeasuredHeightheight+"------");
        int week_height_in_preferences = PreferencesUtils.getInt(getActivity(), Constant.WEEK_HEIGHT, 0);

        if (weekRlMeasuredHeightheight < week_height_in_preferences && weekRlMeasuredHeightheight != 0) {
            weekRlMeasuredHeightheight=week_height_in_preferences;
        }
        //通过布局文件高度增加
        ViewAnimator.animate(weekRl)
                .translationY(-weekRlMeasuredHeightheight, 0)
                .alpha(0, 1)
                .interpolator(new DecelerateInterpolator())
                .duration(300)
                .custom(new AnimationListener.Update<View>() {
                    @Override
                    public void update(View target, float value) {
                        layoutParams.height = (int) value;
                    }
                }, 0, weekRlMeasuredHeightheight)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        weekRl.setVisibility(View.VISIBLE);
                    }
                })
                .start();

    }


    /**
     * Because the subscription is sticky, a Message posted before registration is still delivered
     * once initData registers. Delivery on the main thread also binds the Handler created below to
     * the main looper.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShowPageEvent(Message message) {

        // Only TO_MY_COURSE is handled; every other Message is ignored.
        switch (message.what) {

            case Constant.TO_MY_COURSE:
                // Waits 300 ms, then jumps to page 1 without smooth scrolling; if the page
                // actually changes, onPageSelected hides the calendar strip.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        studyViewpager.setCurrentItem(1, false);
                    }
                }, 300);

                break;

        }
    }

    @OnClick({R.id.public_title_checkIn, R.id.public_title_right})
    public void onViewClicked(View view) {
        //获取用户id
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        Log.i("zq", "顶部点击事件: " + localUserId);
        // A stored id equal to Constant.USERDEFAULTID counts as signed out and always leads to
        // login, whichever header view was tapped.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            // Taps that NoDoubleClickUtils.isFastClick reports as too quick are ignored, on top of
            // the debouncing done by the click binding.
            if (!NoDoubleClickUtils.isFastClick()) {
                switch (view.getId()) {
                    case R.id.public_title_checkIn:

                        // The check-in view closes the hosting activity instead of opening a
                        // screen.
                        getActivity().finish();
                        break;
                    case R.id.public_title_right:

                        Log.i("zq", "onViewClicked: 点击进入消息");
                        startActivity(MyMsgActivity.class);


                        break;
                }
            }
        }

    }

    @Override
    public void unRegisterSomething() {
        // Unregistering only when registered makes a second call harmless. removeAllStickyEvents
        // clears sticky events of every type on the default bus, not just the Message this
        // fragment handles.
        if (EventBus.getDefault().isRegistered(StudyFragment.this)) {
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(StudyFragment.this);
        }
    }
}
