/*
 * Shows a paged list of one course's wrong or collected questions, depending on the boolean extra
 * set by start(), and opens a single question's analysis when a row is tapped. initData reads the
 * extras and requests page 1, and the presenter answers through showCount, showDataSuccess or
 * showDataError. Load-more raises page before each request, and showDataSuccess uses page to
 * decide whether to replace or append rows. A tapped row asks the presenter for the full question.
 * showQuestion then hands it to the analysis screen through a sticky EventBus event.
 */
package com.talrivel.saidi.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.exam.contract.ExamErrorBookContract;
import com.talrivel.saidi.exam.entity.DataEvent;
import com.talrivel.saidi.exam.entity.ErrorAndCollectionEntity;
import com.talrivel.saidi.exam.entity.ExamQuestionEntity;
import com.talrivel.saidi.exam.presenter.ExamErrorBookPresenter;
import com.talrivel.saidi.util.Constant;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * 错题本（答错过的题）或我的收藏：某科目下的题数和题目，点一题看它的答案与解析。
 * 从错题练习页（ExamErrorTestActivity）进入。
 */
public class ExamErrorBookActivity extends BaseActivity<ExamErrorBookPresenter, ErrorAndCollectionEntity> implements ExamErrorBookContract.View {

    /**
     * Extra key for the collection flag. start() writes it, and initData reads it with a default
     * of false (the wrong-question book) when it is absent.
     */
    private static final String COLLECTION_KEY = "collection_key";

    private ExamErrorBookPresenter examErrorBookPresenter;
    private BaseQuickAdapter<ErrorAndCollectionEntity.EntityBean.ListBean, BaseViewHolder> adapter;
    /**
     * Parsed from the string "subjectId" extra, and 0 when that extra is missing. A non-numeric
     * string makes Long.parseLong throw NumberFormatException.
     */
    private long courseId;
    private boolean collection;
    /**
     * 1-based page of the latest request. It is raised before each load-more request and rolled
     * back when that request fails, so showDataSuccess can tell a first page from an appended one.
     */
    private int page = 1;

    /**
     * @param subjectId  科目id
     * @param collection true 为收藏，false 为错题本
     */
    public static void start(Context context, String subjectId, boolean collection) {
        Intent intent = new Intent(context, ExamErrorBookActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra(COLLECTION_KEY, collection);
        context.startActivity(intent);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_book_state_view);
    }

    @Override
    protected void reloadActivity() {
        // Resets page to 1 inside the call, so a reload replaces the list instead of appending to
        // it.
        examErrorBookPresenter.getBook(courseId, collection, page = 1);
    }

    @Override
    public ExamErrorBookPresenter getPresenter() {
        // Stores the presenter so initView, initData and the listeners can reach it. They find it
        // set only if this runs first.
        examErrorBookPresenter = new ExamErrorBookPresenter();
        return examErrorBookPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_error_book;
    }

    @Override
    protected void initView() {
        examErrorBookPresenter.attachView(this, this);
        findViewById(R.id.exam_book_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.exam_book_recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ErrorAndCollectionEntity.EntityBean.ListBean, BaseViewHolder>(android.R.layout.simple_list_item_1, null) {
            @Override
            protected void convert(BaseViewHolder helper, ErrorAndCollectionEntity.EntityBean.ListBean item) {
                // Numbers rows by adapter position, so the third row reads "3. " plus the question
                // name, and numbering continues across appended pages.
                helper.setText(android.R.id.text1, (helper.getAdapterPosition() + 1) + ". " + item.getName());
            }
        };
        // Asks the presenter for the full question by course id and item id. The result arrives in
        // showQuestion.
        adapter.setOnItemClickListener((a, view, position) ->
                examErrorBookPresenter.findQuestion(courseId, adapter.getItem(position).getId()));
        list.setAdapter(adapter);
        // ++page raises the page before the request, so its response is treated as an appended
        // page.
        adapter.setOnLoadMoreListener(() -> examErrorBookPresenter.getBook(courseId, collection, ++page), list);
    }

    @Override
    protected void initData() {
        collection = getIntent().getBooleanExtra(COLLECTION_KEY, false);
        String subjectId = getIntent().getStringExtra("subjectId");
        courseId = subjectId == null ? 0 : Long.parseLong(subjectId);
        ((TextView) findViewById(R.id.exam_book_title)).setText(collection ? "我的收藏" : "错题本");
        // page is still 1 here, so the first response goes through setNewData.
        examErrorBookPresenter.getBook(courseId, collection, page);
    }

    @Override
    public void showCount(int questionNum) {
        ((TextView) findViewById(R.id.exam_book_count)).setText(String.format(Locale.CHINA, "共 %d 题", questionNum));
    }

    @Override
    public void showDataSuccess(ErrorAndCollectionEntity entity) {
        if (page == 1) {
            // Wraps the entity's list in a new ArrayList so the adapter holds its own mutable
            // list.
            adapter.setNewData(new ArrayList<>(entity.getEntity().getList()));
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        // With pages = 3, pages 1 and 2 call loadMoreComplete so scrolling can fetch more, and
        // page 3 calls loadMoreEnd to mark the end of the data.
        if (page < entity.getEntity().getPages()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * 单题的答案与解析，用解析页显示
     */
    @Override
    public void showQuestion(ExamQuestionEntity.EntityBean.ListBean question) {
        // Wraps the single question in a one-element list and posts it sticky, so the analysis
        // screen started next can still receive it after it registers.
        EventBus.getDefault().postSticky(new DataEvent(new ArrayList<>(Collections.singletonList(question))));
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_QUESTION_INDEX, 1);
        bundle.putInt(Constant.EXAM_TYPE_KEY, Constant.EXAM_ERROR);
        startActivity(ExamAnalysisActivity.class, bundle);
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
        // Only a failed load-more is rolled back. If page 2 fails, page returns to 1 and the
        // load-more is marked failed, so the next attempt asks for page 2 again. A failed first
        // page leaves page at 1.
        if (page > 1 && adapter.isLoading()) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }
}
