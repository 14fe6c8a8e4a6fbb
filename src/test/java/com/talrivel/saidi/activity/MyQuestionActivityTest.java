/*
 * Asks a teacher a question and finds it under My questions. The teacher list leads to a teacher's
 * detail, then to the ask screen, where text is typed and submitted. The Me tab then opens My
 * questions. Its first pager page lists the asked questions. Tapping the newest opens its detail
 * with the question id passed as an extra.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.adapter.StudyTabFragmentAdapter;
import com.talrivel.saidi.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ME-18: a free question asked of a teacher shows under My questions (Me tab), a tap opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyQuestionActivityTest {

    @Test
    public void anAskedQuestionShowsUnderMyQuestions() {
        Host.server();
        Host.signIn(1);
        TeacherActivity teachers = Robolectric.buildActivity(TeacherActivity.class).setup().get();
        RecyclerView list = teachers.findViewById(R.id.chexper_rec);
        // The seed lists four teachers, and row 3 is the one whose detail offers the ask button
        // used below.
        Host.await(() -> list.getAdapter().getItemCount() == 4);
        Screens.clickItem(list, 3);
        ExpertDetailActivity teacher = Screens.next(ExpertDetailActivity.class);
        // The ask button is found only once the detail has loaded, so the wait is on findViewById
        // no longer returning null.
        Host.await(() -> teacher.findViewById(R.id.expert_detail_pay_ask) != null);
        teacher.findViewById(R.id.expert_detail_pay_ask).performClick();
        PutQuestionActivity ask = Screens.next(PutQuestionActivity.class);
        ((EditText) ask.findViewById(R.id.put_question_edit)).setText("案例题的答题顺序有讲究吗？");
        ask.findViewById(R.id.put_question_submit).performClick();
        // The ask screen closes after the submission is accepted.
        Host.await(ask::isFinishing);

        Screens.click(Screens.openMe(1, "学员小张").findViewById(R.id.me_my_question));
        MyQuestionActivity mine = Screens.next(MyQuestionActivity.class);
        ViewPager pager = mine.findViewById(R.id.qa_viewpager);
        RecyclerView asked = ((StudyTabFragmentAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.my_question_recyclerView);
        // Two rows: the asked question plus the one already seeded for user 1.
        Host.await(() -> asked.getAdapter().getItemCount() == 2);
        assertTrue(Screens.texts(asked).contains("案例题的答题顺序有讲究吗？"));
        Screens.clickItem(asked, 0);
        QuestionDetailActivity detail = Screens.next(QuestionDetailActivity.class);
        // The new question is stored third, at index 2, and row 0 opens it. The newest is listed
        // first, and its id travels under QUESTIONID_KEY.
        assertEquals(Host.server().store().seed.expertQuestions.get(2).id,
                detail.getIntent().getIntExtra(Constant.QUESTIONID_KEY, 0));
    }
}
