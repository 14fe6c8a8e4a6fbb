/*
 * Declares the global-search screen: a search returns results, an exam can be fetched and started
 * from them, and a free course can be ordered, each with its own view callback. The presenter also
 * manages a local history of search strings, which loadRecord returns directly as a list instead
 * of through the view.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.course96k.download.entity.SearchRecord;
import com.talrivel.saidi.entity.SearchResultsEntity;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;

import java.util.List;

/**
 * 全局搜索
 */
public interface SearchResultsContract {
    interface View extends BaseViewI<SearchResultsEntity> {
        //搜索结果
        void searchResults(SearchResultsEntity entity);

        //开始考试
        void startExam(CreateCustomExamEntity entity);

        //免费报名成功
        void freeSuccess();
    }

    interface Presenter {
        void globalSearch(long userId, String overallValue);

        void getExamData(String userId, String examId);

        void createFreeOrder(String userId, String userIdKey, String payType, String shopData, String orderFrom);

        //本地搜索记录
        void addRecord(String res);

        void removeRecord(String res);

        void removeAll();

        List<SearchRecord> loadRecord();
    }
}
