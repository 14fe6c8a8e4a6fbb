/*
 * Binds system notices whose text is HTML, rendered by RichText into a TextView, along with time,
 * unread badge and an edit-mode checkbox. setEditMode flips a flag shared by all rows and rebinds
 * the whole list, so the checkbox visibility changes at once. Taps on the message text go to the
 * child-click listener, while checkbox state comes from each item's checked flag.
 */
package com.talrivel.saidi.adapter;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.SystemMessageEntity;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;
import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

/**
 * 系统通知
 */

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * 编辑模式
     */
    private boolean editMode;

    public SystemMessageAdapter() {
        super(R.layout.item_system_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageEntity.EntityBean.ListBean item) {

        TextView itemMessageContent = helper.getView(R.id.itemMessageContent);
        String content = item.getContext();
        // Notice types 0, 12, 13 and 14 keep their text as is; any other type gets an HTML
        // font-tagged suffix appended before rendering.
        switch (item.getAfficheType()) {
            case 0:
                break;
            case 12:
            case 13:
                break;
            case 14:
                break;
            default:
                content+= "<font color=\"#3E83E5\">【查看详情】</font>";
                break;
        }
        // RichText parses the HTML, plays GIFs automatically and loads images per view rather than
        // once globally.
        RichText.from(content)
                .autoPlay(true)
                .singleLoad(false)
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String url) {
                        // A link containing "http" returns false, leaving the click to the
                        // library's default handling; any other link shows a toast and returns
                        // true to mark the click handled.
                        if (!TextUtils.isEmpty(url) && url.contains("http")) {
                            return false;
                        } else {
                            Toast.makeText(mContext, "可能不是一个正确的网络链接", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }
                }).fix(new SimpleImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {
                // Auto-fix is turned off for GIFs only, so static images are still resized to fit.
                if (holder.isGif())
                    holder.setAutoFix(false);
            }
        }).into(itemMessageContent);
        helper.addOnClickListener(R.id.itemMessageContent);
        // Times longer than 15 characters keep their first 16, so a 19-character timestamp loses
        // its last three; shorter or empty values leave the view's text unchanged.
        if (!TextUtils.isEmpty(item.getCreateTime()) && item.getCreateTime().length() > 15) {
            String substring = item.getCreateTime().substring(0, 16);
            helper.setText(R.id.itemMessageTime, substring);
        }

        // Status 1 shows a red "1" badge; any other status clears the text and shows the confirm
        // icon.
        if (item.getStatus() == 1) {
            helper.setText(R.id.itemMessageStatus, "1");
            helper.setBackgroundRes(R.id.itemMessageStatus, R.drawable.solid_fillet_red);
        } else {
            helper.setText(R.id.itemMessageStatus, "");
            helper.setBackgroundRes(R.id.itemMessageStatus, R.drawable.ic_sys_msg_confirm);
        }
        if (item.isChecked()) {
            helper.setChecked(R.id.itemMessageEdit, true);
        } else {
            helper.setChecked(R.id.itemMessageEdit, false);
        }
        // The checkbox is shown only in edit mode, and is hidden otherwise.
        if (editMode) {
            helper.setGone(R.id.itemMessageEdit, true);
        } else {
            helper.setGone(R.id.itemMessageEdit, false);
        }
    }
    /**
     * notifyDataSetChanged rebinds every row so each checkbox picks up the new mode.
     */
    public void setEditMode(boolean mode) {
        editMode = mode;
        notifyDataSetChanged();
    }
}
