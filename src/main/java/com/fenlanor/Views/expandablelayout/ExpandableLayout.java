/*
 * Scales the measured height of a FrameLayout by an expansion factor to reveal or hide its
 * content. expand and collapse record the requested state and cancel any running animation. They
 * then either jump to the target or run a ValueAnimator from the current factor, so a reversal in
 * mid-animation starts where the last one stopped. Each step sets visibility and requests layout,
 * and onMeasure applies the factor.
 */
package com.fenlanor.Views.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fenlanor.Views.expandablelayout.util.FastOutSlowInInterpolator;

/**
 * A FrameLayout that shows its content by growing from height 0 to its full height (expand) and
 * hides it by shrinking back (collapse). It starts collapsed, and is GONE while fully collapsed.
 */
public class ExpandableLayout extends FrameLayout {

    /**
     * Animation length in milliseconds.
     */
    private static final int DURATION = 300;

    /**
     * 0 = collapsed, 1 = expanded; the measured height is the content's height times this.
     */
    private float expansion;
    private boolean expanded;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    private void setExpanded(boolean expand, boolean animate) {
        // expanded reports the requested state at once, even while the animation is still running.
        expanded = expand;
        if (animator != null) {
            // Cancelling first stops an old animator from writing its values over the new one.
            animator.cancel();
        }
        float target = expand ? 1f : 0f;
        if (!animate) {
            setExpansion(target);
            return;
        }
        // Starting from the current value keeps the motion smooth: if collapse interrupts an
        // expand at 0.4, the animation runs from 0.4 down to 0 rather than jumping.
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setExpansion((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setExpansion(float value) {
        expansion = value;
        // Only exactly 0 hides the view; any positive value makes it VISIBLE so it is measured and
        // drawn.
        setVisibility(value == 0f ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured at full size first, and then only the reported height is scaled:
        // content 200 px tall at expansion 0.25 reports round(50.0) = 50 px.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
