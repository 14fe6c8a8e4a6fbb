/*
 * Changes the signed-in user's profile over the network and reports each outcome to the view. Text
 * fields go through update, which signs a map holding only the user id and the one changed key,
 * and fills only the matching argument of the model call. An avatar change chains two requests:
 * the image is uploaded as multipart form data, and the returned address is then saved through
 * update as the avatar field. A password change first fetches a public key and sign, encrypts both
 * passwords with that key, and only then signs and sends the change.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.PersonalCenterContract;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.model.RsaModel;
import com.talrivel.saidi.model.UserInfoModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.RSAUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 修改当前用户的资料：一次改一项；头像先上传图片，再把图片地址存为头像；
 * 修改密码时新旧密码都用 RSA 加密。
 */
public class PersonalCenterPresenter extends BasePresenter<PersonalCenterContract.View> implements PersonalCenterContract.Presenter {
    /**
     * Both models are created once per presenter and reused for every request.
     */
    private final UserInfoModel userInfoModel = new UserInfoModel();
    private final RsaModel rsaModel = new RsaModel();

    public PersonalCenterPresenter(Context context) {
        // mContext is the field inherited from BasePresenter; here it is only read to get the
        // stored user id.
        mContext = context;
    }

    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * Builds the signed request for one profile field but does not subscribe to it. Exactly one of
     * the six field arguments gets value: for key KEY_SEX and value "1", sex is "1" and the other
     * five are null. A key that matches none of the six constants still goes into the sign but
     * fills no argument.
     */
    private Observable<PublicEntity> update(String key, String value) {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams(key, value);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        return userInfoModel.updateUserInfo(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId,
                PersonalCenterContract.KEY_NICKNAME.equals(key) ? value : null,
                PersonalCenterContract.KEY_REAL_NAME.equals(key) ? value : null,
                PersonalCenterContract.KEY_SEX.equals(key) ? value : null,
                PersonalCenterContract.KEY_SIGN.equals(key) ? value : null,
                PersonalCenterContract.KEY_BIRTHDAY.equals(key) ? value : null,
                PersonalCenterContract.KEY_AVATAR.equals(key) ? value : null);
    }

    @Override
    public void updateUserInfo(String key, String value) {
        // Both the success and error paths below call showContentView, so the loading view started
        // here is closed either way.
        mView.showLoadingView();
        addSubscription(update(key, value).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                // The view gets back the key and value it passed in, not data from the reply.
                mView.updateUserInfoSuccess(key, value);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            mView.showContentView();
            Log.e("zqerror", "修改资料异常:" + throwable.getMessage());
            mView.showDataError("修改资料异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void updateAvatar(File image) {
        mView.showLoadingView();
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The file is sent as is under the generic image type, and its own name becomes the part's
        // file name.
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), image);
        parts.add(MultipartBody.Part.createFormData("file", image.getName(), body));
        // A one-element array is used because lambdas may only capture effectively final locals;
        // the flatMap step writes the address and the later success handler reads it.
        final String[] avatarUrl = new String[1];
        addSubscription(userInfoModel.updateImg(parts)
                .flatMap(imgEntity -> {
                    Map<String, String> urls = imgEntity.getEntity();
                    // A failed upload, a missing map or an empty entry under key "1" is turned
                    // into an exception. That skips the save and goes to the error handler below,
                    // carrying the reply's message.
                    if (!imgEntity.isSuccess() || urls == null || TextUtils.isEmpty(urls.get("1"))) {
                        throw new IllegalStateException(imgEntity.getMessage());
                    }
                    avatarUrl[0] = urls.get("1");
                    return update(PersonalCenterContract.KEY_AVATAR, avatarUrl[0]);
                })
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.updateUserInfoSuccess(PersonalCenterContract.KEY_AVATAR, avatarUrl[0]);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    // Errors from both the upload and the save end here, all under the same
                    // avatar-upload prefix.
                    mView.showDataError("上传头像失败:" + throwable.getMessage());
                }));
    }

    @Override
    public void updatePassword(String oldPwd, String newPwd) {
        String userId = userId();
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The key request carries no business parameters, so its sign covers only what noParams
        // and getParamsMap put in the map.
        ParameterUtils.noParams();
        TreeMap<String, String> rsaMap = ParameterUtils.getParamsMap();
        addSubscription(rsaModel.getRsaSgin(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(rsaMap), rsaMap.get(Constant.TIME_STAMP))
                .flatMap(rsaEntity -> {
                    String publicKey = rsaEntity.getEntity().getPublicKey();
                    // Both passwords are encrypted with the same public key, and the sign from
                    // that same key reply is sent with them as rsaSign.
                    String oldPassword = RSAUtils.encodePwd(oldPwd, publicKey);
                    String newPassword = RSAUtils.encodePwd(newPwd, publicKey);
                    String rsaSign = rsaEntity.getEntity().getSign();
                    ParameterUtils.resetParams();
                    ParameterUtils.putParams("userId", userId);
                    ParameterUtils.putParams("oldPassword", oldPassword);
                    ParameterUtils.putParams("newPassword", newPassword);
                    ParameterUtils.putParams("rsaSign", rsaSign);
                    TreeMap<String, String> map = ParameterUtils.getParamsMap();
                    // The second sign covers the encrypted strings, not the plain passwords.
                    return userInfoModel.updatePassword(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                            map.get(Constant.TIME_STAMP), userId, oldPassword, newPassword, rsaSign);
                })
                .subscribe((PublicEntity entity) -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // Success only triggers applyResult; nothing from the reply is passed on.
                        mView.applyResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    // An error in either request lands here, including one thrown while reading
                    // the key reply inside flatMap.
                    mView.showDataError("修改密码异常:" + throwable.getMessage());
                }));
    }
}
