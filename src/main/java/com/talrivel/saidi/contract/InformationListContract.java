/*
 * Handles news lists in two parallel sets, general and policy, each with type, list and date
 * requests. Every view setter gets a success flag and a message with its list.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.InformationListEntity;
import com.talrivel.saidi.entity.NewsEntity;

import java.util.List;

public interface InformationListContract {
    interface View extends BaseViewI<InformationListEntity> {
        void setNewsType(boolean success, String message, List<NewsEntity.EntityBean> list);

        /**
         * Only setNewsList and setPolicyNewsList take isHasMore and list items; the type and date
         * setters take NewsEntity.EntityBean lists instead.
         */
        void setNewsList(boolean success, String message, List<InformationListEntity.EntityBean.ListBean> list, boolean isHasMore);

        void setNewsDate(boolean success, String message, List<NewsEntity.EntityBean> list);

        void setPolicyNewsType(boolean success, String message, List<NewsEntity.EntityBean> list);

        void setPolicyNewsList(boolean success, String message, List<InformationListEntity.EntityBean.ListBean> list, boolean isHasMore);

        void setPolicyNewsDate(boolean success, String message, List<NewsEntity.EntityBean> list);


    }

    interface Presenter {
        void getNewsType();

        /**
         * pageNum is an int, while labelId and time are strings; getPolicyNewsList has the same
         * shape.
         */
        void getNewsList(String labelId, String time, int pageNum);

        void getNewsDate(String labelId);

        void getPolicyNewsType();

        void getPolicyNewsList(String labelId, String time, int pageNum);

        void getPolicyNewsDate(String labelId);


    }
}
