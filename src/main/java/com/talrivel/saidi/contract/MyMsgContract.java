package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.MsgEntity;

public interface MyMsgContract {
    interface View extends BaseViewI<MsgEntity> {
    }

    interface Presenter {
        void getMsgList(String id);
        /**
         * The status goes as a string.
         */
        void changeMsgStatus(String id, String status);
        void removeMsg(String id);
    }
}
