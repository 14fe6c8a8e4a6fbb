package com.talrivel.saidi.exam.model;

import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.QuestionType;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests for the custom exam flow, on io and delivered on the main thread.
 */
public class ExamFreeNextModel {

    /**
     * 获取自定义考题 分类
     *
     * @param privateKey privateKey
     * @param sign sign
     * @param timeStamp timeStamp
     * @param userId userId
     */
    public Observable<QuestionType> getExamQuestionType(String privateKey, String sign, String timeStamp, String userId) {
        // Loads the question categories for a user.
        return RetrofitUtil.getDemoApi().getExamQuestionType(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 开始自定义考试
     * @param privateKey privateKey
     * @param sign sign
     * @param timeStamp timeStamp
     * @param courseId courseId
     * @param departmentId 考试id
     */
    public Observable<CreateCustomExamEntity> startExamFreeCustom(String privateKey, String sign, String timeStamp, String courseId, String departmentId) {

        // Same endpoint and argument order as ExamFreeRecordModel.startExamFreeCustom, so changes
        // to that API affect both.
        return RetrofitUtil.getDemoApi().startExamFreeCustom(privateKey, sign, timeStamp, courseId, departmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
