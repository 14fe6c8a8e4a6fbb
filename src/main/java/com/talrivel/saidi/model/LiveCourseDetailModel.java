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
         * courseId and liveId are ints and go to the API in this order.
         */
        public Observable<LiveCourseDetailEntity> getLiveDetailData(String sign, String timeStamp,String userId,int courseId,int liveId){
            return RetrofitUtil.getDemoApi().getLiveDetailData(sign,timeStamp,userId,courseId,liveId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    public Observable<PlayInfoEntity>  getVideoPlaySign(String sign,String time,String userId,String applicationId ,String  businessId,String liveId,String playTime,String videoSign) {
        // Eight Strings go out in order, with videoSign last after playTime.
        return RetrofitUtil.getDemoApi().getVideoPlaySign(sign,time,userId,applicationId,businessId,liveId, playTime, videoSign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取回放视频Code
     */
    public Observable<PlayCodeInfoEntity> getVideoPlayCode(String sign,String time,String userId,String videoId) {
        return RetrofitUtil.getDemoApi().getVideoPlayCode(sign,time,userId,videoId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This takes the same arguments and entity as getLiveDetailData but calls the classroom
     * endpoint.
     */
    public Observable<LiveCourseDetailEntity> getClassroomLiveDetail(String sign, String timeStamp, String userId, int courseId, int liveId){
        return RetrofitUtil.getDemoApi().getClassroomLiveDetail(sign,timeStamp,userId,courseId,liveId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
