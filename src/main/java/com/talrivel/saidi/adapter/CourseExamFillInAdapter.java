/*
 * Binds each blank of a fill-in question to an EditText and saves what the user types back into
 * the FillInEntity list. On every bind, the watcher kept in the view's keyed tag is removed before
 * the text is set, and a new one is added afterwards, so a reused EditText never carries two
 * watchers. Each accepted edit updates the list, posts an EventBus ExamFillInMessage whose flag
 * and fields depend on setIsSub, and recomputes the card's finished flag.
 */
package com.talrivel.saidi.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.exam.entity.ExamCardEntity;
import com.talrivel.saidi.exam.entity.ExamFillInMessage;
import com.talrivel.saidi.exam.entity.FillInEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 填空题 --adapter
 */
public class CourseExamFillInAdapter extends BaseQuickAdapter<FillInEntity, BaseViewHolder> {

	/**
	 * Kept alongside the list passed to the base adapter. Edits are written into it by adapter
	 * position.
	 */
	private final List<FillInEntity> data;
	private final int questionId;
	private final int questionNum;
	/**
	 * Defaults to false. It is read on every edit, so setting it after binding still takes effect.
	 */
	private boolean isSub;
	private final ExamCardEntity examCardEntity;

	@SuppressWarnings("deprecation")
	public CourseExamFillInAdapter(@LayoutRes int layoutResId, @Nullable List<FillInEntity> data, int questionId, int questionNum, ExamCardEntity examCardEntity) {
		super(layoutResId, data);
		this.data = data;
		this.questionId = questionId;
		this.questionNum = questionNum;
		this.examCardEntity = examCardEntity;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void convert(final BaseViewHolder helper, FillInEntity item) {
		EditText view = helper.getView(R.id.exam_fill_edit);
		Object oldWatcher = view.getTag(R.id.exam_fill_edit);
		if (oldWatcher instanceof TextWatcher) {
			view.removeTextChangedListener((TextWatcher) oldWatcher);
		}
		helper.addOnClickListener(R.id.exam_fill_edit);
		helper.setText(R.id.exam_fill_num, item.getQuestionNum());
		// Setting the text here, after the old watcher is gone and before the new one is added,
		// keeps this fill from being saved or posted as an edit.
		helper.setText(R.id.exam_fill_edit, item.getQuestionContent());
		// The card counts as finished once any blank has content, as the answer card counts it.
		examCardEntity.setFinish(anyBlankFilled());

		final EditText editText = (EditText) helper.getView(R.id.exam_fill_edit);
		// The unkeyed tag holds the bound position. The watcher compares it to the current
		// position and also requires focus, so text set from code or on a rebound view is not
		// written into another blank.
		editText.setTag(helper.getAdapterPosition());
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if ((int) editText.getTag() == helper.getAdapterPosition() && editText.hasFocus()) {
					//保存当前数据
					data.get(helper.getAdapterPosition()).setQuestionContent(s.toString());
					// Top-level questions send flag 104 with the card entity. Sub-questions send
					// flag 108 with their questionNum instead.
					if (!isSub) {
						ExamFillInMessage message = new ExamFillInMessage();
						message.msgFlag = 104;
						message.questionId = questionId;
						message.fillInEntityList = data;
						message.examCardEntity = examCardEntity;
						EventBus.getDefault().post(message);
					} else {
						ExamFillInMessage message = new ExamFillInMessage();
						message.msgFlag = 108;
						message.questionId = questionId;
						message.questionNum = questionNum;
						message.fillInEntityList = data;
						EventBus.getDefault().post(message);
					}
					examCardEntity.setFinish(anyBlankFilled());
					Log.i("lalala", "填空题----editText监听---空编号:" + helper.getAdapterPosition() + "---内容:" + s.toString());
				}
			}
		};
		editText.addTextChangedListener(watcher);
		editText.setTag(R.id.exam_fill_edit, watcher);
	}

	private boolean anyBlankFilled() {
		for (FillInEntity entity : getData()) {
			if (!TextUtils.isEmpty(entity.getQuestionContent())) {
				return true;
			}
		}
		return false;
	}

	public void setIsSub(boolean isSub) {
		this.isSub = isSub;
	}
}
