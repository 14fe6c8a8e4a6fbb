package com.talrivel.saidi.exam.model;

import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Starts an exam built from wrong questions.
 */
public class ExamErrorTestModel {


    /**
     * 开始错题考试
     * @param privateKey privateKey
     * @param sign sign
     * @param timeStamp timeStamp
     * @param userId userId
     * @param journalId journalId
     * @param type  1单选 2多选 3判断
     */
    public Observable<CreateCustomExamEntity> startErrorExam(String privateKey, String sign, String timeStamp, String userId,String journalId, String type) {

        // type is text, for example "2" for multiple choice per the codes above.
        return RetrofitUtil.getDemoApi().startErrorExam(privateKey, sign, timeStamp, userId,journalId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
