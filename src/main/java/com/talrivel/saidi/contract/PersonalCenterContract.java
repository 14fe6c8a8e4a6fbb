/*
 * Declares the profile-editing calls: updateUserInfo sends one field named by a KEY_ constant, and
 * updateUserInfoSuccess hands back that same key and value so the view can refresh only that item.
 * The avatar upload takes a File, and the password change sends old and new passwords.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.PublicEntity;

import java.io.File;

/**
 * 个人资料（个人中心与修改资料页共用）：修改一项资料、上传头像、修改密码（成功经 applyResult）
 */
public interface PersonalCenterContract {
    /**
     * 资料项的键，与接口字段同名
     */
    String KEY_NICKNAME = "nickname";
    String KEY_REAL_NAME = "realName";
    String KEY_SEX = "sex";
    String KEY_SIGN = "personalSign";
    String KEY_BIRTHDAY = "birthday";
    String KEY_AVATAR = "avatar";

    interface View extends BaseViewI<PublicEntity> {
        void updateUserInfoSuccess(String key, String value);
    }

    interface Presenter {
        void updateUserInfo(String key, String value);

        void updateAvatar(File image);

        void updatePassword(String oldPwd, String newPwd);
    }
}
