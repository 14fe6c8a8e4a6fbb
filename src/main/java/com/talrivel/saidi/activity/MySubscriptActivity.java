/*
 * Shows the user's subscriptions as three tabbed fragment pages, with a search box that appears
 * only on the third page. initView builds the titles and fragments, attaches them through
 * StudyTabFragmentAdapter to the pager and tab strip, and opens the page given by the POSITION
 * extra. Pressing the keyboard's search action posts the trimmed text as a sticky EventBus event
 * and hides the keyboard. Fragments that subscribe receive the search term through that event
 * rather than a direct call.
 */
package com.talrivel.saidi.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.StudyTabFragmentAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.SubscriptionContract;
import com.talrivel.saidi.entity.Content;
import com.talrivel.saidi.fragment.SubReadFragment;
import com.talrivel.saidi.fragment.SubTeachFragment;
import com.talrivel.saidi.fragment.SubUnReadFragment;
import com.talrivel.saidi.model.SubscriptModel;
import com.talrivel.saidi.presenter.SubscriptionPresenter;
import com.talrivel.saidi.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订阅
 */
public class MySubscriptActivity extends BaseActivity<SubscriptionPresenter, SubscriptModel> implements SubscriptionContract.View {

    private static final String TAG = "MySubscriptActivity";
    @BindView(R.id.vp_sub)
    ViewPager vpSub;
    @BindView(R.id.sub_tab)
    SlidingTabLayout subTab;
    @BindView(R.id.search_course)
    EditText mSearchEt;
    @BindView(R.id.courseList_title_back)
    ImageView ivBack;
    /**
     * The last submitted search text, trimmed; it is set only by the editor action.
     */
    private String searchName;

    @Override
    protected View injectTarget() {
        return null;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_subscription;
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(view -> {finish();});
        // Hidden at start because the search box belongs only to the third page; onPageSelected
        // toggles it after that.
        mSearchEt.setVisibility(View.GONE);

        // The page to open first, defaulting to 0; for example, POSITION 2 opens the third page,
        // and onPageSelected then shows the search box.
        int position =getIntent().getIntExtra("POSITION",0);
        // The array needs at least three entries; indexes 0 to 2 give the tab titles in the same
        // order as the fragments added below.
        String[] weekDays = getResources().getStringArray(R.array.my_sub_list);
        List<String> titles = new ArrayList<>();
        titles.add(weekDays[0]);
        titles.add(weekDays[1]);
        titles.add(weekDays[2]);
        // The order here fixes the page indexes: SubUnReadFragment sits at index 2, the only page
        // that shows the search box.
        List<Fragment> data = new ArrayList<>();
        data.add(SubTeachFragment.newInstance());
        data.add(SubReadFragment.newInstance());
        data.add(SubUnReadFragment.newInstance());

        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the page at index 2 shows the search box; moving to any other page hides it
                // again.
                if (position != 2) {
                    mSearchEt.setVisibility(View.GONE);
                } else {
                    mSearchEt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        StudyTabFragmentAdapter adapter = new StudyTabFragmentAdapter(
                getSupportFragmentManager(), data, titles);
        vpSub.setAdapter(adapter);
        subTab.setViewPager(vpSub);
        // The listener is added before setCurrentItem so that opening straight onto page 2 fires
        // onPageSelected and shows the search box.
        vpSub.addOnPageChangeListener(onPageChangeListener);
        vpSub.setCurrentItem(position);

        mSearchEt.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                searchName = mSearchEt.getText().toString().trim();
                //将搜索的内容传给需要改变的fragment
                EventBus.getDefault().postSticky(new Content(Constant.SEARCH_CONTENT, searchName));
                hideSoftKeyboard(MySubscriptActivity.this, mSearchEt);
            }
            // Returning false lets the EditText go on with its default handling of the action too.
            return false;
        });
    }

    /**
     * Does nothing when the view is null; otherwise it asks the input method manager to hide the
     * keyboard tied to the view's window. HIDE_NOT_ALWAYS leaves a keyboard that was shown with
     * SHOW_FORCED.
     */
    public static void hideSoftKeyboard(Context activity, View edt) {
        if (edt == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void reloadActivity() {

    }

}
