/*
 * Sends two requests for question error reports through the shared Retrofit API: an image upload
 * and a correction submission. Each one runs on the IO scheduler and delivers its result on the
 * Android main thread.
 */
package com.talrivel.saidi.exam.model;

import com.talrivel.saidi.entity.ImgEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class ErrorCorrectionModel {
    /**
     *  图片上传
     */
    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> partList){
        // The multipart parts go to the API exactly as the caller built them, so this method sets
        // neither their names nor their content types.
        return RetrofitUtil.getDemoApi().updateImg(partList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *  纠错
     */
    public Observable<PublicEntity> errorCurrection(String privateKey, String sign, String timeStamp, String courseId, String examId, String questionId, String content){
        // Every id and the content go through as strings in this order, so a swap of any two still
        // compiles.
        return RetrofitUtil.getDemoApi().errorCurrection(privateKey, sign, timeStamp, courseId, examId, questionId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
