/*
 * Loads the study-centre header figures and a filtered, paged course list for the stored user, and
 * splits a total study time in seconds into hour, minute and second strings. Both requests follow
 * the same steps: reset ParameterUtils, add parameters, sign the map, pass the signature and the
 * map's timestamp to StudyCenterModel, and register the subscription with addSubscription. The
 * user ID is read from preferences through the application context on every call, so the presenter
 * needs no Context of its own.
 */
package com.talrivel.saidi.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.StudyCenterContract;
import com.talrivel.saidi.entity.StudyCenterEntity;
import com.talrivel.saidi.model.StudyCenterModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class StudyCenterPresenter extends BasePresenter<StudyCenterContract.View> implements StudyCenterContract.Presenter {

    private final StudyCenterModel mModel = new StudyCenterModel();

    @Override
    public void getBasicData() {
        int mUserId = PreferencesUtils.getInt(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(mUserId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getStudyCenterBasicData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), mUserId).subscribe(entity -> {
            // Six cards are built in a fixed order: today's minutes, streak days, finished
            // lessons, lives joined, papers finished and total sign-ins. Each card pairs a server
            // count with its unit and caption, and the view receives them in this order.
            List<StudyCenterEntity.StudyCenterBasicData> list = new ArrayList<>();
            if (entity.isSuccess()) {
                list.add(new StudyCenterEntity.StudyCenterBasicData(entity.getEntity().getUser().getTodayCount(), "分钟", "今日学习"));
                list.add(new StudyCenterEntity.StudyCenterBasicData(entity.getEntity().getUser().getContinuityCount(), "天", "连续学习"));
                list.add(new StudyCenterEntity.StudyCenterBasicData(entity.getEntity().getUser().getFinishCount(), "节", "完成课程"));
                list.add(new StudyCenterEntity.StudyCenterBasicData(entity.getEntity().getUser().getLiveNum(), "场", "参加直播"));
                list.add(new StudyCenterEntity.StudyCenterBasicData(entity.getEntity().getUser().getExamNum(), "套", "完成试卷"));
                list.add(new StudyCenterEntity.StudyCenterBasicData(entity.getEntity().getUser().getSignNum(), "天", "总签到数"));
                //格式化时间戳
                List<String> timeStamp = formatStamp(entity.getEntity().getUser().getStudyTotalTime());//数据返回时间戳
                // The three boolean flags passed here are true, whether the entity's count is
                // above zero, and false. The two empty strings are passed unchanged.
                mView.setBasicData(entity.isSuccess(), entity.getMessage(), entity.getEntity().getUser().getNickname(), entity.getEntity().getUser().getAvatar(), entity.getEntity().getUser().getRanking(), "", ""
                        , true, entity.getEntity().getCount() > 0, false, timeStamp.get(0), timeStamp.get(1), timeStamp.get(2), list);
            } else {
                // Both the failed reply and the error path pass empty strings, a zero ranking, all
                // flags false, "0" for each time part and a null card list, so the view must
                // accept a null list.
                mView.setBasicData(entity.isSuccess(), entity.getMessage(), "", "", 0, "", "", false, false, false, "0", "0", "0", null);
            }
        }, e -> {
            mView.setBasicData(false, e.getMessage(), "", "", 0, "", "", false, false, false, "0", "0", "0", null);
            Log.e("demoError", "获取学习中心基础数据异常:" + e.getMessage());
        }));
    }

    @Override
    public void getCourseList(String courseName, String expire, String subjectIds, String orderType, int currentPage) {
        int mUserId = PreferencesUtils.getInt(DemoApplication.getAppContext(), Constant.USERIDKEY);
        ParameterUtils.resetParams();
        // courseName and subjectIds join the signed map only when non-empty, while expire,
        // orderType, userId and currentPage are always signed. The model still receives all of
        // them as arguments.
        if (!TextUtils.isEmpty(courseName)) {
            ParameterUtils.putParams("courseName", courseName);
        }
        ParameterUtils.putParams("expire", expire);
        if (!TextUtils.isEmpty(subjectIds)) {
            ParameterUtils.putParams("subjectIds", subjectIds);
        }
        ParameterUtils.putParams("orderType", orderType);
        ParameterUtils.putParams("userId", String.valueOf(mUserId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getStudyCenterCourseList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), courseName, expire, subjectIds, orderType, mUserId, currentPage).subscribe(entity -> mView.setCourseList(entity.isSuccess(), entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage()), e -> {
            mView.setCourseList(false, e.getMessage(), null, false);
            Log.e("demoError", "获取学习中心课程列表异常:" + e.getMessage());
        }));
    }

    /***
     * 秒数转换为小时+分钟+秒
     * @param stamp 秒数
     */
    public List<String> formatStamp(long stamp) {
        // Worked example: 3725 seconds gives h = 1, m = 125 / 60 = 2 and s = 5, so the list is
        // "1", "2", "5". Hours are not capped at 24. A negative input yields zero or negative
        // parts, because Java division and remainder keep the sign; for example, -5 gives "0",
        // "0", "-5".
        long h = stamp / 3600;
        long m = stamp % 3600 / 60;
        long s = stamp % 60;
        List<String> timeList = new ArrayList<>();
        timeList.add(String.valueOf(h));
        timeList.add(String.valueOf(m));
        timeList.add(String.valueOf(s));
        return timeList;
    }
}
