/*
 * Fills the interactive part of a course page. It lists the classes bound to the course and, for
 * live courses, shows the question, practice and sign-up buttons. Its inputs come from the
 * fragment arguments read in initView, and initData requests the class list through
 * LiveInteractivePresenter, which answers with setClassBindingCourse or applyResult. Several
 * actions work only when the host activity is LiveDetailNewV2Act, which is cast and called for
 * live Q&A, feedback, consulting, free enrolment and the current buy state. For live courses,
 * initView also posts a sticky QaEvent naming the current live catalog and its question teacher.
 */
package com.talrivel.saidi.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.PutQuestionActivity;
import com.talrivel.saidi.activity.SubmitOrderActivity;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.community.ClassDetailsActivity;
import com.talrivel.saidi.contract.LiveInteractiveContract;
import com.talrivel.saidi.entity.LiveCourseDetailEntity;
import com.talrivel.saidi.entity.LiveInteractiveEntity;
import com.talrivel.saidi.entity.QaEvent;
import com.talrivel.saidi.exam.acticity.ExamSubjectActivity;
import com.talrivel.saidi.presenter.LiveInteractivePresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.UriUtils;
import com.talrivel.saidi.v2.coursedetail.LiveDetailNewV2Act;
import com.talrivel.saidi.widget.BottomDialog;
import com.talrivel.saidi.widget.JoinClassPop;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程的互动区块：与课程绑定的班级（点进班级详情），直播课另有提问、练习、报名，
 * 以及评价、分享、咨询（交给直播详情页）。
 * 参数：COURSEID、CATALOG_ID、from、isLive、liveDetail（直播详情，可无）。
 */
public class LiveInteractiveFragment extends BaseFragment<LiveInteractivePresenter, LiveInteractiveEntity> implements LiveInteractiveContract.View {

    @BindView(R.id.live_class_list_view)
    RecyclerView liveClassListView;
    @BindView(R.id.ll_top)
    RadioGroup llTop;
    @BindView(R.id.course_detail_bottom_line)
    RadioGroup bottomLine;

    /**
     * Defaults to 0 when absent. It is sent to the class request as a string and put into the
     * question and order bundles.
     */
    private int courseId;
    private int catalogId;
    private boolean isLive;
    /**
     * Present only when passed in the arguments. Each path that uses it first checks it and its
     * entity for null.
     */
    private LiveCourseDetailEntity liveDetail;
    private ClassAdapter classAdapter;

