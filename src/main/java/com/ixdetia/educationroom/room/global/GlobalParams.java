/*
 * Process-wide store for one classroom session, shared by every caller through getInstance. It
 * holds user identity and request credentials, room and teacher details, streaming and SDK
 * endpoints, two sets of watermark settings, marquee styling and course info. Most members only
 * get or set a field; setUID also derives sSeqID, and setmCourseInfo also records a time value and
 * the two heartbeat intervals from the course config. getGlobalParams packs the UID, safe key,
 * timestamp and room id into a fresh map. Only safeKey, timeStamp, expires_in and channelId are
 * volatile, so only their writes are guaranteed visible to other threads without further locking.
 */
package com.ixdetia.educationroom.room.global;

import com.ixdetia.educationroom.bean.CourseInfo;
import com.ixdetia.educationroom.util.DateUtils;

import java.util.HashMap;


public class GlobalParams {
    private static String TAG_CLASS = GlobalParams.class.getSimpleName();
    /**
     * Keys of the map built by getGlobalParams; CLASS_ID carries the roomId value.
     */
    public static final String KEY_UID = "UID";
    public static final String KEY_SAFE_KEY = "safeKey";
    public static final String KEY_TIMESTAMP = "timeStamp";
    public static final String CLASS_ID = "classId";

    private String roomId;
    private String appId;
    private String UID;
    private String sSeqID;
    /**
     * Volatile so a write on one thread is seen by any thread's next read.
     */
    private volatile String safeKey;
    private volatile String timeStamp;
    private String teacherId;
    private String pullRtmp;
    private String pushRtmp;
    private String teacherName;
    private String avatar;
    private String nickName;
    private int sdkRole;
    private String sdkHost;
    private String sdkPort;
    private String videoProfile;
    private volatile long expires_in;
    private volatile long channelId;
    private int sdkType;
    private int wbTop;
    private String iPLocationUrl;
    private String horseRaceLamp;
    private CourseInfo mCourseInfo;
    private int screenWidth;
    private int screenHeight;
    /**
     * Holds the value calculationTimeDiff stores: the server's current time from the course info,
     * or the local time when that is zero; no subtraction happens here despite the name.
     */
    private long differenceTime;
    /**
     * Defaults to 30 until setmCourseInfo overwrites it with the course config's IM heartbeat
     * interval; startUploadLongTime likewise takes the config's heartbeat interval.
     */
    private int startServicePong = 30;
    private int startUploadLongTime = 30;
    private String assistantId;

    /**
     * Large watermark settings, written together by RoomManager.setLargeWaterMarkConfig; the
     * Standard fields below are a separate set with their own setter.
     */
    private int waterMarkWidth;
    private int waterMarkHeight;
    private float waterMarkAlpha;
    private int rightMargin;
    private int topMargin;

    private int waterMarkWidthStandard;
    private int waterMarkHeightStandard;
    private float waterMarkAlphaStandard;
    private int rightMarginStandard;
    private int topMarginStandard;

    /**
     * Written by RoomManager.setMarqueeConfig; the color stays a String as passed, with no parsing
     * here.
     */
    private int marqueeFontSize;
    private String marqueeFontColor;

    private String signInId;

    private String selfStream;


    public int getTopMarginStandard() {
        return topMarginStandard;
    }

    public void setTopMarginStandard(int topMarginStandard) {
        this.topMarginStandard = topMarginStandard;
    }

    public int getRightMarginStandard() {
        return rightMarginStandard;
    }

    public void setRightMarginStandard(int rightMarginStandard) {
        this.rightMarginStandard = rightMarginStandard;
    }

    public int getWaterMarkWidthStandard() {
        return waterMarkWidthStandard;
    }

    public void setWaterMarkWidthStandard(int waterMarkWidthStandard) {
        this.waterMarkWidthStandard = waterMarkWidthStandard;
    }

    public int getWaterMarkHeightStandard() {
        return waterMarkHeightStandard;
    }

    public void setWaterMarkHeightStandard(int waterMarkHeightStandard) {
        this.waterMarkHeightStandard = waterMarkHeightStandard;
    }

    public float getWaterMarkAlphaStandard() {
        return waterMarkAlphaStandard;
    }

    public void setWaterMarkAlphaStandard(float waterMarkAlphaStandard) {
        this.waterMarkAlphaStandard = waterMarkAlphaStandard;
    }

    public int getMarqueeFontSize() {
        return marqueeFontSize;
    }

    public void setMarqueeFontSize(int marqueeFontSize) {
        this.marqueeFontSize = marqueeFontSize;
    }

    public String getMarqueeFontColor() {
        return marqueeFontColor;
    }

