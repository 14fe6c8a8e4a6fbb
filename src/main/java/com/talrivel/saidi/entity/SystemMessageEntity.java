/*
 * Parsed system-message list response: a success flag, a message, and an entity wrapping one page
 * of messages. Each message carries HTML content, a type code, a creation time and a read status.
 * It also has a local checked flag that the UI toggles in edit mode.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 系统消息列表（分页）
 */
public class SystemMessageEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String context;//消息内容（HTML）
            private int afficheType;//消息类型；0、12、13、14 以外的类型显示"查看详情"
            private String createTime;//yyyy-MM-dd HH:mm:ss
            private int status;//1 未读
            private boolean checked;//编辑模式下是否勾选，只在本地使用

            public String getContext() {
                return context;
            }

            public int getAfficheType() {
                return afficheType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getStatus() {
                return status;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * This is the only setter; no other field of a message can be changed after parsing.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
