package com.talrivel.saidi.util;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.util.UriUtil;

import java.io.File;

/**
 * 给 Fresco 的图片 Uri
 */
public class UriUtils {

    /**
     * @param type Constant.ONLINEPIC 网络地址；Constant.LOCALRESOURCE 本地文件路径
     * @return 地址为空时返回 null（显示占位）
     */
    public static Uri getUri(int type, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (type == Constant.LOCALRESOURCE) {
            return Uri.fromFile(new File(path));
        }
        return Uri.parse(path);
    }

    /**
     * 本地资源图片（Constant.LOCALRESOURCE + 资源 id）
     */
    public static Uri getUri(int type, int resId) {
        return UriUtil.getUriForResourceId(resId);
    }
}
