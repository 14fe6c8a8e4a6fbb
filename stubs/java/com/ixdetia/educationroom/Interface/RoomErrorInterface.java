package com.ixdetia.educationroom.Interface;

import android.app.Activity;
import android.widget.PopupWindow;

/** Stand-in for the 3T classroom module's RoomErrorInterface: what the room tells the host app (entered, failed, left, share window). */
public interface RoomErrorInterface {

    void onRoomError(int errorCode);

    void onRoomExit(String errorCode);

    void onRoomSuccess(String errorCode);

    PopupWindow showShareWindow(Activity activity, String title, String logo, String qRCode, String headImage, String classStatus, String courseName);
}
