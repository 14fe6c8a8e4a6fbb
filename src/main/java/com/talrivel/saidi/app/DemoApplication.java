/*
 * Android Application subclass that, at process start, sets up image loading, logging, video
 * playback, the database, live streaming and the classroom libraries. It also restores the saved
 * login token into a static field and tracks every created activity in a static list through
 * lifecycle callbacks. That list feeds exitApp, kickActivity and the forced-logout dialog. The
 * kick-out path runs in order. kickActivity finishes the newest tracked activity when the top
 * task's activity is one of the listed screens. logout then clears the stored user and raises
 * isKickOut. The next activity destruction shows a dialog on the newest remaining
 * FragmentActivity, and that dialog leads to LoginActivity.
 */
package com.talrivel.saidi.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.bokecc.livemodule.LiveSDKHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.ixdetia.educationroom.RoomManager;
import com.ixdetia.educationroom.util.InitWebView;
import com.ixdetia.educationroom.util.LogAarUtil;
import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.FileUtil;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.widget.UsualDialog;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zzhoujay.richtext.RichText;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

public class DemoApplication extends MultiDexApplication
{
    public static boolean promoteOpen;
    public static String promoteExplain = "";
    public static String sealSwitch;
    /** 全局存储登录Token */
    public static String userLoginToken = "";
    
    /**
     * Raised by logout and lowered by onActivityDestroyed once it has shown the dialog or found no
     * FragmentActivity to show it on; while it is true, the next activity destruction triggers the
     * kick-out dialog.
     */
    private boolean isKickOut;
    
    /**
     * Assigned first thing in onCreate, so getAppContext returns null before then.
     */
    private static DemoApplication demoApplication;
    
    public static Context mContext;
    
    /**
     * Kept in creation order: onActivityCreated appends and onActivityDestroyed removes, so
     * getLast is the most recently created activity still alive, not necessarily the one on
     * screen. It is null until onCreate runs, which exitApp checks.
     */
    public static LinkedList<Activity> activityLinkedList;


