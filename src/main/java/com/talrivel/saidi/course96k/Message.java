package com.talrivel.saidi.course96k;

/**
 * EventBus 消息：下载服务发出的下载状态变化。
 */
public class Message {

    /**
     * DownloadMessage.type 的取值。
     */
    public interface Cons {
        int DOWNLOAD_UPDATE = 1;//下载状态或进度有变化
        int DOWNLOAD_FINISH = 2;//有下载任务完成
    }

    /**
     * 以粘性事件发出，下载中页面和已下载页面注册时也能收到最近一次的变化。
     */
    public static class DownloadMessage {

        public int type;//见 Cons
    }
}
