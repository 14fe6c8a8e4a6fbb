/*
 * Binds membership purchase records, showing the shop name, the creation time as given, and the
 * price with a "¥" sign.
 */
package com.talrivel.saidi.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.UserMemberBuyRecord;

public class MyMemberAdapter extends BaseQuickAdapter<UserMemberBuyRecord.EntityBean.ListBean,BaseViewHolder> {

    /**
     * Starts with no data list, so rows appear only once data is handed to the adapter later.
     */
    public MyMemberAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMemberBuyRecord.EntityBean.ListBean item) {
        // All three texts are set in one chain, with the creation time shown exactly as the entity
        // returns it.
        helper.setText(R.id.member_record_name,item.getShopName())
                .setText(R.id.member_record_date,item.getCreateTime())
    .setText(R.id.member_record_price,"¥"+item.getPrice());
    }
}
