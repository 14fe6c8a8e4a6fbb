/*
 * Binds membership plan rows, showing each plan's name and price. The background depends on the
 * item's checked flag, so selection is shown by outline style.
 */
package com.talrivel.saidi.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.UserMemberListEntity;

import java.util.List;

public class MemberListAdapter extends BaseQuickAdapter<UserMemberListEntity.EntityBean,BaseViewHolder> {
    public MemberListAdapter(@LayoutRes int layoutResId, @Nullable List<UserMemberListEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMemberListEntity.EntityBean item) {

        helper.setText(R.id.member_title,item.getMemberName())
                .setText(R.id.member_price,String.valueOf(item.getPrice()));
        // A checked item gets the orange outline and every other item the gray one, so each bind
        // resets whichever style a reused row had.
        if (item.isCheck()){
            helper.setBackgroundRes(R.id.member_layout,R.drawable.btn_shape_orange_null);
        }else{
            helper.setBackgroundRes(R.id.member_layout,R.drawable.btn_shape_gray_small);
        }
    }
}
