/*
 * Shows the catalog of a live course as an expandable list inside ClassroomLiveDetailActivity and
 * forwards three buttons to that activity. initData attaches the presenter, which only
 * getPresenter creates, and asks it for the catalog of the stored user and the activity's
 * courseId. The presenter answers through showDataSuccess or showDataError. showDataSuccess turns
 * the result into a list of top-level entries with their children attached as sub items, then
 * builds a fresh adapter and expands every entry.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.ClassroomLiveCatalogAdapter;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.contract.LiveDetailNewCatalogFrgContract;
import com.talrivel.saidi.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saidi.entity.LiveCourseDetailEntity;
import com.talrivel.saidi.presenter.LiveDetailNewCatalogFrgPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassroomLiveCatalogFragment extends BaseFragment<LiveDetailNewCatalogFrgPresenter, LiveCourseDetailCatalogEntity> implements LiveDetailNewCatalogFrgContract.View {

    @BindView(R.id.rcl_live_catalog)
    RecyclerView recyclerView;
    /**
     * Host activity, set at the end of initData and used by onViewClicked for feedback and share.
     */
    ClassroomLiveDetailActivity activity;
    private String catalogId;
    private LiveDetailNewCatalogFrgPresenter presenter;
    /**
     * Reused across loads; generateDatas clears and refills this same list and returns it.
     */
    private ArrayList<MultiItemEntity> entityList;
    private ClassroomLiveCatalogAdapter adapter;

    @Override
    public void applyResult() {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_detail_catalog_layout;
    }

    @Override
    protected void initView() {
        LiveCourseDetailEntity liveDetail = (LiveCourseDetailEntity) getArguments().get("liveDetail");
    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);

    }

    @Override
    public void showDataSuccess(LiveCourseDetailCatalogEntity liveCourseDetailCatalogEntity) {
        ArrayList<MultiItemEntity> entityList = generateDatas(liveCourseDetailCatalogEntity);
        // A new adapter is made for every successful load and replaces the one set by an earlier
        // call.
        adapter = new ClassroomLiveCatalogAdapter(entityList, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // When the list is empty the adapter shows this layout, and its text is replaced with the
        // no-catalog message.
        adapter.setEmptyView(R.layout.empty_expert_detail, recyclerView);
        TextView nodata_tv = adapter.getEmptyView().findViewById(R.id.nodata_tv);
        nodata_tv.setText("暂时没有直播目录");
        recyclerView.setAdapter(adapter);
        // Expanding after setAdapter inserts each entry's sub items below it, so the whole catalog
        // starts open.
        adapter.expandAll();
    }

    /**
     * Example: entries P1 with children [a, b] and P2 with none give the list [P1, P2]; a gets
     * sort 0 and b gets sort 1, and both become sub items of P1, shown only once expandAll runs. A
     * null entity list yields an empty list.
     */
    private ArrayList<MultiItemEntity> generateDatas(LiveCourseDetailCatalogEntity liveCourseDetailCatalogEntity) {
        if (entityList == null) {
            entityList = new ArrayList<>();
        } else {
            entityList.clear();
        }
        List<LiveCourseDetailCatalogEntity.EntityBean> list = liveCourseDetailCatalogEntity.getEntity();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                entityList.add(list.get(i));
                // The hasSubItem check keeps children from being added twice when an entry already
                // has sub items.
                if (list.get(i).getChildCourseCatalogList() != null && !list.get(i).hasSubItem()) {
                    for (int j = 0; j < list.get(i).getChildCourseCatalogList().size(); j++) {
                        list.get(i).getChildCourseCatalogList().get(j).setSort(j);
                        list.get(i).addSubItem(list.get(i).getChildCourseCatalogList().get(j));
                    }
                }

            }
        }


        return entityList;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view is attached before the request so the presenter has somewhere to deliver its
        // result.
        presenter.attachView(this, getActivity());
        int userId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        // Both casts assume the fragment is hosted by ClassroomLiveDetailActivity; any other host
        // throws ClassCastException.
        presenter.getLiveCourseCatalog(userId, ((ClassroomLiveDetailActivity) getActivity()).courseId);
        activity = (ClassroomLiveDetailActivity) getActivity();
    }

    @Override
    public LiveDetailNewCatalogFrgPresenter getPresenter() {
        presenter = new LiveDetailNewCatalogFrgPresenter(getContext());
        return presenter;
    }

    @Override
    public void setAdapter() {

    }

    @OnClick({R.id.rb_feedback, R.id.rb_share, R.id.rb_consult})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_feedback:
                activity.feedback();
                break;
            case R.id.rb_share:
                activity.share();
                break;
            case R.id.rb_consult:
                ((ClassroomLiveDetailActivity) getActivity()).openAdvisory();
                break;
        }
    }
}
