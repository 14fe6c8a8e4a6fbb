/*
 * Loads vocation data and the full subject list for major selection; the subject list goes to
 * showAllData, and Model declares no methods.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.AllSubjectEntity;
import com.talrivel.saidi.entity.AssortEntry;

/**
* 选择专业
*/

public interface MajorSelectContract {
    interface Model {
    }

    interface View extends BaseViewI<AssortEntry> {
        void showAllData(AllSubjectEntity allSubjectEntity);
    }

    interface Presenter {
        void getVocationData();

        void querySubjectList();
    }
}
