/*
 * Queries the member list, the user's own membership and, by user id, the purchase records.
 * showIsMember and userMemberBuyRecordResult take the last two entity types.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.UserMemberBuyRecord;
import com.talrivel.saidi.entity.UserMemberEntity;
import com.talrivel.saidi.entity.UserMemberListEntity;

public interface MyMemberContract {
    interface View extends BaseViewI<UserMemberListEntity> {
        void showIsMember(UserMemberEntity entity);

        void userMemberBuyRecordResult(UserMemberBuyRecord result);
    }

    interface Presenter {
        void queryUserMemberList();

        void queryMyMember();

        void userMemberBuyRecord(String userId);
    }
}
