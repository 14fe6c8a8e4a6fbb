/*
 * Binds one class topic row: author avatar and nickname, time, class name, title, HTML-stripped
 * content and a nine-photo grid. Image URLs arrive as one comma-separated string, which is split
 * into the grid's data list. The adapter registers itself as the grid delegate, so a tap on any
 * photo reaches onClickNinePhotoItem. From there it is passed to the OnImageClickListener, if the
 * host has set one.
 */
package com.talrivel.saidi.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.ClassTopicListEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.UriUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ClassDetailsListAdapter extends BaseQuickAdapter<ClassTopicListEntity.EntityBean.ListBean, BaseViewHolder>
        implements BGANinePhotoLayout.Delegate{
    /**
     * Set once in the constructor and shown as the source on every row when it is non-empty.
     */
    private String className;
    public ClassDetailsListAdapter(int layoutResId, @Nullable List<ClassTopicListEntity.EntityBean.ListBean> data,String className) {
        super(layoutResId, data);
        this.className=className;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTopicListEntity.EntityBean.ListBean item) {
        SimpleDraweeView imgDv = helper.getView(R.id.topic_user_icon);
        if (item.getCreateUser()!=null){
            imgDv.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getCreateUser().getAvatar()));
            helper.setText(R.id.topic_user_name,item.getCreateUser().getNickname());
        } else {
            // Clearing both the avatar and the name keeps a recycled row from showing the previous
            // author when the item has no creator.
            imgDv.setImageURI((android.net.Uri) null);
            helper.setText(R.id.topic_user_name, "");
        }
        helper.setText(R.id.topic_put_time,item.getCreateTime());
        // className is fixed for the whole adapter, so either every row sets the source text or
        // none does.
        if (!TextUtils.isEmpty(className)) {
            helper.setText(R.id.topic_from, className);
        }
        helper.setText(R.id.topic_title,item.getTitle());
        helper.setText(R.id.topic_content,replaceHtml(item.getContent()));
        String pic = item.getTopicImages();
        if (!TextUtils.isEmpty(pic)) {
            ArrayList<String> adapter_pic = new ArrayList<>();
            // Splits on commas only, so "a.jpg,b.jpg" gives two entries; entries are neither
            // trimmed nor filtered for emptiness.
            adapter_pic.addAll(Arrays.asList(pic.split(",")));

            BGANinePhotoLayout photoLayout = helper.getView(R.id.topic_pic);
            photoLayout.setDelegate(this);
            photoLayout.setData(adapter_pic);
        } else {
            BGANinePhotoLayout photoLayout = helper.getView(R.id.topic_pic);
            photoLayout.setDelegate(this);
            // An empty list is set, rather than leaving the grid alone, so a recycled row drops
            // the photos of the earlier item.
            ArrayList<String> adapter_pic = new ArrayList<>();
            photoLayout.setData(adapter_pic);
        }

    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        if (null != onImageClickListener){
            onImageClickListener.onImageClick(ninePhotoLayout);
        }
    }

    public interface OnImageClickListener{
        void onImageClick(BGANinePhotoLayout ninePhotoLayout);
    }

    /**
     * Null until setOnImageClickListener is called, and read on each photo tap.
     */
    private OnImageClickListener onImageClickListener;

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    private String timeFormat(long str) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return  sdf.format(new Date(str));
    }

    /**
     * Attributes with double-quoted values are removed before tags, so a ">" inside a quoted value
     * cannot end a tag early. Then &nbsp;, line breaks and tabs are dropped. "<p
     * class="x">Hi&nbsp;there</p>" becomes "Hithere". Null or empty input gives "".
     */
    public String replaceHtml(String replaceHtml) {
        if (!TextUtils.isEmpty(replaceHtml)) {
            return replaceHtml.replaceAll("\\s\\w+=\"[^\"]+\"", "")
                    .replaceAll("</?[^>]+>", "")
                    .replace("&nbsp;", "")
                    .replaceAll("[\r\n\t]", "").trim();
        } else {
            return "";
        }

    }

}
