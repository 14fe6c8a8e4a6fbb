/*
 * Combines three server requests, each forwarded to RetrofitUtil.getDemoApi() on the io scheduler
 * and observed on the Android main thread, with synchronous greenDAO work on a local search-record
 * table. The record methods run on the calling thread and open SearchRecordDao from the
 * GreenDaoManager session on every call. Rows are read in order of their auto id, so insertion
 * order is display order.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.course96k.download.entity.SearchRecord;
import com.talrivel.saidi.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saidi.course96k.download.greendao.SearchRecordDao;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.SearchResultsEntity;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 全局搜索、搜索结果里的真题报名，以及本地搜索记录（greenDAO 表 SEARCH_RECORD）。
 */
public class SearchResultsModel {

    public Observable<SearchResultsEntity> globalSearch(String privateKey, String sign, String timeStamp, String userId,
                                                        String overallValue) {
        return RetrofitUtil.getDemoApi().globalSearch(privateKey, sign, timeStamp, userId, overallValue)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CreateCustomExamEntity> getExamData(String privateKey, String sign, String timeStamp, String userId,
                                                          String examId) {
        return RetrofitUtil.getDemoApi().getExamData(privateKey, sign, timeStamp, userId, examId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * payType, shopData and orderForm are forwarded as given; nothing is built from them here.
     */
    public Observable<PublicEntity> createFreeOrder(String privateKey, String sign, String timeStamp, String userId,
                                                    String payType, String shopData, String orderForm) {
        return RetrofitUtil.getDemoApi().createFreeOrder(privateKey, sign, timeStamp, userId, payType, shopData, orderForm)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存一条搜索记录（追加在最后）。
     */
    public void addRecord(String content) {
        // A null id lets greenDAO assign the next key; equal content is not checked, so saving the
        // same text twice gives two rows, which removeRecord then deletes together.
        getRecordDao().insert(new SearchRecord(null, content));
    }

    /**
     * 删除内容相同的搜索记录。
     */
    public void removeRecord(String content) {
        SearchRecordDao dao = getRecordDao();
        // Matching rows are loaded first, then deleted in one transaction; content with no match
        // deletes nothing.
        dao.deleteInTx(dao.queryBuilder().where(SearchRecordDao.Properties.Content.eq(content)).list());
    }

    public void removeAll() {
        getRecordDao().deleteAll();
    }

    /**
     * 全部搜索记录，先存的在前。
     */
    public List<SearchRecord> loadRecord() {
        return getRecordDao().queryBuilder().orderAsc(SearchRecordDao.Properties.Id).list();
    }

    private SearchRecordDao getRecordDao() {
        return GreenDaoManager.getInstance().getSession().getSearchRecordDao();
    }
}