    public static Context getAppContext(){
        return demoApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files during attachBaseContext, before onCreate touches library
        // classes that may live in them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the token read below, which gets its context through getAppContext.
        demoApplication = this;
        activityLinkedList = new LinkedList<>();
        AutoLayoutConifg.getInstance().useDeviceSize();
        RichText.initCacheDir(this);
        this.initFresco();
        this.initLogger();
        Debuger.enable();
        // Called only to create the database singleton at startup; the returned instance is not
        // kept.
        GreenDaoManager.getInstance();
        IjkPlayerManager.setLogLevel(8);
        String loginToken = PreferencesUtils.getString(getAppContext(), Constant.USER_LOGIN_TOKEN);
        // A missing stored token becomes an empty string, so readers such as the form built in
        // BaseActivity get "" rather than null when nobody is logged in.
        userLoginToken = loginToken == null ? "" : loginToken;

        LiveSDKHelper.initSDK(DemoApplication.this);
        // 设置教室服务地址
        RoomManager.getInstance().setBaseUrl("https://api3tclass.3ttech.cn");
        LogAarUtil.initLogUtil(getApplicationContext());
        InitWebView.getInstance().initView(getApplicationContext());
        // Only the created and destroyed callbacks do work: together they keep activityLinkedList
        // in creation order, and destruction also drives the kick-out dialog.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks()
        {
            
            @Override
            public void onActivityStopped(Activity activity)
            {
                
            }
            
            @Override
            public void onActivityStarted(Activity activity)
            {
                
            }
            
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState)
            {
                
            }
            
            @Override
            public void onActivityResumed(Activity activity)
            {
                
            }
            
            @Override
            public void onActivityPaused(Activity activity)
            {
                
            }
            
            @Override
            public void onActivityDestroyed(Activity activity)
            {
                // Removal comes first so getLast below refers to the newest surviving activity,
                // not the one being destroyed.
                activityLinkedList.remove(activity);
                if ( !isKickOut){
                    return;
                }
                // With no survivor, or a newest survivor that cannot host a support
                // DialogFragment, the flag is dropped and no dialog appears. For example, after
                // CourseDetailActivity is finished over MainActivity, the list holds only
                // MainActivity, and the dialog shows there if it is a FragmentActivity.
                if (activityLinkedList.isEmpty() || !(activityLinkedList.getLast() instanceof FragmentActivity)){
                    isKickOut = false;
                    return;
                }
                UsualDialog dialog = new UsualDialog();
                dialog.setMessage("您当前账号已在其它设备登录，已被强制退出");
                // The click handler looks up getLast again when pressed, so it starts
                // LoginActivity from whatever activity is newest at that moment, passing
                // TO_LOGIN_TYPE 2.
                dialog.setOnPositiveClickListener("确定", () -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
                    Intent intent = new Intent(activityLinkedList.getLast(), LoginActivity.class);
                    intent.putExtras(bundle);
                    activityLinkedList.getLast().startActivity(intent);
                });
                dialog.setPositiveColor(R.color.main_color);
                // At least one tracked activity remains here and the newest one is a
                // FragmentActivity, as checked above.
                dialog.show(((FragmentActivity)activityLinkedList.getLast()).getSupportFragmentManager(),"logout");


                // Cleared after showing so one logout yields at most one dialog.
                isKickOut = false;
            }
            
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState)
            {
                activityLinkedList.add(activity);
                
            }
        });

    }
    
    public static void exitApp()
    {
        // finish only asks the system to destroy each activity; removal from the list happens
        // later in onActivityDestroyed, so the loop does not change the list while iterating it.
        if (activityLinkedList != null && !activityLinkedList.isEmpty())
        {
            // 结束所有页面
            for (Activity activity : activityLinkedList)
            {
                activity.finish();
            }
        }
    }
    private void initFresco() {
        Fresco.initialize(this);
    }
    
    /**
     * 初始化日志信息
     */
    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // 隐藏线程信息
                .methodCount(1)         // 决定打印多少行（每一行代表一个方法）
                .tag("demonet")   // 每个日志的全局标记
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning false for every priority and tag makes this adapter print nothing, so
                // Logger calls produce no output through it.
                return false;
            }
        });
    }
    
    /**
     * 被踢出时关闭顶端页面并退出登录
     */
    public void kickActivity()
    {
        Toast.makeText(this, "您当前账号已在其它设备登录，已被强制退出", Toast.LENGTH_SHORT).show();
        
        // getTopActivity reads the system's running task, not activityLinkedList, so the name may
        // belong to an activity that is not the list's last entry.
        String activityName = getTopActivity();// 获取到最顶端的activity的名字
        int type = -1;
        // A name outside these cases leaves type at -1, which finishes nothing but still logs out
        // below.
        switch (activityName)
        {
            case "com.talrivel.saidi.activity.WebPlaybackActivity":
                type = 1;
                break;
            case "com.talrivel.saidi.activity.AudioPlayActivity":
                type = 2;
                break;
            case "com.talrivel.saidi.activity.CourseDetailActivity":
                type = 3;
                break;
            case "com.talrivel.saidi.activity.DocDetailActivity":
                type = 4;
                break;
            case "com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity":
                type = 5;
                break;
            case "com.bokecc.livemodule.ReplayPlayActivity":
                type = 6;
                break;
            case "com.bokecc.livemodule.LivePlayActivity":
                type = 7;
                break;
            case "com.bokecc.ccsskt.example.activity.DirectionActivity":
                type = 8;
                break;
            case "com.bokecc.room.ui.view.activity.StudentRoomActivity":
                type = 9;
                break;
            case "com.talrivel.saidi.course96k.LocalVideoPlayActivity":
                type = 0;
                break;
        }
        
        // Every matched type, including 0, finishes the newest tracked activity. Its later
        // destruction is what shows the dialog in onActivityDestroyed, because logout has raised
        // isKickOut by then.
        switch (type)
        {
            case 5:
            case 1:// 点播播放界面
            case 2:// 音频播放界面
            case 3:
            case 4:
            case 6:// 录播
            case 7:// 直播
            case 0:// 离线视频
                activityLinkedList.getLast().finish();
                break;
            case 8:// 直播
            case 9:// 直播
                activityLinkedList.getLast().finish();
                break;
            default:
                break;
        }

        logout();
    }
    
    /**
     * 获取最顶端activity的名字
     */
    public String getTopActivity()
    {
        ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        // Requests at most one task and returns the fully qualified class name of its top
        // activity, the form compared in kickActivity's switch.
        return manager.getRunningTasks(1).get(0).topActivity.getClassName();
    }
    /**
     * 退出登录时清空信息,包括缓存
     */
    protected void logout()
    {
        // Raised before the cleanup so the next activity destruction, such as the one kickActivity
        // has just requested, shows the kick-out dialog.
        isKickOut = true;
        // Storing USERDEFAULTID as the user id marks the user as logged out for every later
        // PreferencesUtils read.
        PreferencesUtils.putInt(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.getInt(this,Constant.USERIDKEY,Constant.USERDEFAULTID);
        PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN,"");
        userLoginToken = "";
        FileUtil.deleteFolderFile(getAppContext().getExternalCacheDir(), false);
        // 通知用户信息已更新（退出登录）
        Message message = new Message();
        // UPDATE_USERINFO is handled by BaseActivity.updateUserInfo, which re-reads the stored user id.
        message.what = Constant.UPDATE_USERINFO;
        message.arg1 = Constant.RESET_USERINFO;
        // Sent with post rather than postSticky, so only subscribers registered at this moment
        // receive it.
        EventBus.getDefault().post(message);
    }
}
