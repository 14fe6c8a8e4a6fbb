/*
 * Declares the topic-detail screen: load the topic, page through its comments, post a comment or a
 * reply, fetch all replies to one comment, and report the topic. The topic arrives as a list-item
 * bean through showTopicDetail, while the view's base data type is TopicDetailsEntity.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.AllReplyEntity;
import com.talrivel.saidi.entity.ClassTopicListEntity;
import com.talrivel.saidi.entity.TopicDetailsEntity;

/**
 * 话题详情：话题、评论（分页）、评论与回复
 */
public interface TopicDetailsContract {
    interface View extends BaseViewI<TopicDetailsEntity> {
        void showTopicDetail(ClassTopicListEntity.EntityBean.ListBean topic);

        void showCommentSuccess();

        //一条评论的全部回复
        void showReplyList(AllReplyEntity entity);

        void showReportSuccess(String message);
    }

    interface Presenter {
        void getTopicDetail(String topicId);

        void getTopicCommentList(String topicId, int currentPage);

        //pid 为空时评论话题，否则回复该评论
        void addTopicComment(String topicId, String pid, String content);

        void getReplyList(String commentId);

        //举报话题
        void addReport(String topicId, String type, String content);
    }
}
