/*
 * Renders each reply row as "from user" to "to user", with the date, the text and the sender's
 * avatar. Each name is chosen by the same fallback: nickname, then mobile, then email, then the
 * fixed anonymous label. Tapping either name calls OnNickNameClickListener with the shown name and
 * that user's id, so the listener must be set before any tap.
 */
package com.talrivel.saidi.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.AllReplyEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.UriUtils;

import java.util.List;

public class AllReplayAdapter extends BaseQuickAdapter<AllReplyEntity.EntityBean.ListBean, BaseViewHolder> {

    private OnNickNameClickListener listener;

    public AllReplayAdapter(@LayoutRes int layoutResId, @Nullable List<AllReplyEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AllReplyEntity.EntityBean.ListBean item) {
        // Avatar text that is null or empty falls back to the bundled default image through a
        // local resource URI.
        SimpleDraweeView userAvatar = helper.getView(R.id.user_avatar);
        // A null or empty avatar falls back to the default image.
        if (null != item.getUserMap() && !TextUtils.isEmpty(item.getUserMap().getAvatar())) {
            userAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUserMap().getAvatar() + ""));
        } else if (null != item.getUserMap() && TextUtils.isEmpty(item.getUserMap().getAvatar())) {
            userAvatar.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        }
        String txt_name_one = "";
        // A missing sender map makes all three fields null, so the name falls through to the
        // anonymous label and a tap reports user id 0.
        String nickname = null != item.getUserMap() ? item.getUserMap().getNickname() : null;
        String mobile = null != item.getUserMap() ? item.getUserMap().getMobile() : null;
        String email = null != item.getUserMap() ? item.getUserMap().getEmail() : null;
        // Example: nickname empty, mobile empty, email set gives the email; all three empty gives
        // the anonymous label.
        if (TextUtils.isEmpty(nickname)) {  //昵称为空
            if (TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(mobile)) {   //用手机号代替
                txt_name_one = mobile;
            } else if (TextUtils.isEmpty(nickname) && TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(email)) { //用邮箱替代
                txt_name_one = email;

            } else {    //都没有,就用匿名学员
                txt_name_one = "匿名学员";
            }
        } else {
            txt_name_one = item.getUserMap().getNickname();
        }
        String txt_name_two = "";
        // The receiver map is read without a null check, so each reply is expected to carry one.
        String nickname1 = item.getToUserMap().getNickname();
        String mobile1 = item.getToUserMap().getMobile();
        String email1 = item.getToUserMap().getEmail();
        if (TextUtils.isEmpty(nickname1)) {  //昵称为空
            if (TextUtils.isEmpty(nickname1) && !TextUtils.isEmpty(mobile1)) {   //用手机号代替
                txt_name_two = mobile1;
            } else if (TextUtils.isEmpty(nickname1) && TextUtils.isEmpty(mobile1) && !TextUtils.isEmpty(email1)) { //用邮箱替代
                txt_name_two = email1;
            } else {    //都没有,就用匿名学员
                txt_name_two = "匿名学员";
            }
        } else {
            txt_name_two = item.getToUserMap().getNickname();
        }

        helper.setText(R.id.all_reply_name, txt_name_one)
                .setText(R.id.all_reply_to_name, txt_name_two)
                .setText(R.id.all_reply_date, item.getCreateTime())
                .setText(R.id.all_reply_content, item.getReplyContext())
                .addOnClickListener(R.id.all_reply_name)
                .addOnClickListener(R.id.all_reply_to_name);

        // Final copies let the anonymous click handlers capture the names worked out for this
        // bind.
        final String finalNameOne = txt_name_one;
        ((TextView) helper.getView(R.id.all_reply_name)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("zq", "点击第一个人名");
                        // The same sender-map check as above supplies 0 as the id when the map is
                        // absent.
                        listener.onNickNameClick(finalNameOne, null != item.getUserMap() ? item.getUserMap().getId() : 0);
                    }
                });

        final String finalNameTwo = txt_name_two;
        ((TextView) helper.getView(R.id.all_reply_to_name)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("zq", "点击第2个人名");
                        // The receiver id is read at tap time from the item that was bound.
                        listener.onToNickNameClick(finalNameTwo, item.getToUserMap().getId());
                    }
                });
    }

    public void setOnNickNameClickListener(OnNickNameClickListener listener) {
        this.listener = listener;
    }

    public interface OnNickNameClickListener {
        void onNickNameClick(String nickName, int userId);

        void onToNickNameClick(String toNickName, int toUserId);
    }
}
