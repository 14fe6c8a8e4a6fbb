/*
 * Sends profile edits, password changes and avatar image uploads to the API, each on the io
 * scheduler with results on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.ImgEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

/**
 * 个人资料：修改资料项、修改密码、上传头像图片
 */
public class UserInfoModel {

    /**
     * 只发送非 null 的资料项
     */
    public Observable<PublicEntity> updateUserInfo(String privateKey, String sign, String timeStamp, String userId,
                                                   String nickname, String realName, String sex, String personalSign,
                                                   String birthday, String avatar) {
        return RetrofitUtil.getDemoApi().updateUserInfo(privateKey, sign, timeStamp, userId, nickname, realName, sex,
                personalSign, birthday, avatar)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The strings are passed through unchanged, and no encryption happens in this method. In
     * BindingPersonalPresenter.setPerfectPwd, by contrast, an rsaSign comes from RsaModel together
     * with a public key that encrypts the password before sending.
     */
    public Observable<PublicEntity> updatePassword(String privateKey, String sign, String timeStamp, String userId,
                                                   String oldPassword, String newPassword, String rsaSign) {
        return RetrofitUtil.getDemoApi().updatePassword(privateKey, sign, timeStamp, userId, oldPassword, newPassword, rsaSign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the only request in these models without the privateKey, sign and timeStamp
     * arguments; the multipart parts are sent as the caller built them.
     */
    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> partList) {
        return RetrofitUtil.getDemoApi().updateImg(partList)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
