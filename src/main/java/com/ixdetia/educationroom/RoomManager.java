/*
 * Singleton bridge between the room code and the host app. It forwards room error, exit and
 * enter-success events to one registered RoomErrorInterface, and it writes host-supplied settings
 * (base URL, whiteboard top offset, two watermark layouts, marquee text and style) into the shared
 * Constant and GlobalParams state. Each event method does nothing while no callback is registered.
 * The share popup takes two steps: setShareWindow asks the callback to build the window and keeps
 * it, then showShareWindow displays that kept window, so nothing shows unless setShareWindow
 * produced a window first.
 */
package com.ixdetia.educationroom;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.ixdetia.educationroom.Interface.RoomErrorInterface;
import com.ixdetia.educationroom.constant.Constant;
import com.ixdetia.educationroom.room.global.GlobalParams;

public class RoomManager {
    private static RoomManager instance = null;
    /**
     * Set by setRoomErrorInterface and null until then; setError, setRoomExit, setRoomEnterSuccess
     * and setShareWindow all check it and drop the call while it is null.
     */
    private RoomErrorInterface mRoomErrorInterface;
    private Drawable loadIngIcon;
    /**
     * Holds the PopupWindow the callback returned from showShareWindow; it is replaced on each
     * setShareWindow call made with a callback registered, and stays null until then.
     */
    private PopupWindow mShareWindowName;

    /**
     * Codes for setError, which passes the int to onRoomError unchanged; nothing here maps or
     * validates them.
     */
    public static final int ERROR_CODE_COURSE_INFO_FAILED = 1001;
    public static final int ERROR_CODE_UPDATE_SAFE_KEY_FAILED = 1002;
    public static final int ERROR_CODE_GET_USER_INFO_FAILED = 1003;
    public static final int ERROR_CODE_GET_SERVER_INFO_FAILED = 1004;
    public static final int ERROR_CODE_ENTER_ROOM_FAILED = 2005;
    public static final int ERROR_CODE_COURSE_END = 2201;


    public static final int ERROR_CODE_ENTER_ROOM_TIMEOUT = 2001;
    public static final int ERROR_CODE_ENTER_ROOM_VERIFY_FAILED = 2002;
    public static final int ERROR_CODE_ENTER_ROOM_UNKNOW = 2004;
    public static final int ERROR_CODE_ENTER_ROOM_DISCONNECTED = 2006;
    public static final int ERROR_CODE_SOCKET_DISCONNECTED = 2007;
    public static final int ERROR_CODE_ENTER_ROOM_NUMBER_FULL = 2104;
    public static final int ERROR_CODE_ENTER_ROOM_SOCKET_DISCONNECTED = 2105;


    private RoomManager() {
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner one stops two
     * threads that both saw null from each creating an instance.
     */
    public static RoomManager getInstance() {
        if (instance == null) {
            synchronized (RoomManager.class) {
                if (instance == null) {
                    instance = new RoomManager();
                }
            }
        }
        return instance;
    }

    /**
     * Writes a static field, so the change reaches every reader of Constant.BaseUrl, not just this
     * instance.
     */
    public void setBaseUrl(String baseUrl) {
        Constant.BaseUrl = baseUrl;
    }

    public Drawable getLoadIngIcon() {
        return loadIngIcon;
    }

    public void setLoadIngIcon(Drawable loadIngIcon) {
        this.loadIngIcon = loadIngIcon;
    }

    public void setRoomErrorInterface(RoomErrorInterface mRoomErrorInterface) {
        this.mRoomErrorInterface = mRoomErrorInterface;
    }

    public void setError(int errorCode) {
        if (mRoomErrorInterface != null) {
            mRoomErrorInterface.onRoomError(errorCode);
        }
    }

    public void setRoomExit(String errorCode) {
        if (mRoomErrorInterface != null) {
            mRoomErrorInterface.onRoomExit(errorCode);
        }
    }

    public void setRoomEnterSuccess(String errorCode) {
        if (mRoomErrorInterface != null) {
            mRoomErrorInterface.onRoomSuccess(errorCode);
        }
    }

    public void setWbFromTop(int wbTop) {
        GlobalParams.getInstance().setWbTop(wbTop);
    }

    /**
     * Fills the plain watermark fields of GlobalParams; setStandardWaterMarkConfig writes a
     * separate set of Standard fields, so one call never changes the other's values.
     */
    public void setLargeWaterMarkConfig(int topMargin, int rightMargin, int waterMarkWidth, int waterMarkHeight, float waterMarkAlpha) {
        GlobalParams.getInstance().setTopMargin(topMargin);
        GlobalParams.getInstance().setRightMargin(rightMargin);
        GlobalParams.getInstance().setWaterMarkWidth(waterMarkWidth);
        GlobalParams.getInstance().setWaterMarkHeight(waterMarkHeight);
        GlobalParams.getInstance().setWaterMarkAlpha(waterMarkAlpha);
    }

    public void setStandardWaterMarkConfig(int topMargin, int rightMargin, int waterMarkWidth, int waterMarkHeight, float waterMarkAlpha) {
        GlobalParams.getInstance().setTopMarginStandard(topMargin);
        GlobalParams.getInstance().setRightMarginStandard(rightMargin);
        GlobalParams.getInstance().setWaterMarkWidthStandard(waterMarkWidth);
        GlobalParams.getInstance().setWaterMarkHeightStandard(waterMarkHeight);
        GlobalParams.getInstance().setWaterMarkAlphaStandard(waterMarkAlpha);
    }

    public void setHorseRaceLamp(String horseRaceLamp) {
        GlobalParams.getInstance().setHorseRaceLamp(horseRaceLamp);
    }

    public void setMarqueeConfig(int marqueeFontSize, String marqueeFontColor) {
        GlobalParams.getInstance().setMarqueeFontSize(marqueeFontSize);
        GlobalParams.getInstance().setMarqueeFontColor(marqueeFontColor);
    }


    public void setShareWindow(Activity activity, String title, String logo, String qRCode,String headImage,String classStatus,String courseName) {
        if (mRoomErrorInterface != null) {
            mShareWindowName = mRoomErrorInterface.showShareWindow(activity, title, logo, qRCode,headImage,classStatus,courseName);
        }
    }


    /**
     * Shows the kept window anchored to decor's window at the bottom with zero offsets; it needs
     * both a registered callback and a window from an earlier setShareWindow.
     */
    public void showShareWindow(View decor) {
        if (mRoomErrorInterface != null && mShareWindowName != null) {
            mShareWindowName.showAtLocation(decor, Gravity.BOTTOM, 0, 0);
        }
    }

    private void RoomManager() {

    }
}
