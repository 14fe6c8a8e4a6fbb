/*
 * Base for dialog fragments that subclasses configure through hook methods: a layout id, a theme,
 * an entry animation, and whether touching outside or pressing back closes the dialog. onCreate
 * applies the theme with no title bar, and onCreateDialog builds a Dialog whose back press
 * consults onKeyBack. onCreateView makes the window transparent, applies the animation and
 * gravity, inflates the layout and binds its views with ButterKnife. onViewCreated then runs
 * initComponent before applying the outside-touch setting, and onDestroyView releases the binding.
 */
package com.talrivel.saidi.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrivel.saidi.R;

/**
 * 说明：DailogFragment基类
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * 默认动画
     */
    protected final static int ANIMATION_DEFAULT = 0;
    /**
     * 顶部弹出
     */
    protected static final int ANIMATION_TOP = 1;
    /**
     * 底部弹出
     */
    protected static final int ANIMATION_BOTTOM = 2;
    /**
     * 默认样式
     */
    protected static final int STYLE_DEFAULT = 0;
    /**
     * Binding returned by ButterKnife in onCreateView and released in onDestroyView, so it is only
     * set between those two callbacks.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass hook setStyle() returning STYLE_DEFAULT (0) picks BaseDialogTheme; any
        // other value is used as the theme resource id. This runs in onCreate, before
        // onCreateDialog, so that getTheme() already returns the chosen theme when the Dialog is
        // built.
        setStyle(DialogFragment.STYLE_NO_TITLE, setStyle() == STYLE_DEFAULT ? R.style.BaseDialogTheme : setStyle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is the Dialog from onCreateDialog, which runs before onCreateView; when its
        // window is null the window setup is skipped but the layout is still inflated.
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background means only the inflated layout's own drawing is
            // visible, not the theme's default window background.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            //添加动画
            switch (setAnimation()) {
                // ANIMATION_DEFAULT keeps the theme's animation and gravity; any value other than
                // the three constants also leaves the window unchanged.
                case ANIMATION_DEFAULT:
                    break;
                case ANIMATION_TOP:
                    window.setWindowAnimations(R.style.TopAnimationsDialogTheme);
                    // Gravity is written straight into the window attributes, so the dialog sits
                    // at the top edge where the top slide-in style starts.
                    window.getAttributes().gravity = Gravity.TOP;
                    break;
                case ANIMATION_BOTTOM:
                    window.setWindowAnimations(R.style.BottomAnimationsDialogTheme);
                    window.getAttributes().gravity = Gravity.BOTTOM;
                    break;
            }

        }
        // setContentView() must return a valid layout id; attachToRoot is false because the dialog
        // attaches the returned view itself.
        View view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initComponent(view, savedInstanceState);
        // Applied after initComponent, each time the view is created, using the subclass's
        // setCanceledOnTouchOutside() answer.
        getDialog().setCanceledOnTouchOutside(setCanceledOnTouchOutside());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() != null) {
            // getTheme() returns the style set in onCreate, so this Dialog uses BaseDialogTheme or
            // the subclass theme.
            return new Dialog(getActivity(), getTheme()) {
                @Override
                public void onBackPressed() {
                    // Back closes the dialog only when onKeyBack() returns true; otherwise the
                    // press is consumed and the dialog stays. dismissAllowingStateLoss does not
                    // throw if the activity state was already saved.
                    if (onKeyBack()) {
                        dismissAllowingStateLoss();
                    }
                }
            };
        } else {
            // Without an attached activity, the default DialogFragment dialog is used, and its
            // back press does not consult onKeyBack.
            return super.onCreateDialog(savedInstanceState);
        }
    }

    public void cancel() {
        // Dismisses only while the hosting activity exists, is not finishing and the fragment is
        // visible; otherwise it does nothing, so repeated calls are harmless.
        if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * 设置布局
     *
     * @return int
     */
    protected abstract int setContentView();

    /**
     * 初始化数据
     *
     * @param view
     * @param savedInstanceState
     */
    protected abstract void initComponent(View view, Bundle savedInstanceState);

    /**
     * 是否触摸屏幕之外可关闭dialog，默认触摸外部可关闭
     *
     * @return boolean
     */
    protected boolean setCanceledOnTouchOutside() {
        return true;
    }

    /**
     * 是否可回退dialog,默认可以
     *
     * @return
     */
    protected boolean onKeyBack() {
        return true;
    }

    /**
     * 设置dialog的样式，返回 { #STYLE_DEFAULT } 时使用默认主题
     *
     * @return int
     */
    protected int setStyle() {
        return STYLE_DEFAULT;
    }

    /**
     * 设置动画
     * { #ANIMATION_DEFAULT }
     * { #ANIMATION_TOP }
     * { #ANIMATION_BOTTOM }
     *
     * @return
     */
    protected int setAnimation() {
        return ANIMATION_DEFAULT;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
