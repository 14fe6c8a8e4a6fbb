/*
 * Sends two kinds of usage reports, page visits and playback progress, through the shared API.
 * Each report resets the shared ParameterUtils map, fills and signs it, and hands the request to
 * send. send runs the request on the IO scheduler and only logs the outcome. The user id comes
 * from preferences, as "0" when none is stored.
 */
package com.talrivel.saidi.util;

import android.util.Log;

import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.entity.PublicEntity;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * 上报页面访问次数和播放进度。请求在后台发出，结果只记日志。
 */
public class RecordStudyTools {

    /**
     * Created lazily under the class lock in getInstance; the instance holds no state of its own.
     */
    private static RecordStudyTools instance;

    public static synchronized RecordStudyTools getInstance() {
        if (instance == null) {
            instance = new RecordStudyTools();
        }
        return instance;
    }

    /**
     * 记一次页面访问，pageType 是页面编号（"1" 首页、"2" 课程详情、"3" 直播详情……）
     */
    public void savePageCount(String pageType) {
        String userId = getUserId();
        // Resetting first gives this report a fresh timestamp. That same timestamp is read back
        // from the map and passed to the request, so it matches the signed one.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("pageType", pageType);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The signature covers exactly the fields put above, so any field added to the request
        // must also be put into the map before getSign.
        send("savePageCount", RetrofitUtil.getDemoApi().savePageCount(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, pageType));
    }

    /**
     * 上报一次播放进度
     *
     * @param times       本次已观看的秒数
     * @param type        VIDEO / LIVE
     * @param finish      Constant.FINISH_NO 或 Constant.FINISH_YES
     * @param buyCourseId 购买的课程 id（组合课为套餐 id）
     * @param position    播放位置（秒）
     */
    public void savePlayRecordFlow(String courseId, String catalogId, String times, String type, String finish,
                                   String buyCourseId, String materialId, String position) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("times", times);
        ParameterUtils.putParams("type", type);
        ParameterUtils.putParams("finish", finish);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("materialId", materialId);
        ParameterUtils.putParams("position", position);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The argument order follows the API method; the signature doesn't depend on it because
        // the map is sorted by key.
        send("savePlayRecordFlow", RetrofitUtil.getDemoApi().savePlayRecordFlow(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, courseId, catalogId,
                times, type, finish, buyCourseId, materialId, position));
    }

    private String getUserId() {
        // String.valueOf of the stored int means a missing id is sent as "0".
        return String.valueOf(PreferencesUtils.getInt(DemoApplication.getAppContext(), Constant.USERIDKEY));
    }

    private void send(String name, Observable<PublicEntity> request) {
        // The subscription isn't kept, and with no observeOn both the success and error handlers
        // run on the IO thread and only log.
        request.subscribeOn(Schedulers.io())
                .subscribe(entity -> Log.i("RecordStudyTools", name + ": " + entity.getMessage()),
                        throwable -> Log.e("RecordStudyTools", name + " 异常:" + throwable.getMessage()));
    }
}
