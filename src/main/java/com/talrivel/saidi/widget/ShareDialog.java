/*
 * Shows a bottom-anchored share sheet with four share buttons and an optional fifth action button.
 * The first call to show inflates the layout, sizes the window and wires the click handlers. Each
 * share handler fills the shared ShareParams from the four constructor strings and starts a
 * ShareSDK share with this object as the listener. The completion, error and cancel callbacks are
 * packed into Messages and routed through UIHandler back to handleMessage. Dismissing through a
 * button clears the dialog, so the next show builds a fresh one.
 */
package com.talrivel.saidi.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.UIHandler;
import com.talrivel.saidi.R;
import com.talrivel.saidi.util.ToastUtil;

import java.util.HashMap;

@SuppressWarnings("all")
public class ShareDialog implements PlatformActionListener, Handler.Callback {

    /**
     * These codes travel in a Message; MSG_ACTION_CCALLBACK is the `what` of every callback
     * message, and the other two values are reused as arg1 outcome codes.
     */
    private static final int MSG_TOAST = 1;
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;
    /**
     * 普通的分享
     */
    public static final int NORMAL = 0;
    /**
     * 分享邀请卡
     */
    public static final int INVITE_CARD = 1;
    /**
     * 生成长图片
     */
    public static final int SCREENSHOT = 2;

    /**
     * Created lazily by show and set back to null by dismissDialog; a non-null value means show
     * can reuse the built dialog.
     */
    private Dialog dialog;
    private String shareUrl;
    private String title;
    private String info;
    private String shareImageUrl;
    /**
     * Created together with the dialog and shared by all four share handlers; each handler
     * overwrites the fields it needs before sharing.
     */
    private Platform.ShareParams sp;
    /*邀请卡按钮的点击监听*/
    private OnShareClickListener onShareClickListener;

    public ShareDialog() {
    }

    /**
     * These four values are copied into the ShareParams on every share click; the no-arg
     * constructor leaves them null.
     */
    public ShareDialog(String shareUrl, String title, String info, String shareImageUrl) {
        this.shareUrl = shareUrl;
        this.title = title;
        this.info = info;
        this.shareImageUrl = shareImageUrl;
    }

