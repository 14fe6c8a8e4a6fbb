package top.zibin.luban;

/* Stand-in for Luban's OnCompressListener. */

import java.io.File;

/** 每张图片的压缩回调，都在主线程。 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