    @Override
    public LiveInteractivePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new LiveInteractivePresenter();
        }
        return mPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_interactive;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void doRetry() {
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            courseId = arguments.getInt(Constant.COURSEID, 0);
            catalogId = arguments.getInt(Constant.CATALOG_ID, 0);
            isLive = arguments.getBoolean("isLive", false);
            liveDetail = (LiveCourseDetailEntity) arguments.getSerializable("liveDetail");
        }
        // 提问、练习、报名只对直播课；评价、分享、咨询由直播详情页提供；目录页的底栏在详情页里不用
        boolean live = isLive && liveDetail != null && liveDetail.getEntity() != null;
        // live needs the flag plus a loaded detail with an entity, so a live flag without details
        // still hides the live tools.
        rootView.findViewById(R.id.live_tools).setVisibility(live ? View.VISIBLE : View.GONE);
        llTop.setVisibility(live && getActivity() instanceof LiveDetailNewV2Act ? View.VISIBLE : View.GONE);
        bottomLine.setVisibility(View.GONE);
        // 直播详情页的提问（liveQa）针对当前直播章节及其答疑老师
        if (live && liveDetail.getEntity().getLiveCourseCatalog() != null) {
            LiveCourseDetailEntity.EntityBean.TeacherListBean teacher = questionTeacher();
            // A teacher id of 0 with a false flag means there is no question teacher. Because the
            // event is sticky, a subscriber that registers later still receives it.
            EventBus.getDefault().postSticky(new QaEvent(liveDetail.getEntity().getLiveCourseCatalog().getId(),
                    teacher == null ? 0 : teacher.getId(), teacher != null));
        }

        liveClassListView.setNestedScrollingEnabled(false);
        liveClassListView.setLayoutManager(new LinearLayoutManager(getContext()));
        classAdapter = new ClassAdapter();
        liveClassListView.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveInteractiveEntity.EntityBean item = classAdapter.getItem(position);
            if (item == null) return;
            Bundle bundle = new Bundle();
            // ClassDetailsActivity gets the class id as a string, and an empty image path when the
            // class has no image map.
            bundle.putString(Constant.CLASS_ID_KEY, String.valueOf(item.getId()));
            bundle.putString(Constant.CLASS_NAME, item.getName());
            bundle.putString(Constant.USER_HEAD_URL, largeImage(item));
            startActivity(ClassDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.attachView(this, getActivity());
        // The course id is sent as a string, and the reply arrives in setClassBindingCourse or
        // applyResult.
        mPresenter.getClassBindingCourse(String.valueOf(courseId));
    }

    @Override
    public void setClassBindingCourse(List<LiveInteractiveEntity.EntityBean> list) {
        classAdapter.setNewData(list);
        rootView.findViewById(R.id.live_class_empty).setVisibility(View.GONE);
    }

    /**
     * 没有绑定的班级（或请求失败）
     */
    @Override
    public void applyResult() {
        // Passing null empties the adapter, so no classes from an earlier reply remain under the
        // empty view.
        classAdapter.setNewData(null);
        rootView.findViewById(R.id.live_class_empty).setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.live_qus, R.id.live_test, R.id.live_form,
            R.id.course_detail_directory_download_rbt, R.id.course_detail_directory_feedback_rbt,
            R.id.course_detail_directory_share_rbt, R.id.course_detail_directory_advisory,
            R.id.course_detail_directory_question_rbt, R.id.rb_feedback, R.id.rb_share, R.id.rb_consult})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_qus:
                // Inside the detail activity this case breaks after live Q&A or the login
                // redirect. In any other host there is no break, so control falls through to
                // askQuestion.
                if (getActivity() instanceof LiveDetailNewV2Act) {
                    if (!isLogout()) {
                        ((LiveDetailNewV2Act) getActivity()).liveQa();
                    }
                    break;
                }
            case R.id.course_detail_directory_question_rbt:
                askQuestion();
                break;
            case R.id.live_test:
                ExamSubjectActivity.start(getActivity(), 1);
                break;
            case R.id.live_form:
                signUp();
                break;
            case R.id.course_detail_directory_download_rbt:
                showShortToast("直播课程不支持下载");
                break;
            case R.id.course_detail_directory_feedback_rbt:
            case R.id.rb_feedback:
                // Feedback and consulting do nothing when the host is not the detail activity.
                if (getActivity() instanceof LiveDetailNewV2Act) {
                    ((LiveDetailNewV2Act) getActivity()).feedback();
                }
                break;
            case R.id.course_detail_directory_share_rbt:
            case R.id.rb_share:
                share();
                break;
            case R.id.course_detail_directory_advisory:
            case R.id.rb_consult:
                if (getActivity() instanceof LiveDetailNewV2Act) {
                    ((LiveDetailNewV2Act) getActivity()).openAdvisory();
                }
                break;
        }
    }

    private boolean isLogout() {
        // A stored user id equal to the default id means nobody is logged in. The login screen
        // then opens, and returning true tells the caller to stop.
        if (PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return true;
        }
        return false;
    }

    /**
     * 向本课第一位可提问的老师提问，针对当前直播章节
     */
    private void askQuestion() {
        // Login is checked first, so a logged-out user is sent to login even when no detail was
        // passed.
        if (isLogout() || liveDetail == null || liveDetail.getEntity() == null) {
            return;
        }
        LiveCourseDetailEntity.EntityBean.TeacherListBean teacher = questionTeacher();
        if (teacher == null) {
            showShortToast("该课程暂无答疑老师");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.TEACHERID_KEY, teacher.getId());
        bundle.putInt("courseId", courseId);
        // catalogId comes from the arguments and is sent as a string, while courseId stays an int
        // under a plain key.
        bundle.putString("catalogId", String.valueOf(catalogId));
        startActivity(PutQuestionActivity.class, bundle);
    }

    /**
     * 本课第一位可提问的老师，没有时为 null
     */
    private LiveCourseDetailEntity.EntityBean.TeacherListBean questionTeacher() {
        // Requires liveDetail and its entity to be non-null, which both callers ensure. Returns
        // the first teacher in list order whose isQuestion is 1; with flags 0, 1, 1 it returns the
        // second teacher.
        if (liveDetail.getEntity().getTeacherList() != null) {
            for (LiveCourseDetailEntity.EntityBean.TeacherListBean bean : liveDetail.getEntity().getTeacherList()) {
                if (bean.getIsQuestion() == 1) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 报名：已报名的提示；免费课加入课程，付费课去下单
     */
    private void signUp() {
        if (isLogout() || liveDetail == null || liveDetail.getEntity() == null) {
            return;
        }
        LiveCourseDetailEntity.EntityBean entity = liveDetail.getEntity();
        // 详情页加入课程后会重新加载详情，报名状态以页面当前的为准
        boolean bought = getActivity() instanceof LiveDetailNewV2Act ? ((LiveDetailNewV2Act) getActivity()).isBuy
                : entity.getCourseBuyStatus() != null && entity.getCourseBuyStatus().isBuy();
        // The host's isBuy field takes precedence. Outside the detail activity, a missing buy
        // status counts as not bought.
        if (bought) {
            showShortToast("您已报名该课程");
            return;
        }
        // A real price of 0 means free, and the same flag picks both the popup's variant and the
        // action taken on confirm.
        boolean isFree = entity.getRealPrice() == 0;
        JoinClassPop joinClassPop = new JoinClassPop(getActivity(), isFree);
        joinClassPop.setOnJoinClickListener(() -> {
            if (isFree) {
                // Free enrolment happens only from the detail activity; in any other host,
                // confirming a free course does nothing.
                if (getActivity() instanceof LiveDetailNewV2Act) {
                    ((LiveDetailNewV2Act) getActivity()).applyCourse();
                }
            } else {
                Bundle bundle = new Bundle();
                // A paid course goes to the order page as a course order of type LIVE for this
                // course id.
                bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE);
                bundle.putInt(Constant.COURSEID, courseId);
                bundle.putString(Constant.COURSE_TYPE_KEY, "LIVE");
                startActivity(SubmitOrderActivity.class, bundle);
            }
        });
        joinClassPop.showPopupWindow();
    }

    private void share() {
        if (liveDetail == null || liveDetail.getEntity() == null) {
            return;
        }
        LiveCourseDetailEntity.EntityBean entity = liveDetail.getEntity();
        // The summary is HTML and is converted to plain text for the share description. An empty
        // summary gives an empty description.
        String des = TextUtils.isEmpty(entity.getSummary()) ? "" : String.valueOf(Html.fromHtml(entity.getSummary()));
        // A missing image map gives a null image.
        String image = entity.getImageMap() == null ? null : entity.getImageMap().getMobileUrlMap().getLarge();
        new BottomDialog(liveDetail.getShareUrl(), entity.getCourseName(), des, image).show(getActivity(), 0);
    }

    /**
     * Static so that ClassAdapter can use it. It returns an empty string when either map is
     * missing, and both the click handler and the adapter pass that value on.
     */
    private static String largeImage(LiveInteractiveEntity.EntityBean item) {
        if (item.getImageMap() == null || item.getImageMap().getMobileUrlMap() == null) {
            return "";
        }
        return item.getImageMap().getMobileUrlMap().getLarge();
    }

    /**
     * 绑定班级的行：封面、班级名、简介
     */
    private static class ClassAdapter extends BaseQuickAdapter<LiveInteractiveEntity.EntityBean, BaseViewHolder> {
        ClassAdapter() {
            super(R.layout.item_live_interactive_class);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveInteractiveEntity.EntityBean item) {
            SimpleDraweeView image = helper.getView(R.id.item_live_class_img);
            // The image URI is built by UriUtils.getUri from Constant.ONLINEPIC and the large
            // image path, which is empty when the class has no image map.
            image.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, largeImage(item)));
            helper.setText(R.id.item_live_class_name, item.getName());
            helper.setText(R.id.item_live_class_summary, item.getSummary());
        }
    }
}
