/*
 * A drop-down dialog for picking a category across three linked lists: parent, child and next.
 * They are built from an AssortEntry whose entity map has key "0" for the top level, and each
 * other key is a category id whose list holds that category's children. Arguments give the window
 * offset (transX, transY), the entry, and dialogData, a previous selection path whose items 0, 1
 * and 2 are matched by subject name to re-select each level. Clicks on any list return to
 * onItemClickListener, which fills the next list, reports through OnDialogStatus and highlights
 * the remembered item.
 */
package com.talrivel.saidi.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.MyDialogParent;
import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.util.ScreenUtils;
import com.talrivel.saidi.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AssortDialog extends MyDialogParent implements SimpleRecyclerView.OnItemChooseClickListener {
    private static final String TAG = "AssortDialog";
    private OnDialogStatus status;
    private int transX;
    private int transY;
    private LinearLayout view;
    /**
     * The top-level list; replaced by the "0" entry in addData, and left empty if that key is
     * absent.
     */
    private List<AssortEntry.childAssort> data = new ArrayList<>();
    private SimpleRecyclerView parent, child, childNext;
    private AssortEntry assortEntry;
    private int parentId;
    /**
     * Id of the last second-level choice; the CHILD branch compares against it to detect that the
     * user picked a different child.
     */
    private int childId;
    private int nextId;
    private ArrayList<Parcelable> dialogData;

    public static AssortDialog newInstance(Bundle bundle) {
        AssortDialog assortDialog = new AssortDialog();
        assortDialog.setArguments(bundle);
        return assortDialog;
    }



    @Override
    public void initComponent(View view) {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        Bundle args = getArguments();
        transY = args.getInt("transY");
        transX = args.getInt("transX");
        assortEntry = args.getParcelable("data");
        dialogData = args.getParcelableArrayList("dialogData");
        parent = (SimpleRecyclerView) view.findViewById(R.id.rv_parent);
        child = (SimpleRecyclerView) view.findViewById(R.id.rv_child);
        childNext = (SimpleRecyclerView) view.findViewById(R.id.rv_next);
        View emptyView = view.findViewById(R.id.empty_view);
        parent.setOnSortClickListener(this);
        child.setOnSortClickListener(this);
        childNext.setOnSortClickListener(this);
        emptyView.setOnClickListener(v -> {
            dismiss();
        });
        setCancelable(true);
    }

    @Override
    public void initData() {
        addData();
    }

    private boolean isFirstShow=false;

    public void addData() {
        isFirstShow = true;
        // Without an entry the dialog shows a toast and leaves all three lists unfilled.
        if (assortEntry == null) {
            ToastUtil.show("数据有误", 300);
            return;
        }
        for (Map.Entry<String, List<AssortEntry.childAssort>> entry : assortEntry.getEntity().entrySet()) {
            String key = entry.getKey();
            if ("0".equals(key)) {
                data = entry.getValue();
            }
        }
        // Levels are always passed as 1 for the parent list, 2 for the child list and 3 for the
        // next list.
        parent.update(data, SimpleRecyclerView.Type.PARENT, 1);
        parent.show();
        int pos = -1;
        // Matching is by subject name and the loop does not stop at the first hit, so the last
        // equal name wins. Example: if dialogData[0] is named "Math" and it sits at index 2, pos
        // becomes 2 and parentId takes that item's id. With no match, pos stays -1 and is still
        // passed to selectPosition.
        if (dialogData != null && dialogData.size() >= 1) {
            String name = ((AssortEntry.childAssort) dialogData.get(0)).getSubjectName();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getSubjectName().equals(name)) {
                    parentId = data.get(i).getId();
                    pos = i;
                }
            }
            parent.selectPosition(pos, 1);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float scale = 1.0f;
            // A scale of 1.0 makes the dialog as wide as the screen while its height follows
            // content, until onResume resizes it.
            dialog.getWindow().setLayout((int) (scale * metrics.widthPixels), WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The window is pinned at the top-left offset and stretched to the screen bottom. Example:
        // with a screen height of 1920 and transY 300, the height becomes 1620.
        window.setGravity(Gravity.START | Gravity.TOP);
        windowParams.x = transX;
        windowParams.y = transY;
        int screenHeight = ScreenUtils.getScreenHeight(getActivity());
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = screenHeight - transY;
        windowParams.alpha = 1.0f;
        window.setAttributes(windowParams);
        // setStatusListener must be called before the dialog resumes, or onShowDialog is missed.
        if (status != null) {
            status.onShowDialog();
        }
    }

    /**
     * 对外提供一个设置监听的方法
     *
     * @param status
     */
    public void setStatusListener(OnDialogStatus status) {
        this.status = status;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissal is reported from onDestroyView, so closing by the empty view, an outside touch
        // or back all reach onDismissDialog.
        if (status != null) {
            status.onDismissDialog();
        }

    }

    @Override
    public int layoutId() {
        return R.layout.assort_dialog;
    }

    @Override
    public void unBindObject() {

    }

    @Override
    public void onItemClickListener(int position, AssortEntry.childAssort data, SimpleRecyclerView.Type type) {
        // Stays -1 unless a remembered name matches, in which case no item is pre-selected.
        int pos = -1;
        switch (type) {
            case PARENT://第一个div事件
                // Choosing a new parent empties the third list, because its contents belonged to
                // the previous child.
                childNext.clearData();
                child.update(slideData(data), SimpleRecyclerView.Type.CHILD, 2);
                child.show();
                if (status != null) {
                    status.onSendResultData(data, SimpleRecyclerView.Type.PARENT, false, position);
                }
                if (dialogData != null && dialogData.size() >= 2) {
                    String name = ((AssortEntry.childAssort) dialogData.get(1)).getSubjectName();
                    List<AssortEntry.childAssort> children = slideData(data);
                    // slideData returns null when the parent has no entry of its own, and the null
                    // guard then skips matching.
                    for (int i = 0; children != null && i < children.size(); i++) {
                        if (children.get(i).getSubjectName().equals(name)) {
                            childId = children.get(i).getId();
                            pos = i;
                        }
                    }
                }
                child.selectPosition(pos, 2);

                break;
            case CHILD://第二个div事件
                if (status != null) {
                    status.onSendResultData(data, SimpleRecyclerView.Type.CHILD, false, position);
                }
                List<AssortEntry.childAssort> list = slideData(data);
                childNext.update(list, SimpleRecyclerView.Type.NEXT, 3);
                childNext.show();
                // When a different child is chosen, dialogData is cut back to its first two items
                // so a stale third-level name is not re-selected. Example: with size 3, index 2 is
                // removed, the size-3 check below fails, and pos stays -1.
                if (childId != data.getId()) {
                    // 只保留前两级的选中记录
                    if (dialogData != null && dialogData.size() > 2) {
                        // Removes from the end so earlier indices do not shift while deleting.
                        for (int i = dialogData.size() - 1; i > 1; i--) {
                            dialogData.remove(i);
                        }
                    }
                    childId = data.getId();
                }
                if (dialogData != null && dialogData.size() >= 3) {
                    String name = ((AssortEntry.childAssort) dialogData.get(2)).getSubjectName();
                    if (slideData(data) != null) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getSubjectName().equals(name)) {
                                nextId = list.get(i).getId();
                                pos = i;
                            }
                        }
                    }
                }
                childNext.selectPosition(pos, 3);
                break;
            case NEXT://第三个div的事件
                if (status != null) {
                    status.onSendResultData(data, SimpleRecyclerView.Type.NEXT, false, position);
                }
                // The last level needs no lookup; the tapped position is highlighted directly.
                childNext.selectPosition(position, 3);
                break;
            default:
                break;
        }
    }

    /**
     * 根据分类 id 取出其子分类列表
     *
     * @param data
     * @return
     */
    private List<AssortEntry.childAssort> slideData(AssortEntry.childAssort data) {
        // The id is looked up as its decimal string, so id 15 matches key "15"; the map is scanned
        // entry by entry, and null is returned when no key matches.
        int id = data.getId();
        for (Map.Entry<String, List<AssortEntry.childAssort>> entry : assortEntry.getEntity().entrySet()) {
            String key = entry.getKey();
            if (String.valueOf(id).equals(key)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public interface OnDialogStatus {
        /**
         * The shown calls always pass false for isSelectNext and the clicked position as the last
         * argument.
         */
        void onSendResultData(AssortEntry.childAssort data, SimpleRecyclerView.Type type1, boolean isSelectNext, int type);

        void onShowDialog();

        void onDismissDialog();
    }

}
