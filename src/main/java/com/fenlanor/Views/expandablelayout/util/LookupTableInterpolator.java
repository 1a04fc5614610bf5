/*
 * Turns animation progress into a value by linear interpolation between neighbouring entries of an
 * evenly spaced sample table. Inputs at or beyond 0 and 1 return exactly 0 and 1, whatever the
 * table ends hold.
 */
package com.fenlanor.Views.expandablelayout.util;

import android.view.animation.Interpolator;

 abstract class LookupTableInterpolator implements Interpolator {

    private final float mStepSize;
    private final float[] mValues;

    public LookupTableInterpolator(float[] values) {
        mValues = values;
        // The step is the input distance between adjacent samples, so the table needs at least two
        // values for it to be finite.
        mStepSize = 1f / (mValues.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // The min keeps position + 1 inside the array. For example, with 5 values the step is
        // 0.25; an input of 0.6 gives position 2, quantized 0.5 and weight 0.4, so the result is
        // values[2] + 0.4 × (values[3] − values[2]).
        int position = Math.min((int) (input * (mValues.length - 1)),
                mValues.length - 2);

        float quantized = position * mStepSize;
        float difference = input - quantized;
        float weight = difference / mStepSize;

        return mValues[position] + weight * (mValues[position + 1] - mValues[position]);
    }
}
