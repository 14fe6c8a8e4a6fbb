package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.InformationListEntity;

public interface InformationListFragmentContract {
    interface View extends BaseViewI<InformationListEntity> {
    }

    interface Presenter {
        /**
         * One request per article id; results arrive as InformationListEntity.
         */
        void getInformationList(String articleId);
    }
}
