/*
 * Presenter for reporting an error in a question. updateImg sends the chosen pictures as one
 * multipart upload and hands the result to the view. errorCurrection takes image addresses as a
 * string and submits the correction text with signed parameters. Both calls report server failures
 * and network errors to the view as a message.
 */
package com.talrivel.saidi.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.exam.contract.ErrorCorrectionContract;
import com.talrivel.saidi.exam.model.ErrorCorrectionModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 题目纠错：先上传图片，再提交纠错内容
 */
public class ErrorCorrectionPresenter extends BasePresenter<ErrorCorrectionContract.View> implements ErrorCorrectionContract.Presenter {

    private final Context context;
    private final ErrorCorrectionModel errorCorrectionModel;

    public ErrorCorrectionPresenter(Context context) {
        this.context = context;
        errorCorrectionModel = new ErrorCorrectionModel();
    }

    /**
     * 每张图一个 "file" 部分，按顺序上传；返回的 entity 以 "1"、"2"… 对应
     */
    @Override
    public void updateImg(ArrayList<File> files) {
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (File file : files) {
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            partList.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
        addSubscription(errorCorrectionModel.updateImg(partList).subscribe(imgEntity -> {
            // A success with a null entity counts as a failure, so the view only receives uploads
            // that returned an entity.
            if (imgEntity.isSuccess() && imgEntity.getEntity() != null) {
                mView.updateImg(imgEntity);
            } else {
                mView.showDataError(imgEntity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "题目纠错图片上传异常:" + throwable.getMessage());
            mView.showDataError("图片上传失败,请检查网络!");
        }));
    }

    /**
     * 接口没有专门的用户和图片字段：courseId 带用户id，examId 带图片地址（没有图片时不发送）
     */
    @Override
    public void errorCurrection(String questionId, String content, String imgs) {
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        // ParameterUtils keeps shared static state, so resetting it before each request keeps
        // fields from an earlier call out of this signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", userId);
        ParameterUtils.putParams("examId", imgs);
        ParameterUtils.putParams("questionId", questionId);
        ParameterUtils.putParams("content", content);
        // The sign is computed over this sorted map, which also supplies the timestamp. The same
        // values then go to the model, so what is sent matches what was signed.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(errorCorrectionModel.errorCurrection(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, imgs, questionId, content).subscribe(publicEntity -> {
            if (publicEntity.isSuccess()) {
                mView.applyResult();
            } else {
                mView.showDataError(publicEntity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "题目纠错异常:" + throwable.getMessage());
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }
}
