/*
 * Binds the message list: HTML content rendered with RichText, a time cut to minutes, an unread
 * dot, and an edit-mode check box. Check state lives in an adapter-owned set of message ids rather
 * than in the views. Local read marks live in a set of adapter positions, which setNewData clears.
 * The setters only change these sets and flags, and rows reflect them when next bound.
 * getCheckedItem turns the checked ids into one comma-separated string.
 */
package com.talrivel.saidi.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.MsgEntity;
import com.zzhoujay.richtext.RichText;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 我的消息：HTML 内容、时间、未读标记；编辑模式下每行有勾选框
 */
public class MyMsgAdapter extends BaseQuickAdapter<MsgEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * 是否显示勾选框（编辑模式）
     */
    private boolean ckVisable;
    /**
     * 勾选的消息 id
     */
    private final Set<Integer> checkedIds = new HashSet<>();
    /**
     * 本地已标为已读的位置
     */
    private final Set<Integer> readPositions = new HashSet<>();

    public MyMsgAdapter(@LayoutRes int layoutResId, @Nullable List<MsgEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MsgEntity.EntityBean.ListBean item) {
        TextView contentView = helper.getView(R.id.msg_content);
        // A null body is rendered as an empty string; taps on the content go through the base
        // class's child click callback.
        RichText.from(item.getContext() == null ? "" : item.getContext()).into(contentView);
        helper.addOnClickListener(R.id.msg_content);
        // 时间只保留到分钟，例如 "yyyy-MM-dd HH:mm:ss" 显示为 "yyyy-MM-dd HH:mm"
        String time = item.getCreateTime();
        // Values of 15 characters or fewer are shown unchanged; longer ones keep their first 16
        // characters.
        if (!TextUtils.isEmpty(time) && time.length() > 15) {
            time = time.substring(0, 16);
        }
        helper.setText(R.id.msg_time, time);
        // Unread means server status 1 and this position not marked read locally; after
        // setPosRead(pos, true) a status-1 row at that position hides its dot.
        boolean unread = item.getStatus() == 1 && !readPositions.contains(helper.getAdapterPosition());
        helper.setGone(R.id.msg_status, unread);

        CheckBox checkBox = helper.getView(R.id.msg_ckb);
        // Detached before setChecked so the recycled row's old listener does not add or remove an
        // id while the saved state is restored.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checkedIds.contains(item.getId()));
        // Updates the id set rather than the view, so check states survive scrolling and
        // rebinding.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkedIds.add(item.getId());
            } else {
                checkedIds.remove(item.getId());
            }
        });
        helper.setGone(R.id.msg_ckb, ckVisable);
    }

    /**
     * 进入 / 退出编辑模式；退出时清除勾选
     */
    public void setCkVisable(boolean visable) {
        ckVisable = visable;
        if (!visable) {
            checkedIds.clear();
        }
    }

    /**
     * 全选 / 全不选
     */
    public void setIsAll(boolean isAll) {
        // Clearing first makes select-all hold exactly the ids in the current data, and false
        // leaves nothing checked.
        checkedIds.clear();
        if (isAll) {
            for (MsgEntity.EntityBean.ListBean bean : getData()) {
                checkedIds.add(bean.getId());
            }
        }
    }

    /**
     * 勾选的消息 id，以逗号分隔；没有勾选时为空串
     */
    public String getCheckedItem() {
        StringBuilder builder = new StringBuilder();
        // Walks the current data rather than the set, so ids come out in data order and ids no
        // longer in the data are dropped; e.g. data ids 3, 7, 9 with 9 and 3 checked give "3,9".
        for (MsgEntity.EntityBean.ListBean bean : getData()) {
            if (checkedIds.contains(bean.getId())) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(bean.getId());
            }
        }
        return builder.toString();
    }

    /**
     * 记录某一行已读（true）或未读（false）
     */
    public void setPosRead(int position, boolean read) {
        // Stores positions, not ids, so a mark applies to whatever item sits at that position.
        if (read) {
            readPositions.add(position);
        } else {
            readPositions.remove(position);
        }
    }

    @Override
    public void setNewData(@Nullable List<MsgEntity.EntityBean.ListBean> data) {
        // 新的一页数据按服务端的已读状态显示
        readPositions.clear();
        super.setNewData(data);
    }
}
