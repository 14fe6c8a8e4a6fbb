package com.github.florent37.viewanimator;

/* Stand-in for florent37 ViewAnimator's AnimationListener. */

import android.view.View;

/** 动画回调。 */
public interface AnimationListener {

    /** 动画开始。 */
    interface Start {
        void onStart();
    }

    /** 动画结束。 */
    interface Stop {
        void onStop();
    }

    /** custom(...) 的逐帧回调：value 为当前插值。 */
    interface Update<V extends View> {
        void update(V view, float value);
    }
}
