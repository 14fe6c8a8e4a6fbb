/*
 * Pages messages by a string page number, changes one message's status by id and user id, and
 * removes the messages listed in one ids string.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.MsgEntity;

public interface MyMsgContract {
    interface View extends BaseViewI<MsgEntity> {
    }

    interface Presenter {
        void getMsgList(String currentPage);
        /**
         * The user id goes as a string.
         */
        void changeMsgStatus(String id, String userId);
        void removeMsg(String ids);
    }
}
