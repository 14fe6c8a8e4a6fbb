package com.talrivel.saidi.constant;

/**
 * 服务器地址与接口相关常量。
 * HOST 是唯一的服务器设置（系统属性 app.host，以 "/" 结尾），其余地址都由它拼出。
 */
public class Address {

    /**
     * 服务器根地址，以 "/" 结尾
     */
    public static final String HOST = System.getProperty("app.host", "http://localhost:8091/");

    /**
     * 接口授权码，作为表单字段 privateKey 发送，并参与签名
     */
    public static final String AUTHORIZATION_CODE = "saidi-android-app";

    /**
     * H5 页面根地址
     */
    public static final String H5URL = HOST + "h5/";

    /**
     * 静态资源根地址
     */
    public static final String STATIC = HOST + "static/";

    /**
     * 直播课表 H5 页面
     */
    public static final String LIVE_SCHEDULE_URL = H5URL + "live/schedule";

    /**
     * 推广员邀请链接，后面拼接 shareKey
     */
    public static final String SHARE_KEY = H5URL + "agent/invite?shareKey=";

    /**
     * 学习排行 H5 页面
     */
    public static final String STUDY_RANKING = H5URL + "study/ranking";

    /**
     * 学习趋势 H5 页面
     */
    public static final String STUDY_TREND = H5URL + "study/trend";

    /**
     * 课程考试记录 H5 页面（相对 H5URL 的路径）
     */
    public static String STUDY_EXAM_RECORD(int courseId, String courseTypeKey) {
        return "study/examRecord?courseId=" + courseId + "&courseTypeKey=" + courseTypeKey;
    }

    /**
     * 图片缓存目录（外部存储下的相对目录）。以 "/" 开头，
     * 这样 new File(dir, PICCACHE) 与 dir + PICCACHE 两种拼法得到同一目录。
     */
    public static final String PICCACHE = "/saidi/picCache";

    /**
     * 学习记录定时上传间隔（毫秒）
     */
    public static final int INTERVAL_SEND_RECORD = 30 * 1000;
}
