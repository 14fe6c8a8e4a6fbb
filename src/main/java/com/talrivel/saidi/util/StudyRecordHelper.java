/*
 * Keeps a list of study records, saved as JSON under one preferences key, and a main-thread timer
 * that prompts registered pages to refresh the active record. insertItem or insertRecord sets the
 * active record. updateItem and updateRecord change its fields and rewrite the whole list.
 * postRecord uploads the matching records and removes the acknowledged ones. The list is loaded
 * lazily on first access and saved after every change, so a record survives a restart until a
 * successful reply removes it.
 */
package com.talrivel.saidi.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.constant.Address;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 学习时长记录。
 * 每次开始学习一个章节（insertItem / insertRecord）在本地记一条记录，学习中不断更新它的时长、位置和状态
 * （updateItem / updateRecord，定时由更新引擎通知页面来写），postRecord 把记录发给服务器。
 * 记录存在 SharedPreferences 里，没发出去的（如断网）下次 postRecord 时一起再发；
 * 同一条记录（startTime 相同）重复发送时服务器按覆盖处理。
 */
public class StudyRecordHelper {

    /**
     * 更新引擎每个周期回调一次，页面在这里写入当前的学习时长
     */
    public interface OnIntervalListener {
        /**
         * Called on the main thread, because the timer posts to the main looper.
         */
        void onUpdateInterval();
    }

    /**
     * The whole record list is stored as one JSON string under this key.
     */
    private static final String RECORDS_KEY = "study_records";
    /**
     * 状态：1 学习中，2 已学完
     */
    private static final int STATE_FINISHED = 2;

    /**
     * Created lazily under the class lock; all pages share this instance, its timer and its record
     * list.
     */
    private static StudyRecordHelper helper;

    /**
     * Listeners are held strongly until removed, so a page that registers should remove itself, or
     * call clearOnIntervalListener, when it goes away.
     */
    private final List<OnIntervalListener> intervalListeners = new ArrayList<>();
    /**
     * Bound to the main looper, so the timer and the listener callbacks run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable updateEngine = new Runnable() {
        @Override
        public void run() {
            // Iterates over a copy so a listener can add or remove listeners inside its callback
            // without a ConcurrentModificationException.
            for (OnIntervalListener listener : new ArrayList<>(intervalListeners)) {
                listener.onUpdateInterval();
            }
            // Reschedules itself after notifying, giving one tick per INTERVAL_SEND_RECORD until
            // stopUpdateEngine removes it.
            handler.postDelayed(this, Address.INTERVAL_SEND_RECORD);
        }
    };

    /**
     * Gson maps StudyRecord fields by name, so renaming a field loses the values already saved
     * under the old name.
     */
    private final Gson gson = new Gson();
    /**
     * Null until getRecords first loads it from preferences.
     */
    private List<StudyRecord> records;
    /**
     * 正在学习的那条记录
     */
    private StudyRecord current;

    public static synchronized StudyRecordHelper getHelper() {
        if (helper == null) {
            helper = new StudyRecordHelper();
        }
        return helper;
    }

    public void addOnIntervalListener(OnIntervalListener listener) {
        // Adding the same listener twice is ignored, so it is notified once per tick.
        if (!intervalListeners.contains(listener)) {
            intervalListeners.add(listener);
        }
    }

    public void removeOnIntervalListener(OnIntervalListener listener) {
        intervalListeners.remove(listener);
    }

    public void clearOnIntervalListener() {
        intervalListeners.clear();
    }

    /**
     * 开始（或重新开始）定时通知
     */
    public void startUpdateEngine() {
        // Removing first leaves at most one pending tick, so repeated start calls don't stack
        // timers; the first tick comes one full interval after the call.
        handler.removeCallbacks(updateEngine);
        handler.postDelayed(updateEngine, Address.INTERVAL_SEND_RECORD);
    }

    public void stopUpdateEngine() {
        handler.removeCallbacks(updateEngine);
    }

    /**
     * 开始学习一个章节
     *
     * @param position 开始播放的位置（秒）
     * @param state    1 学习中，2 已学完
     */
    public void insertItem(int courseId, int packCourseId, int catalogId, String type, long position, int materialId, int state) {
        // Always starts a new record, even for the same chapter; the start time in milliseconds is
        // what identifies it.
        current = new StudyRecord();
        current.startTime = System.currentTimeMillis();
        current.courseId = courseId;
        current.packCourseId = packCourseId;
        current.catalogId = catalogId;
        current.type = type;
        current.materialId = materialId;
        current.position = position;
        current.state = state;
        // Appended and saved at once, so the record is stored with studyTime 0 before any time
        // accrues.
        getRecords().add(current);
        save();
    }

    /**
     * 写入章节的学习记录：已学时长（秒）、状态和播放位置（秒）。
     * 属于正在学习的章节时写在当前记录上，否则另起一条。
     */
    public void insertRecord(int courseId, int packCourseId, int catalogId, String type, long studyTime, int state, long position) {
        // A new record is opened when there is no active record, or when the chapter id or type
        // differs; course ids are not compared. For example, if the active record is catalog 7
        // VIDEO, a call for catalog 7 LIVE opens a new one. type must not be null.
        if (current == null || current.catalogId != catalogId || !type.equals(current.type)) {
            current = new StudyRecord();
            current.startTime = System.currentTimeMillis();
            current.courseId = courseId;
            current.packCourseId = packCourseId;
            current.catalogId = catalogId;
            current.type = type;
            // Unlike insertItem, a record created here keeps materialId at 0.
            getRecords().add(current);
        }
        current.studyTime = studyTime;
        current.state = state;
        current.position = position;
        save();
    }

