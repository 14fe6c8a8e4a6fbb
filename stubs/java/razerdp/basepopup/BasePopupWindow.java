package razerdp.basepopup;

// Stand-in for razerdp BasePopupWindow 1.x: a PopupWindow showing the view from onCreatePopupView.

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Context mContext;
    private final View mPopupView;
    private final View mAnimaView;
    private final InnerPopupWindow mPopupWindow;
    private final Animation mShowAnimation;
    private final Animation mExitAnimation;

    private OnDismissListener mOnDismissListener;
    private boolean mBackPressEnable = true;
    private boolean mDismissWhenTouchOutside = true;
    private boolean mAutoLocatePopup;
    private boolean mAutoShowInputMethod;
    private boolean mDismissing;
    private boolean mOutsideTouched;

    /** A popup filling the window. */
    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * onCreatePopupView, initAnimaView, initShowAnimation, initExitAnimation and
     * getClickToDismissView are called here, in that order, before the subclass constructor body.
     */
    public BasePopupWindow(Context context, int width, int height) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new InnerPopupWindow(mPopupView, width, height);
        // A background lets the window take back presses and outside touches.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE
                        || (event.getAction() == MotionEvent.ACTION_DOWN && (event.getX() < 0 || event.getY() < 0
                        || event.getX() >= v.getWidth() || event.getY() >= v.getHeight()));
                if (!outside) {
                    return false;
                }
                if (!mDismissWhenTouchOutside) {
                    // Swallowed, so it does not close the popup.
                    return true;
                }
                mOutsideTouched = true;
                return false;
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        mShowAnimation = initShowAnimation();
        mExitAnimation = initExitAnimation();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Taps on the content itself do not reach the tap-to-dismiss area behind it.
            if (mAnimaView != null && mAnimaView != dismissView && !mAnimaView.isClickable()
                    && isDescendant(mAnimaView, dismissView)) {
                mAnimaView.setClickable(true);
            }
        }
    }

    private static boolean isDescendant(View child, View ancestor) {
        ViewParent parent = child.getParent();
        while (parent != null) {
            if (parent == ancestor) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    /** The popup's content view. */
    public abstract View onCreatePopupView();

    /** The view the show and exit animations play on (may be null). */
    public abstract View initAnimaView();

    /** Played on the anima view when the popup shows (may be null). */
    protected abstract Animation initShowAnimation();

    /** Tapping this view closes the popup (may be null). */
    public abstract View getClickToDismissView();

    /** Played on the anima view before the popup closes (null: closes at once). */
    protected Animation initExitAnimation() {
        return null;
    }

    /** The field that gets focus and the keyboard when setAutoShowInputMethod(true) is set. */
    public EditText getInputView() {
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public View findViewById(int id) {
        return mPopupView.findViewById(id);
    }

    /** Inflates a layout as the popup content. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    /** A scale-in from the centre, 0 to full size. */
    protected Animation getDefaultScaleAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }

    /** A vertical move from start to end pixels over durationMillis. */
    protected Animation getTranslateAnimation(int start, int end, int durationMillis) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, start, end);
        animation.setDuration(durationMillis);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }

    /** false: the back key does not close the popup. */
    public void setBackPressEnable(boolean backPressEnable) {
        mBackPressEnable = backPressEnable;
    }

    /** false: touches outside the content do not close the popup. */
    public void setDismissWhenTouchOuside(boolean dismissWhenTouchOutside) {
        mDismissWhenTouchOutside = dismissWhenTouchOutside;
        mPopupWindow.setOutsideTouchable(dismissWhenTouchOutside);
    }

    /** true: when shown under an anchor without room below it, the popup opens above it. */
    public void setAutoLocatePopup(boolean autoLocatePopup) {
        mAutoLocatePopup = autoLocatePopup;
    }

    /** true: on show, getInputView() takes focus and the keyboard opens. */
    public void setAutoShowInputMethod(boolean autoShowInputMethod) {
        mAutoShowInputMethod = autoShowInputMethod;
        mPopupWindow.setSoftInputMode(autoShowInputMethod
                ? android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                : android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /** Shows the popup in the middle of the activity's window. */
    public void showPopupWindow() {
        if (isShowing()) {
            return;
        }
        Activity activity = findActivity(mContext);
        if (activity == null) {
            throw new IllegalStateException("BasePopupWindow needs an Activity context to show");
        }
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        afterShow();
    }

    /** Shows the popup under the anchor view (above it when auto-locate is on and there is no room). */
    public void showPopupWindow(View anchorView) {
        if (isShowing()) {
            return;
        }
        int yOffset = 0;
        if (mAutoLocatePopup) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            int screenHeight = anchorView.getResources().getDisplayMetrics().heightPixels;
            int popupHeight = measurePopupHeight(anchorView);
            int below = screenHeight - location[1] - anchorView.getHeight();
            if (popupHeight > below && location[1] >= popupHeight) {
                yOffset = -(anchorView.getHeight() + popupHeight);
            }
        }
        mPopupWindow.showAsDropDown(anchorView, 0, yOffset);
        afterShow();
    }

    private int measurePopupHeight(View anchorView) {
        int height = mPopupWindow.getHeight();
        if (height > 0) {
            return height;
        }
        int width = anchorView.getResources().getDisplayMetrics().widthPixels;
        mPopupView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return mPopupView.getMeasuredHeight();
    }

    private void afterShow() {
        mDismissing = false;
        if (mAnimaView != null && mShowAnimation != null) {
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(mShowAnimation);
        }
        final EditText inputView = getInputView();
        if (mAutoShowInputMethod && inputView != null) {
            inputView.requestFocus();
            inputView.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        }
    }

    /**
     * Closes the popup unless the dismiss listener's onBeforeDismiss answers false; with an exit
     * animation the window closes when it has played.
     */
    public void dismiss() {
        if (!isShowing() || mDismissing) {
            return;
        }
        if (mOnDismissListener != null && !mOnDismissListener.onBeforeDismiss()) {
            return;
        }
        if (mAnimaView != null && mExitAnimation != null) {
            mDismissing = true;
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(mExitAnimation);
            mAnimaView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDismissing = false;
                    mPopupWindow.closeWindow();
                }
            }, mExitAnimation.getDuration());
        } else {
            mPopupWindow.closeWindow();
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Told before the popup closes (answer false to keep it open) and after it closed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() {
            return true;
        }
    }

    /**
     * The window; its own dismiss() is what a back press or an outside touch calls, so both go
     * through BasePopupWindow.dismiss(), and a back press is ignored while back is off.
     */
    private class InnerPopupWindow extends PopupWindow {
        InnerPopupWindow(View contentView, int width, int height) {
            super(contentView, width, height);
        }

        @Override
        public void dismiss() {
            boolean byOutsideTouch = mOutsideTouched;
            mOutsideTouched = false;
            if (!byOutsideTouch && !mBackPressEnable) {
                return;
            }
            BasePopupWindow.this.dismiss();
        }

        void closeWindow() {
            super.dismiss();
        }
    }
}
