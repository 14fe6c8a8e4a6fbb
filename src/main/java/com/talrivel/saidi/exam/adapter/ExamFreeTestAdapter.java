/*
 * Lets the user pick how many questions of each type to include, with one counter row per question
 * type. The constructor builds typeList in the same order as the data, with every count starting
 * at "0", and handles the minus and plus taps itself. convert reads each count back by the item's
 * index, and getTypeList hands the counts to the caller.
 */
package com.talrivel.saidi.exam.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.exam.entity.CustomQuestionEntity;
import com.talrivel.saidi.exam.entity.QuestionType;

import java.util.ArrayList;
import java.util.List;

/**
 * 自由组卷按题型：每种题型一行，用减/加设定要出的题数（0 到该题型可出的题数）
 */
public class ExamFreeTestAdapter extends BaseQuickAdapter<QuestionType.EntityBean, BaseViewHolder> {

    /**
     * 与数据一一对应的题型题数，初始都是 "0"
     */
    private final List<CustomQuestionEntity.ComposeBean.TypeBean> typeList = new ArrayList<>();

    public ExamFreeTestAdapter(@LayoutRes int layoutResId, List<QuestionType.EntityBean> data, RecyclerView recyclerView) {
        super(layoutResId, data);
        for (QuestionType.EntityBean bean : getData()) {
            CustomQuestionEntity.ComposeBean.TypeBean typeBean = new CustomQuestionEntity.ComposeBean.TypeBean();
            typeBean.setType(bean.getType());
            typeBean.setNumber("0");
            typeList.add(typeBean);
        }
        // 题数改变时只重绘该行，不要默认的闪动动画
        recyclerView.setItemAnimator(null);
        setOnItemChildClickListener((adapter, view, position) -> {
            CustomQuestionEntity.ComposeBean.TypeBean typeBean = typeList.get(position);
            // The count is kept as a string in TypeBean, so it is parsed, kept between 0 and the
            // type's question total, and written back.
            int number = Integer.parseInt(typeBean.getNumber());
            int max = getData().get(position).getQuestionNum();
            // With a total of 5, plus at 5 and minus at 0 both leave the count unchanged.
            if (view.getId() == R.id.free_test_minus && number > 0) {
                number--;
            } else if (view.getId() == R.id.free_test_plus && number < max) {
                number++;
            }
            typeBean.setNumber(String.valueOf(number));
            // position indexes the data list, so the header count is added to reach the adapter
            // row.
            notifyItemChanged(position + getHeaderLayoutCount());
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionType.EntityBean item) {
        int position = getData().indexOf(item);
        helper.setText(R.id.free_test_type_name, item.getTypeName())
                .setText(R.id.free_test_type_total, "（共" + item.getQuestionNum() + "题）")
                .setText(R.id.free_test_num, typeList.get(position).getNumber())
                .addOnClickListener(R.id.free_test_minus, R.id.free_test_plus);
    }

    /**
     * 每种题型及用户设定的题数，顺序同题型列表
     */
    public List<CustomQuestionEntity.ComposeBean.TypeBean> getTypeList() {
        return typeList;
    }
}