    /**
     * 更新正在学习的记录的已学时长（秒）和状态
     */
    public void updateItem(int studyTime, int state) {
        // With no active record, either none started or one cleared by postRecord with finish
        // true, the update is dropped.
        if (current == null) {
            return;
        }
        current.studyTime = studyTime;
        current.state = state;
        save();
    }

    /**
     * 更新某章节最近一条记录的已学时长、播放位置（秒）和状态
     */
    public void updateRecord(int catalogId, int studyTime, int position, int state) {
        List<StudyRecord> list = getRecords();
        // Searches from the end so the newest record for this chapter is updated. Type is not
        // checked, so records of any type with this chapter id can match. If none matches, nothing
        // is saved.
        for (int i = list.size() - 1; i >= 0; i--) {
            StudyRecord record = list.get(i);
            if (record.catalogId == catalogId) {
                record.studyTime = studyTime;
                record.position = position;
                record.state = state;
                save();
                return;
            }
        }
    }

    /**
     * 把该类型（VIDEO / LIVE / ARTICLE）的所有记录发给服务器。
     * 服务器答复后，已学完的、不再是当前学习的、或 finish 为 true（本次学习结束）的记录从本地删除；
     * 请求失败的记录留在本地，下次再发。
     */
    public void postRecord(String type, boolean finish) {
        // A missing user id is sent as "0".
        String userId = String.valueOf(PreferencesUtils.getInt(DemoApplication.getAppContext(), Constant.USERIDKEY));
        // Loops over a copy because the success callbacks later remove records from the live list.
        for (StudyRecord record : new ArrayList<>(getRecords())) {
            if (!type.equals(record.type)) {
                continue;
            }
            String courseId = String.valueOf(record.courseId);
            String buyCourseId = String.valueOf(record.packCourseId);
            String catalogId = String.valueOf(record.catalogId);
            String materialId = String.valueOf(record.materialId);
            String studyTime = String.valueOf(record.studyTime);
            String position = String.valueOf(record.position);
            String state = String.valueOf(record.state);
            String startTime = String.valueOf(record.startTime);
            // Each record gets its own reset and timestamp. The sign and timestamp are computed
            // before the next iteration replaces the shared map.
            ParameterUtils.resetParams();
            ParameterUtils.putParams("userId", userId);
            ParameterUtils.putParams("courseId", courseId);
            ParameterUtils.putParams("buyCourseId", buyCourseId);
            ParameterUtils.putParams("catalogId", catalogId);
            ParameterUtils.putParams("materialId", materialId);
            ParameterUtils.putParams("type", record.type);
            ParameterUtils.putParams("studyTime", studyTime);
            ParameterUtils.putParams("position", position);
            ParameterUtils.putParams("state", state);
            ParameterUtils.putParams("startTime", startTime);
            TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
            // Decided before sending, so a later change to current has no effect on it. For
            // example, with finish false, state 1 and the record being the active one, this gives
            // false and the record is sent again next time; any older record gives true.
            boolean remove = finish || record.state == STATE_FINISHED || record != current;
            RetrofitUtil.getDemoApi().postStudyRecord(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                    paramsMap.get(Constant.TIME_STAMP), userId, courseId, buyCourseId, catalogId, materialId, record.type,
                    studyTime, position, state, startTime)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entity -> {
                        Log.i("StudyRecordHelper", "postRecord: " + entity.getMessage());
                        // Removal happens only in the success handler, whatever message the reply
                        // carries, and is followed by a save; errors leave the record for the next
                        // postRecord.
                        if (remove) {
                            getRecords().remove(record);
                            save();
                        }
                    }, throwable -> Log.e("StudyRecordHelper", "postRecord 异常:" + throwable.getMessage()));
        }
        // Cleared at once, not after the replies arrive, so updateItem calls are ignored even
        // while uploads are still in flight.
        if (finish) {
            current = null;
        }
    }

    private List<StudyRecord> getRecords() {
        if (records == null) {
            String json = PreferencesUtils.getString(DemoApplication.getAppContext(), RECORDS_KEY);
            // Missing or empty JSON, or JSON that Gson parses to null, gives an empty list.
            records = json == null || json.isEmpty() ? null
                    : gson.<List<StudyRecord>>fromJson(json, new TypeToken<List<StudyRecord>>() {}.getType());
            if (records == null) {
                records = new ArrayList<>();
            }
        }
        return records;
    }

    private void save() {
        // Rewrites the full list each time; PreferencesUtils commits synchronously, so every
        // update costs a storage write on the calling thread.
        PreferencesUtils.putString(DemoApplication.getAppContext(), RECORDS_KEY, gson.toJson(getRecords()));
    }

    /**
     * 一条学习记录，startTime（开始学习的时刻）区分各条
     */
    private static class StudyRecord {
        /**
         * Milliseconds since the epoch when the record was created.
         */
        long startTime;
        int courseId;
        /**
         * Sent to the server as buyCourseId.
         */
        int packCourseId;
        int catalogId;
        int materialId;
        String type;
        /**
         * studyTime and position below are both in seconds.
         */
        long studyTime;
        long position;
        /**
         * 1 while studying and 2 when finished; postRecord removes records in state 2 after a
         * successful send.
         */
        int state;
    }
}
