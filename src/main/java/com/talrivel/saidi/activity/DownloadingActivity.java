/*
 * Shows the user's unfinished downloads with the size of the download folder and the free storage,
 * and lets them pause or resume a row, switch into an edit mode, select some or all rows, and
 * delete the selection. All list and selection state lives in DownloadModel; the activity
 * re-fetches it with the current isShowDel flag and notifies the adapter. Pause, resume, check and
 * delete requests go to the ImplDownloadService obtained from DownloadBinder. Refreshes are driven
 * by sticky DownloadMessage events delivered on the main thread. initView registers for these
 * events, and unRegisterSomething unregisters and clears every sticky event.
 */
package com.talrivel.saidi.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.DownloadingListAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.binder.DownloadBinder;
import com.talrivel.saidi.course96k.Message.DownloadMessage;
import com.talrivel.saidi.course96k.video.Const96k;
import com.talrivel.saidi.entity.DownloadingNewEntity;
import com.talrivel.saidi.entity.DownloadingSection;
import com.talrivel.saidi.model.DownloadModel;
import com.talrivel.saidi.service.ImplDownloadService;
import com.talrivel.saidi.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:下载中界面
 */
public class DownloadingActivity extends BaseActivity implements
		BaseQuickAdapter.OnItemClickListener, DownloadingListAdapter.OnDownloadingClickListener {

	@BindView(R.id.downloading_recyclerView)
	RecyclerView downloadingRecyclerView;
	/**
	 * Stays null until initData finds at least one section, which is why the event handler tests
	 * it before use.
	 */
	private DownloadingListAdapter downloadingListAdapter;
	@BindView(R.id.caching_space)
	TextView cachingSpace;
	@BindView(R.id.usable_space)
	TextView usableSpace;
	@BindView(R.id.downloading_edit_btn)
	TextView downloadingEditBtn;
	@BindView(R.id.downloading_all_ckb)
	CheckBox downloadingAllCkb;
	@BindView(R.id.downloading_del)
	Button downloadingDel;
	/**
	 * Assigned only in initData; later refreshes discard the model's return value, so the adapter
	 * keeps the list instance it was built with.
	 */
	private List<DownloadingSection> downloadingSectionList;
	/**
	 * True while the list is in edit mode; passed to the model so rows are built with or without
	 * their check boxes.
	 */
	private boolean isShowDel;
	/**
	 * Ids of the checked downloads, copied from the model; null after cancelling edit mode, and
	 * delete does nothing unless it holds at least one id.
	 */
	private ArrayList<String> downloadingCheckDatas;
	private ImplDownloadService downloadService;

	@Override
	public int getLayoutId() {
		return R.layout.activity_downloading;
	}

	@Override
	public void applyResult() {

	}

	@Override
	public void setAdapter() {

	}

	@Override
	public void showDataSuccess(Object obj) {

	}

	@Override
	public void showDataError(String error) {

	}

	@Override
	protected void reloadActivity() {

	}

	@Override
	protected View injectTarget() {
		return findViewById(R.id.downloading_stateView);
	}


	@Override
	protected void initView() {
		// EventBus rejects a second registration of the same subscriber, so the check keeps
		// repeated initView calls harmless.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// Clears any select-all state left in the shared model from an earlier visit.
		DownloadModel.setDownloadingListAllChecked(false);
		setBottomData();
		downloadService = DownloadBinder.getInstance(this).getDownloadService();

	}

	/**
	 * 设置底部空闲空间的数据
	 */
	private void setBottomData() {
		//缓存空间
		long cachingSpaceNum = StorageUtils.getFolderSize(new File(Const96k.DOWNLOAD_PATH));
		// Re-read from disk on every call, so the figure follows downloads and deletions each time
		// an event arrives.
		cachingSpace.setText(StorageUtils.convertFileSize(cachingSpaceNum));

		//可用空间
		long usableSpaceNum = StorageUtils.checkStorage();
		usableSpace.setText(StorageUtils.convertFileSize(usableSpaceNum));
	}

	/**
	 * sticky = true delivers the latest DownloadMessage posted before registration at once. The
	 * message content is ignored, and any event triggers a full refresh.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void getDownloadServiceEvent(DownloadMessage downloadMessage) {
		setBottomData();
		//更新下载中的数据
		DownloadModel.getDownloadingSectionList(isShowDel);
		// 列表尚未创建时（如注册时收到粘性事件）由 initData 处理
		if (downloadingListAdapter == null) {
			// First rows to show: initData builds the adapter, and returning avoids touching the
			// null field below.
			initData();
			return;
		}
		//更新数据
		if (downloadingListAdapter.getData().size() == 0) {
			showEmptyView("没有未完成的下载数据");
		} else {
			downloadingListAdapter.notifyDataSetChanged();
		}
	}


	@Override
	protected void initData() {
		downloadingSectionList = DownloadModel.getDownloadingSectionList(isShowDel);
		// On an empty result the adapter is not created yet; the event handler calls this again
		// until downloads appear.
		if (downloadingSectionList.size() == 0) {
			showEmptyView("没有未完成的下载数据");
			// With nothing listed there is nothing to edit, so the edit button is hidden.
			downloadingEditBtn.setVisibility(View.GONE);
		} else {
			showContentView();
			downloadingEditBtn.setVisibility(View.VISIBLE);
			downloadingRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
			// Uses two layouts, one for download rows and one for section title rows. Each call
			// builds a new adapter, replacing any earlier one.
			downloadingListAdapter = new DownloadingListAdapter(R.layout.item_downloading, R.layout.item_downloading_title, downloadingSectionList);
			downloadingListAdapter.setOnItemClickListener(this);
			downloadingListAdapter.setOnDownloadingClickListener(this);
			downloadingRecyclerView.setAdapter(downloadingListAdapter);
		}
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		DownloadingNewEntity downloadingNewEntity = ((DownloadingSection) adapter.getItem(position)).t;
		// Status 3 sends a pause, statuses 2, 5, 6 and 8 send a resume, and any other status is
		// ignored. The list is not redrawn here; changes show up through getDownloadServiceEvent.
		switch (downloadingNewEntity.getStatus()) {
			case 3:
				//下载中
				downloadService.callPauseDownload(downloadingNewEntity.getDownloadId(), downloadingNewEntity.getUrl(), downloadingNewEntity.isVideo());
				break;
			case 2:
			case 5:
			case 6:
			case 8:
				//继续下载
				downloadService.callGoOnDownload(downloadingNewEntity.getDownloadId(), downloadingNewEntity.getUrl(), downloadingNewEntity.isVideo());
				break;
			default:
				break;
		}
	}

	@OnClick({R.id.my_coupon_back, R.id.downloading_edit_btn, R.id.downloading_all_ckb, R.id.downloading_del})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.my_coupon_back:
				finish();
				break;
			case R.id.downloading_edit_btn:
				// The mode is read from the button's own label, so the labels set below must stay
				// exactly "编辑" and "取消" for the toggle to work.
				if (downloadingEditBtn.getText().toString().equals("编辑")) {
					// Entering edit mode rebuilds the rows with check boxes and starts with
					// select-all unchecked.
					isShowDel = true;
					DownloadModel.getDownloadingSectionList(isShowDel);
					downloadingListAdapter.notifyDataSetChanged();
					downloadingAllCkb.setVisibility(View.VISIBLE);
					downloadingDel.setVisibility(View.VISIBLE);
					downloadingAllCkb.setChecked(false);
					downloadingEditBtn.setText("取消");
				} else if (downloadingEditBtn.getText().toString().equals("取消")) {
					// Leaving edit mode clears the model's all-checked flag and drops the local
					// selection.
					isShowDel = false;
					DownloadModel.setDownloadingListAllChecked(isShowDel);
					downloadingCheckDatas = null;
					List<DownloadingSection> list = DownloadModel.getDownloadingSectionList(isShowDel);
					if (list.size() != 0) {
						downloadingListAdapter.notifyDataSetChanged();
					}
					downloadingAllCkb.setVisibility(View.GONE);
					downloadingDel.setVisibility(View.GONE);
					downloadingEditBtn.setText("编辑");
				}
				break;
			case R.id.downloading_all_ckb:
				// A CheckBox toggles itself before its click listener runs, so isChecked already
				// reports the new state. Both branches keep edit mode on.
				if (downloadingAllCkb.isChecked()) {//选中
					downloadingAllCkb.setChecked(true);
					isShowDel = true;
					DownloadModel.setDownloadingListAllChecked(true);
					DownloadModel.getDownloadingSectionList(isShowDel);
				} else {
					downloadingAllCkb.setChecked(false);
					isShowDel = true;
					DownloadModel.setDownloadingListAllChecked(false);
					DownloadModel.getDownloadingSectionList(isShowDel);
				}
				// The selection is re-read after select-all so that delete sees every id the model
				// now marks as checked.
				downloadingCheckDatas = DownloadModel.getDownloadingCheckDatas();
				downloadingListAdapter.notifyDataSetChanged();
				break;
			case R.id.downloading_del:
				if (downloadingCheckDatas != null && !downloadingCheckDatas.isEmpty()) {
					//删除数据操做
					isShowDel = false;
					// After deleting, the list is re-fetched with isShowDel false, which also
					// leaves edit mode.
					downloadService.calldeleteDownloadInfo(downloadingCheckDatas);
					List<DownloadingSection> list = DownloadModel.getDownloadingSectionList(isShowDel);
					downloadingAllCkb.setVisibility(View.GONE);
					downloadingDel.setVisibility(View.GONE);
					// With no downloads left, the edit button is hidden. Otherwise the list is
					// redrawn and the label is set back to "编辑".
					if (list.size() == 0) {
						downloadingEditBtn.setVisibility(View.GONE);
					}else {
						downloadingListAdapter.notifyDataSetChanged();
						downloadingEditBtn.setText("编辑");
					}
				}
				break;
		}
	}

	@Override
	public void unRegisterSomething() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
			// This removes sticky events of every type on the default bus, not only
			// DownloadMessage.
			EventBus.getDefault().removeAllStickyEvents();
		}
	}

	/**
	 * Called by the adapter when one row's check box changes. Example: with 3 downloads, checking
	 * the third makes 3 == 3 and ticks select-all, and unchecking one makes 2 != 3 and clears it.
	 * setChecked does not fire the click listener, so onViewClicked is not re-entered.
	 */
	@Override
	public void checkEvent(boolean isDownloadList, String downloadId) {
		downloadService.callUpdateLocalDb(isDownloadList, downloadId);
		downloadingCheckDatas = DownloadModel.getDownloadingCheckDatas();
		if (downloadingCheckDatas.size() == DownloadModel.getDownloadingNum()) {
			downloadingAllCkb.setChecked(true);
		}else {
			downloadingAllCkb.setChecked(false);
		}

	}

	private void initDownloadingData() {

	}
}
