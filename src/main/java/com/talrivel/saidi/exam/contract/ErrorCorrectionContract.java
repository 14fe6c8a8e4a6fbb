/*
 * Links the question error-report screen and its presenter. Images are uploaded first, and the
 * keyed result lets the view build the comma-separated string passed with the report text.
 */
package com.talrivel.saidi.exam.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.ImgEntity;
import com.talrivel.saidi.entity.PublicEntity;

import java.io.File;
import java.util.ArrayList;

/**
 * 题目纠错
 */
public interface ErrorCorrectionContract {
    interface View extends BaseViewI<PublicEntity> {
        /**
         * 图片上传成功，entity 以 "1"、"2"… 为键
         */
        void updateImg(ImgEntity entity);
    }

    interface Presenter {
        /**
         * The uploaded result comes back through View.updateImg.
         */
        void updateImg(ArrayList<File> files);

        /**
         * imgs 为上传后的图片地址，以逗号分隔；没有图片时为 null
         */
        void errorCurrection(String questionId, String content, String imgs);
    }
}
