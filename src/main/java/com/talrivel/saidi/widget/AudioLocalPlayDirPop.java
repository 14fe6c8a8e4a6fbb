/*
 * Shows a full-width popup listing downloaded local audio items in an expandable vertical list.
 * The list is built from the entries passed to the constructor, or later to setDirData. Row clicks
 * come back from DownloadNewAdapter through onDirDownloadedClick and are handed unchanged to the
 * listener set with setOnDirItemClickLister. The close text dismisses the popup, and delete clicks
 * from the adapter are accepted and ignored.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.DownloadNewAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 音频播放目录pop
 * 本地
 */
public class AudioLocalPlayDirPop extends BasePopupWindow implements View.OnClickListener, DownloadNewAdapter.OnDownloadedClickListener{

    private List<MultiItemEntity> dirDatas;
    private final DownloadNewAdapter downloadNewAdapter;
    private OnDirItemClickLister listener;

    /**
     * The layout from onCreatePopupView is already reachable here through findViewById. The
     * adapter is created directly on beans, and expandAll at the end opens every group so its
     * child rows show at once.
     */
    public AudioLocalPlayDirPop(Context context, ArrayList<MultiItemEntity> beans) {
        super(context, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setAutoLocatePopup(true);
        if (dirDatas == null) {
            dirDatas = new ArrayList<>();
        } else {
            dirDatas.clear();
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.popup_audio_local_dir_recyclerView);
        TextView closePop = (TextView) findViewById(R.id.close_local_audio_pop);
        closePop.setOnClickListener(this);
        downloadNewAdapter = new DownloadNewAdapter(beans);

        downloadNewAdapter.setOnDownloadedClickListener(this);
        recyclerView.setAdapter(downloadNewAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        downloadNewAdapter.expandAll();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_local_audio_pop:
                dismiss();
                break;
        }
    }

    @Override
    public void onDirDownloadedClick(boolean isCatalog, boolean isCheckSon, int pos, String path, String url, String playerMode, String src, boolean isMt3u8) {
        listener.onDirItemClick(isCatalog,isCheckSon,pos,path,url,playerMode,src,isMt3u8);
    }

    @Override
    public void onDeleteDownloadedClick(int position) {

    }

    /**
     * Replaces the whole list rather than merging into it. It then expands again, so the new
     * groups show their children the same way the constructor's list does.
     */
    public void setDirData(ArrayList<MultiItemEntity> beans){
        downloadNewAdapter.setNewData(beans);
        downloadNewAdapter.expandAll();
    }

    public void setOnDirItemClickLister(OnDirItemClickLister listener) {
        this.listener = listener;
    }

    public interface OnDirItemClickLister {
        void onDirItemClick(boolean isCatalog, boolean isCheckSon, int pos, String path, String url, String playerMode,String src,boolean isMt3u8);
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_audio_loacl_play_dir);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public void addBrother(String s) {

    }

    @Override
    public void removeBrother(String s) {

    }

    @Override
    public void checkEvent() {

    }



}
