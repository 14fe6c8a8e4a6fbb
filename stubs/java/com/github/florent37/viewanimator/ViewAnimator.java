package com.github.florent37.viewanimator;

/* Stand-in for florent37 ViewAnimator: chained property animations on one view. */

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewAnimator.animate(view).translationY(..).alpha(..).custom(..).duration(..).start()：
 * 所有属性动画同时播放。
 */
public class ViewAnimator {

    private final View view;
    private final List<Animator> animators = new ArrayList<>();
    private long duration = 300;
    private Interpolator interpolator;
    private AnimationListener.Start startListener;
    private AnimationListener.Stop stopListener;
    private AnimatorSet animatorSet;

    private ViewAnimator(View view) {
        this.view = view;
    }

    /**
     * Each call here builds one independent set of animations for a single view and returns this
     * class itself. The library's animate takes one or more views and returns a builder that can
     * chain further views or later steps through andAnimate and thenAnimate.
     */
    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator translationY(float... y) {
        animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, y));
        return this;
    }

    public ViewAnimator alpha(float... alpha) {
        animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, alpha));
        return this;
    }

    /** 在 values 之间插值，每帧把当前值交给 update。 */
    @SuppressWarnings("unchecked")
    public ViewAnimator custom(final AnimationListener.Update update, float... values) {
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                update.update(view, (Float) animation.getAnimatedValue());
            }
        });
        animators.add(animator);
        return this;
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ViewAnimator onStart(AnimationListener.Start startListener) {
        this.startListener = startListener;
        return this;
    }

    public ViewAnimator onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    public ViewAnimator start() {
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(duration);
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) {
                    startListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        });
        animatorSet.start();
        return this;
    }
}