    public void setMarqueeFontColor(String marqueeFontColor) {
        this.marqueeFontColor = marqueeFontColor;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public float getWaterMarkAlpha() {
        return waterMarkAlpha;
    }

    public void setWaterMarkAlpha(float waterMarkAlpha) {
        this.waterMarkAlpha = waterMarkAlpha;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public int getWaterMarkWidth() {
        return waterMarkWidth;
    }

    public void setWaterMarkWidth(int waterMarkWidth) {
        this.waterMarkWidth = waterMarkWidth;
    }

    public int getWaterMarkHeight() {
        return waterMarkHeight;
    }

    public void setWaterMarkHeight(int waterMarkHeight) {
        this.waterMarkHeight = waterMarkHeight;
    }

    /**
     * Defaults before any setter runs: an expiry of 7200, channel 0, role 3 and both intervals 30,
     * repeating the field initializers; other ints stay 0 and references stay null.
     */
    private GlobalParams() {
        expires_in = 7200L;
        channelId = 0L;
        sdkRole = 3;
        startServicePong = 30;
        startUploadLongTime = 30;
    }

    /**
     * The nested holder class is initialized on first access to its field, and the JVM runs class
     * initialization once under its own lock, so all threads get the same instance without
     * explicit synchronization.
     */
    public static GlobalParams getInstance() {
        return SingleTon.instance;
    }

    private static class SingleTon {
        private static GlobalParams instance = new GlobalParams();
    }

    public HashMap<String, String> getGlobalParams() {
        // Builds a new map on each call, so callers can change it without affecting this object;
        // values are whatever is stored now, including null for anything not yet set.
        HashMap<String, String> hashMap = new HashMap<>(4);
        hashMap.put(KEY_UID, getUID());
        hashMap.put(KEY_SAFE_KEY, getSafeKey());
        hashMap.put(KEY_TIMESTAMP, getTimeStamp());
        hashMap.put(CLASS_ID, roomId);
        return hashMap;
    }


    public String getAssistantId() {
        return assistantId;
    }

    public void setAssistantId(String assistantId) {
        this.assistantId = assistantId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public String getPullRtmp() {
        return pullRtmp;
    }

    public void setPullRtmp(String pullRtmp) {
        this.pullRtmp = pullRtmp;
    }


    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }


    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        // Setting the UID also overwrites sSeqID with "android-" plus the UID: UID 42 gives
        // android-42, and a null UID gives android-null. Call setsSeqID afterwards to keep a
        // different sequence id.
        this.UID = UID;
        this.sSeqID = "android-" + UID;
    }

    public String getsSeqID() {
        return sSeqID;
    }

    public void setsSeqID(String sSeqID) {
        this.sSeqID = sSeqID;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getSafeKey() {
        return safeKey;
    }

    public void setSafeKey(String safeKey) {
        this.safeKey = safeKey;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public long getExpires_in() {
        return this.expires_in;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public long getChannelId() {
        return this.channelId;
    }

    public void setWbTop(int wbTop) {
        this.wbTop = wbTop;
    }

    public int getWbTop() {
        return wbTop;
    }

    public String getHorseRaceLamp() {
        return horseRaceLamp;
    }

    public void setHorseRaceLamp(String horseRaceLamp) {
        this.horseRaceLamp = horseRaceLamp;
    }


    public int getSdkRole() {
        return sdkRole;
    }

    public void setSdkRole(int sdkRole) {
        this.sdkRole = sdkRole;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getiPLocationUrl() {
        return iPLocationUrl;
    }

    public void setiPLocationUrl(String iPLocationUrl) {
        this.iPLocationUrl = iPLocationUrl;
    }


    public String getSdkHost() {
        return sdkHost;
    }

    public void setSdkHost(String sdkHost) {
        this.sdkHost = sdkHost;
    }

    public String getSdkPort() {
        return sdkPort;
    }

    public void setSdkPort(String sdkPort) {
        this.sdkPort = sdkPort;
    }

    public void setPushRtmp(String pushRtmp) {
        this.pushRtmp = pushRtmp;
    }

    public String getPushRtmp() {
        return pushRtmp;
    }

    public String getVideoProfile() {
        return videoProfile;
    }

    public void setVideoProfile(String videoProfile) {
        this.videoProfile = videoProfile;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public CourseInfo getmCourseInfo() {
        return mCourseInfo;
    }

    public void setmCourseInfo(CourseInfo mCourseInfo) {
        // Order matters: the course info is stored and the time recorded first, then both
        // heartbeat intervals are read from its config. A null argument passes the null check in
        // calculationTimeDiff but then throws NullPointerException at getConfig().
        this.mCourseInfo = mCourseInfo;
        calculationTimeDiff(mCourseInfo);
        setStartServicePong(mCourseInfo.getConfig().getImHeartbeatInterval());
        setStartUploadLongTime(mCourseInfo.getConfig().getHeartbeatInterval());
    }

    public long getDifferenceTime() {
        return differenceTime;
    }

    public void setDifferenceTime(long differenceTime) {
        this.differenceTime = differenceTime;
    }

    public int getStartServicePong() {
        return startServicePong;
    }

    public void setStartServicePong(int startServicePong) {
        this.startServicePong = startServicePong;
    }

    public int getStartUploadLongTime() {
        return startUploadLongTime;
    }

    public void setStartUploadLongTime(int startUploadLongTime) {
        this.startUploadLongTime = startUploadLongTime;
    }

    public String getSignInId() {
        return signInId;
    }

    public void setSignInId(String signInId) {
        this.signInId = signInId;
    }

    public String getSelfStream() {
        return selfStream;
    }

    public void setSelfStream(String selfStream) {
        this.selfStream = selfStream;
    }

    private void calculationTimeDiff(CourseInfo courseInfo) {
        // The local time is read before the null check, so it is taken even when the course info
        // is null and nothing is stored.
        long localTime = DateUtils.getTimeMillis();
        if (null != courseInfo) {
            // For example, a server time of 0 stores the local time, while any other value, say
            // 5000, is stored as is.
            long serverTime = courseInfo.getNCurrentTime();
            // fall back to the local clock when the server sent no time
            if (serverTime == 0) {
                setDifferenceTime(localTime);
            } else {
                setDifferenceTime(serverTime);
            }
        }

    }
}
