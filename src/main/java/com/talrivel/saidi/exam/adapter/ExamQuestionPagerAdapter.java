/*
 * Builds one ViewPager page per question and keeps the live pages in pages, so setQuestion,
 * setShowAnswer and reveal rebind only those pages. In answering mode the array starts empty and
 * is filled by setQuestion, so bind shows the loading view until a question arrives. In analysis
 * mode the array is filled from the list and the options are read only. bind picks fill-in or
 * option rendering by question type, then bindAnswer decides whether to show the answer block.
 * Tapped rich-text images open ExamPhotoActivity through imageClicked.
 */
package com.talrivel.saidi.exam.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.CourseExamFillInAdapter;
import com.talrivel.saidi.adapter.CourseExamOptionAdapter;
import com.talrivel.saidi.exam.acticity.ExamPhotoActivity;
import com.talrivel.saidi.exam.entity.ExamCardEntity;
import com.talrivel.saidi.exam.entity.ExamQuestionEntity;
import com.talrivel.saidi.exam.entity.FillInEntity;
import com.talrivel.saidi.util.Constant;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * 答题页和解析页的 ViewPager：一页一道题（题干、选项或填空、答案与解析）。
 * 答题时题目按需加载，未加载的页显示"正在加载"；解析模式只读并总是显示答案与解析。
 * 选择题的作答交给 OnAnswerListener，填空题由 CourseExamFillInAdapter 以 EventBus（104）发出。
 */
public class ExamQuestionPagerAdapter extends PagerAdapter implements OnImageClickListener {

    private final Context context;
    /**
     * True only for the list constructor; it turns off option taps, hides the fill-in inputs and
     * always shows the answer block.
     */
    private final boolean analysis;
    /**
     * Slots stay null until setQuestion fills them in answering mode; bind, findQuestion and
     * getCount all read this array.
     */
    private final ExamQuestionEntity.EntityBean.ListBean[] questions;
    /**
     * 正在显示的页，题目到了或设置变了只重绑这一页，不重建其他页（正在输入的填空不丢焦点）
     */
    private final SparseArray<View> pages = new SparseArray<>();
    /**
     * 点过"看答案"的页
     */
    private final Set<Integer> revealed = new HashSet<>();
    /**
     * 作答后立即显示答案与解析
     */
    private boolean showAnswer;
    /**
     * Called after each option tap, once the question already holds the new answer; while it is
     * null, taps only update the page.
     */
    private OnAnswerListener onAnswerListener;

    /**
     * 答题用：共 count 题，题目之后由 setQuestion 放入
     */
    public ExamQuestionPagerAdapter(Context context, int count) {
        this.context = context;
        this.analysis = false;
        this.questions = new ExamQuestionEntity.EntityBean.ListBean[count];
    }

    /**
     * 解析用：全部题目已在手
     */
    public ExamQuestionPagerAdapter(Context context, List<ExamQuestionEntity.EntityBean.ListBean> list) {
        this.context = context;
        this.analysis = true;
        this.questions = list.toArray(new ExamQuestionEntity.EntityBean.ListBean[0]);
    }

    public void setOnAnswerListener(OnAnswerListener onAnswerListener) {
        this.onAnswerListener = onAnswerListener;
    }

    public void setQuestion(int position, ExamQuestionEntity.EntityBean.ListBean question) {
        // Out-of-range positions are ignored rather than throwing.
        if (position < 0 || position >= questions.length) {
            return;
        }
        questions[position] = question;
        // Only a live page is redrawn; a page created later binds the stored question anyway.
        rebind(position);
    }

    public ExamQuestionEntity.EntityBean.ListBean getQuestion(int position) {
        if (position < 0 || position >= questions.length) {
            return null;
        }
        return questions[position];
    }

    /**
     * 按题目id找题，没加载的题找不到
     */
    public ExamQuestionEntity.EntityBean.ListBean findQuestion(int questionId) {
        // Scans every slot in order and skips the null ones.
        for (ExamQuestionEntity.EntityBean.ListBean question : questions) {
            if (question != null && question.getId() == questionId) {
                return question;
            }
        }
        return null;
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
        // Only live pages need rebinding; the others read showAnswer when instantiateItem binds
        // them.
        for (int i = 0; i < pages.size(); i++) {
            rebind(pages.keyAt(i));
        }
    }

