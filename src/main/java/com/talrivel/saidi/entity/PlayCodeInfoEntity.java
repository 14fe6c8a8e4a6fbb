/*
 * Models the playback info obtained with a play signature: a success flag, a message, a live
 * account id at the top level and one chapter in EntityBean. The chapter's materialTypeKey tells
 * which nested parts apply. material gives the play code or document address for video, audio and
 * articles, while tliveParams and the material's room fields carry live-room parameters.
 * livePlayState, replay and backCode describe the live and playback state. coursePlayRecord holds
 * the resume data and is null when the user has none, so callers must check it before reading the
 * resume position.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 用播放签名换到的播放信息：课件、播放记录、直播参数
 */
public class PlayCodeInfoEntity {

    private boolean success;
    private String message;
    /**
     * Sits beside entity at the top level rather than inside the chapter, so it is read from the
     * response object itself.
     */
    private String liveAccount;//CC 直播账号（userId）
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getLiveAccount() {
        return liveAccount;
    }

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * 一个章节
     */
    public static class EntityBean {

        private int id;//章节 id
        private String catalogName;
        private String materialTypeKey;//VIDEO、AUDIO、LIVE、ARTICLE
        /**
         * Both durations are in seconds; a 90-minute video gives 5400.
         */
        private int videoDuration;//视频时长（秒）
        private int studyNum;//学习人数
        /**
         * Any value outside 1 to 4, including 0 when the field is absent, matches none of the
         * listed states.
         */
        private int livePlayState;//1 直播中，2 未开始，3 直播结束，4 提前进入
        private int replay;//1 有回放
        /**
         * A startsWith("http") test also matches "https", so both forms count as web addresses.
         */
        private String backCode;//回放码，http 开头时是网页地址
        private String liveId;
        private String recordid;
        private CoursePlayRecordBean coursePlayRecord;//没有播放记录时为 null
        private MaterialBean material;
        private TliveParamsBean tliveParams;//三体云直播参数
        private boolean practiceHave;//本节有随堂练习

        public int getId() {
            return id;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public String getMaterialTypeKey() {
            return materialTypeKey;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public int getStudyNum() {
            return studyNum;
        }

        public int getLivePlayState() {
            return livePlayState;
        }

        public int getReplay() {
            return replay;
        }

        public String getBackCode() {
            return backCode;
        }

        public String getLiveId() {
            return liveId;
        }

        public String getRecordid() {
            return recordid;
        }

        public CoursePlayRecordBean getCoursePlayRecord() {
            return coursePlayRecord;
        }

        public MaterialBean getMaterial() {
            return material;
        }

        public TliveParamsBean getTliveParams() {
            return tliveParams;
        }

        public boolean isPracticeHave() {
            return practiceHave;
        }

        public static class CoursePlayRecordBean {

            private int watchDuration;//累计观看时长（秒）
            /**
             * watchDuration keeps adding up while duration is a position, so watchDuration can
             * exceed the video length, e.g. 7200 for a 5400-second video watched through twice.
             */
            private int duration;//上次播放到的位置（秒）

            public int getWatchDuration() {
                return watchDuration;
            }

            public int getDuration() {
                return duration;
            }
        }

        /**
         * 课件
         */
        public static class MaterialBean {

            private int id;
            private String playUrl;//视频 / 音频播放码，文档地址
            private String roomId;
            private String studentCode;
            /**
             * Only the exact string "CC" means CC live; null or any other value, such as "cc",
             * falls to the other provider.
             */
            private String playType;//"CC" 为 CC 直播，其他为三体云
            /**
             * Only the lower-case "pdf" matches, so "PDF" would not; the handout files are listed
             * in articlePdfList as url and name pairs.
             */
            private String articleType;//"pdf" 为 PDF 讲义
            private List<ArticlePdfListBean> articlePdfList;
            private String createTime;
            private String articleContext;//文章内容（HTML）

            public int getId() {
                return id;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public String getRoomId() {
                return roomId;
            }

            public String getStudentCode() {
                return studentCode;
            }

            public String getPlayType() {
                return playType;
            }

            public String getArticleType() {
                return articleType;
            }

            public List<ArticlePdfListBean> getArticlePdfList() {
                return articlePdfList;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getArticleContext() {
                return articleContext;
            }

            public static class ArticlePdfListBean {

                private String url;
                private String name;

                public String getUrl() {
                    return url;
                }

                public String getName() {
                    return name;
                }
            }
        }

        public static class TliveParamsBean {

            private String roomId;
            private String userId;
            /**
             * Kept as a string, so it must be parsed, e.g. Integer.parseInt("7200") gives 7200
             * seconds; a null or non-numeric value throws NumberFormatException.
             */
            private String expiresIn;//有效期（秒），数字字符串
            private String safeKey;
            /**
             * safeKey and timeStamp are kept exactly as sent; this class neither checks nor
             * derives them.
             */
            private String timeStamp;

            public String getRoomId() {
                return roomId;
            }

            public String getUserId() {
                return userId;
            }

            public String getExpiresIn() {
                return expiresIn;
            }

            public String getSafeKey() {
                return safeKey;
            }

            public String getTimeStamp() {
                return timeStamp;
            }
        }
    }
}