    /**
     * The style only matters when the dialog is built; on the reuse path it is ignored.
     */
    @SuppressLint("SetTextI18n")
    public void show(Context context, int style) {
        if (this.dialog == null) {
            sp = new Platform.ShareParams();
            dialog = new Dialog(context, R.style.bottom_dialog);
            View shareView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_layout, null);
            TextView wechat = (TextView) shareView.findViewById(R.id.wechat);
            TextView friendsZone = (TextView) shareView.findViewById(R.id.friends_zone);
            TextView qq = (TextView) shareView.findViewById(R.id.qq);
            TextView qZone = (TextView) shareView.findViewById(R.id.q_zone);
            TextView inviteCard = (TextView) shareView.findViewById(R.id.invite_card);
            /*
             * 根据样式决定第五个按钮是隐藏、显示邀请卡还是生成长图片
             */
            if (style == NORMAL) {
                // INVISIBLE rather than GONE keeps the fifth slot's space, so the other four
                // buttons keep their positions.
                inviteCard.setVisibility(View.INVISIBLE);
            } else if (style == INVITE_CARD) {

            } else if (style == SCREENSHOT) {
                // SCREENSHOT only relabels the fifth button and swaps its icon; its click still
                // goes to onInviteClick.
                inviteCard.setText("生成长图片");
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.screen_shot);
                // setCompoundDrawables uses the drawable's current bounds, so they are set here to
                // its minimum size; with empty bounds the icon would not be drawn.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                inviteCard.setCompoundDrawables(null, drawable, null, null);
            }
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);//此处可以设置dialog显示的位置
            window.setWindowAnimations(R.style.dialogStyle); //设置dialog进出的动画
            // Zero decor padding plus MATCH_PARENT width lets the sheet span the full screen width
            // at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setContentView(shareView);
            dialog.show();
            // Checks that the client is installed, fills the params, registers this as the
            // platform listener so the outcome reaches onComplete, onError or onCancel, and then
            // dismisses in both branches.
            wechat.setOnClickListener(v -> {
                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                //判断是否安装微信客户端
                if (wx.isClientValid()) {
                    sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
                    sp.setTitle(title);  //分享标题
                    // The Wechat targets take the link through setUrl, while the QQ targets below
                    // use setTitleUrl.
                    sp.setUrl(shareUrl);
                    sp.setText(info);   //分享文本
                    sp.setImageUrl(shareImageUrl);//网络图片url
                    //执行图文分享
                    Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                    weixin.setPlatformActionListener(ShareDialog.this);
                    weixin.share(sp);
                } else {
                    ToastUtil.showShort("请安装微信客户端");
                }
                dismissDialog();
            });
            // Same flow as the Wechat button, but aimed at the WechatMoments platform.
            friendsZone.setOnClickListener(v -> {
                //判断是否安装微信客户端
                Platform wx = ShareSDK.getPlatform(WechatMoments.NAME);
                if (wx.isClientValid()) {
                    sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
                    sp.setTitle(title);  //分享标题
                    sp.setUrl(shareUrl);
                    sp.setText(info);   //分享文本
                    sp.setImageUrl(shareImageUrl);//网络图片url
                    //执行图文分享
                    Platform weixin = ShareSDK.getPlatform(WechatMoments.NAME);
                    weixin.setPlatformActionListener(ShareDialog.this);
                    weixin.share(sp);
                } else {
                    ToastUtil.showShort("请安装微信客户端");
                }
                dismissDialog();
            });
            qq.setOnClickListener(v -> {
                //判断是否安装qq客户端
                Platform qq1 = ShareSDK.getPlatform(QQ.NAME);
                if (qq1.isClientValid()) {
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    // For QQ and QZone the link goes into titleUrl rather than url.
                    sp.setTitleUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    //执行图文分享
                    Platform qqq = ShareSDK.getPlatform(QQ.NAME);
                    qqq.setPlatformActionListener(ShareDialog.this);
                    qqq.share(sp);
                } else {
                    ToastUtil.showShort("请安装QQ客户端");
                }
                dismissDialog();
            });
            qZone.setOnClickListener(v -> {
                //判断是否安装qq客户端
                Platform qq2 = ShareSDK.getPlatform(QZone.NAME);
                if (qq2.isClientValid()) {
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(title);
                    sp.setTitleUrl(shareUrl);
                    sp.setText(info);
                    sp.setImageUrl(shareImageUrl);
                    //执行图文分享
                    Platform qqZone = ShareSDK.getPlatform(QZone.NAME);
                    qqZone.setPlatformActionListener(ShareDialog.this);
                    qqZone.share(sp);
                } else {
                    ToastUtil.showShort("请安装QQ客户端");
                }
                dismissDialog();
            });
            // The dialog is dismissed only when a listener is set; without one the click leaves
            // the dialog open.
            inviteCard.setOnClickListener(v -> {
                if (this.onShareClickListener != null) {
                    this.onShareClickListener.onInviteClick();
                    dismissDialog();
                }
            });
        } else {
            // Reached when the dialog was closed without dismissDialog, such as by the back key,
            // so the existing view and params are shown again.
            dialog.show();
        }
    }


    /**
     * Dropping the reference after dismissing makes the next show rebuild the view and a new
     * ShareParams.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.arg1 == 1) {  //成功

        } else {              //失败

        }
        return false;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        // MSG_TOAST's value 1 is used as the success code that handleMessage checks for.
        msg.arg1 = MSG_TOAST;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Unlike the other callbacks, obj carries the throwable, not the platform, and arg1 is 2.
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = i;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        // MSG_CANCEL_NOTIFY's value 3 marks a cancel, so handleMessage sends it to the non-success
        // branch.
        msg.arg1 = MSG_CANCEL_NOTIFY;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * 设置邀请卡的点击监听
     */
    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    /**
     * Fired by the fifth button, whether it reads as the invite card or as the long-image action.
     */
    public interface OnShareClickListener {
        void onInviteClick();
    }

}
