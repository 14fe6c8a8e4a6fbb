/*
 * Wraps the server calls behind a live course's detail page: the course detail, a play sign for a
 * catalog entry, a playback code for a sign, and a classroom form of the detail. The detail calls
 * take int ids, while the playback calls take String ids. Every request is subscribed on the IO
 * scheduler and observed on the Android main thread, so subscribers can update views directly.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.LiveCourseDetailEntity;
import com.talrivel.saidi.entity.PlayCodeInfoEntity;
import com.talrivel.saidi.entity.PlayInfoEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveCourseDetailModel {
        /**
         * userId and courseId are ints and go to the API in this order.
         */
        public Observable<LiveCourseDetailEntity> getLiveDetailData(String privateKey, String sign,String timeStamp,int userId,int courseId){
            return RetrofitUtil.getDemoApi().getLiveDetailData(privateKey,sign,timeStamp,userId,courseId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    public Observable<PlayInfoEntity>  getVideoPlaySign(String privateKey,String sign,String timeStamp,String courseId ,String  catalogId,String userId,String buyCourseId,String prevCatalogId) {
        // Eight Strings go out in order, with prevCatalogId last after buyCourseId.
        return RetrofitUtil.getDemoApi().getVideoPlaySign(privateKey,sign,timeStamp,courseId,catalogId,userId, buyCourseId, prevCatalogId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取回放视频Code
     */
    public Observable<PlayCodeInfoEntity> getVideoPlayCode(String privateKey,String sign,String timeStamp,String playSign) {
        return RetrofitUtil.getDemoApi().getVideoPlayCode(privateKey,sign,timeStamp,playSign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the same int userId and courseId, in the same order, and returns the same
     * LiveCourseDetailEntity type as getLiveDetailData; only the API method it calls is different.
     */
    public Observable<LiveCourseDetailEntity> getClassroomLiveDetail(String privateKey, String sign, String timeStamp, int userId, int courseId){
        return RetrofitUtil.getDemoApi().getClassroomLiveDetail(privateKey,sign,timeStamp,userId,courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