    /**
     * 显示这一题的答案与解析
     */
    public void reveal(int position) {
        // Revealed positions are never cleared, so the answer stays visible for the life of the
        // adapter.
        revealed.add(position);
        rebind(position);
    }

    private void rebind(int position) {
        View page = pages.get(position);
        if (page != null) {
            bind(page, position);
        }
    }

    @Override
    public int getCount() {
        return questions.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_exam_question_page, container, false);
        RecyclerView options = page.findViewById(R.id.exam_question_options);
        options.setNestedScrollingEnabled(false);
        options.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // 整页滚动，选项列表自己不滚
                return false;
            }
        });
        // The page is registered before binding, so rebinds from later setQuestion calls can find
        // it.
        pages.put(position, page);
        bind(page, position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the entry stops rebind from touching a page the pager has removed.
        pages.remove(position);
        container.removeView((View) object);
    }

    private void bind(View page, final int position) {
        final ExamQuestionEntity.EntityBean.ListBean question = questions[position];
        View loading = page.findViewById(R.id.exam_question_loading);
        View content = page.findViewById(R.id.exam_question_layout);
        // A slot that is still empty in answering mode shows the loading view and skips all other
        // binding.
        if (question == null) {
            loading.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            return;
        }
        loading.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);

        TextView typeView = page.findViewById(R.id.exam_question_type);
        // For example, a single-choice question worth 2.0 at position 2 of 10 reads 单选题（2分）  3/10.
        typeView.setText(String.format("%s（%s分）  %d/%d", typeName(question.getType()), formatScore(question.getScore()),
                position + 1, questions.length));
        TextView stem = page.findViewById(R.id.exam_question_content);
        // A null content is bound as an empty string; image taps in the stem go to imageClicked.
        RichText.from(question.getContent() == null ? "" : question.getContent())
                .autoFix(true)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .errorImage((holder, config, textView) -> context.getResources().getDrawable(R.drawable.richtext_placeholder))
                .clickable(true)
                .imageClick(this)
                .into(stem);

        RecyclerView options = page.findViewById(R.id.exam_question_options);
        // Type 4 is fill-in; every other type, including true/false questions, renders as option
        // rows.
        if (question.getType() == 4) {
            bindFillIn(options, question, position);
        } else {
            bindOptions(page, options, question, position);
        }
        bindAnswer(page, question, position);
    }

    private void bindOptions(final View page, RecyclerView options, final ExamQuestionEntity.EntityBean.ListBean question, final int position) {
        options.setVisibility(View.VISIBLE);
        // A LinkedHashMap keeps the options in their given order, which keys copies so that list
        // positions map to option keys.
        final LinkedHashMap<String, String> optionMap = question.getOptions() == null ? new LinkedHashMap<>() : question.getOptions();
        final List<String> keys = new ArrayList<>(optionMap.keySet());
        // Type 2 allows several choices; all other option types take one.
        final boolean multi = question.getType() == 2;
        final CourseExamOptionAdapter optionAdapter = new CourseExamOptionAdapter(R.layout.item_exam_begin_tab, keys, context,
                optionMap, new ExamCardEntity(), multi);
        // A null saved answer is treated as empty, so the option adapter starts with nothing
        // chosen.
        optionAdapter.setUserAnswer(question.getUserAnswer() == null ? "" : question.getUserAnswer());
        if (!analysis) {
            optionAdapter.setOnItemClickListener((adapter, view, pos) -> {
                // keys and the adapter's positions share the same order, so pos picks the tapped
                // option key.
                String key = keys.get(pos);
                String answer;
                if (multi) {
                    // 多选：点已选的取消，点未选的加上；答案按选项顺序拼成如 "AC"
                    String old = optionAdapter.getUserAnswer();
                    StringBuilder builder = new StringBuilder();
                    for (String k : keys) {
                        // With keys A to D and "A" already chosen, tapping C builds "AC", and
                        // tapping A builds an empty answer.
                        boolean selected = old.contains(k);
                        if (k.equals(key)) {
                            selected = !selected;
                        }
                        if (selected) {
                            builder.append(k);
                        }
                    }
                    answer = builder.toString();
                } else {
                    answer = key;
                }
                // The answer is stored on the option adapter, then on the question, then passed to
                // the listener; bindAnswer then reruns so that showAnswer can reveal the answer
                // block right after answering.
                optionAdapter.setUserAnswer(answer);
                optionAdapter.notifyDataSetChanged();
                question.setUserAnswer(answer);
                if (onAnswerListener != null) {
                    onAnswerListener.onAnswer(question, answer);
                }
                bindAnswer(page, question, position);
            });
        }
        options.setAdapter(optionAdapter);
    }

    private void bindFillIn(RecyclerView options, ExamQuestionEntity.EntityBean.ListBean question, int position) {
        if (analysis) {
            // 解析时用户的填空放在答案行里
            options.setVisibility(View.GONE);
            return;
        }
        options.setVisibility(View.VISIBLE);
        // 空的个数同答案里以 "@" 分隔的段数
        int blanks = TextUtils.isEmpty(question.getAnswer()) ? 1 : question.getAnswer().split("@").length;
        // The -1 limit keeps trailing empty parts, so "3@" gives two entries and the second blank
        // stays empty; blanks with no matching entry also start empty.
        String[] filled = TextUtils.isEmpty(question.getUserAnswer()) ? new String[0] : question.getUserAnswer().split("@", -1);
        List<FillInEntity> list = new ArrayList<>();
        for (int i = 0; i < blanks; i++) {
            // Each blank is labelled with its 1-based number and pre-filled from the saved answer,
            // so a rebuilt page shows what was typed before.
            list.add(new FillInEntity((i + 1) + ",", i < filled.length ? filled[i] : ""));
        }
        CourseExamFillInAdapter fillInAdapter = new CourseExamFillInAdapter(R.layout.item_fill_in_answer, list, question.getId(),
                position + 1, new ExamCardEntity());
        fillInAdapter.setIsSub(false);
        options.setAdapter(fillInAdapter);
    }

    private void bindAnswer(View page, ExamQuestionEntity.EntityBean.ListBean question, int position) {
        View answerLayout = page.findViewById(R.id.exam_question_answer_layout);
        boolean answered = !TextUtils.isEmpty(question.getUserAnswer());
        // The block shows in analysis mode, after 看答案 was used on this page, or when showAnswer is
        // on and the question has an answer.
        if (!(analysis || revealed.contains(position) || (showAnswer && answered))) {
            answerLayout.setVisibility(View.GONE);
            return;
        }
        answerLayout.setVisibility(View.VISIBLE);
        // Blank answers are stored joined by "@" and shown joined by full-width commas, so "3@5"
        // reads 3，5.
        String right = question.getAnswer() == null ? "" : question.getAnswer().replace("@", "，");
        // An empty or null user answer reads 未作答.
        String mine = answered ? question.getUserAnswer().replace("@", "，") : "未作答";
        TextView answerView = page.findViewById(R.id.exam_question_answer);
        answerView.setText(String.format("正确答案：%s\n你的答案：%s", right, mine));
        TextView analysisView = page.findViewById(R.id.exam_question_analysis);
        // An empty analysis shows 暂无解析 instead of a blank block.
        RichText.from(TextUtils.isEmpty(question.getAnalysis()) ? "暂无解析" : question.getAnalysis())
                .autoFix(true)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .errorImage((holder, config, textView) -> context.getResources().getDrawable(R.drawable.richtext_placeholder))
                .clickable(true)
                .imageClick(this)
                .into(analysisView);
    }

    private static String typeName(int type) {
        switch (type) {
            case 1:
                return "单选题";
            case 2:
                return "多选题";
            case 3:
                return "判断题";
            case 4:
                return "填空题";
            default:
                return "试题";
        }
    }

    /**
     * Whole scores drop the decimal part: 2.0 shows as 2, while 2.5 stays 2.5.
     */
    private static String formatScore(double score) {
        return score == (long) score ? String.valueOf((long) score) : String.valueOf(score);
    }

    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        Intent intent = new Intent(context, ExamPhotoActivity.class);
        // Only the tapped image's URL is passed, which is the single extra ExamPhotoActivity
        // reads.
        intent.putExtra(Constant.EXAM_PHOTOS, imageUrls.get(position));
        context.startActivity(intent);
    }

    public interface OnAnswerListener {
        /**
         * 选择题作答：answer 如 "A"、"AC"
         */
        void onAnswer(ExamQuestionEntity.EntityBean.ListBean question, String answer);
    }
}
