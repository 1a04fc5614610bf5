/*
 * Builds the easing table of the expand animation, computed once and shared by every instance.
 */
package com.fenlanor.Views.expandablelayout.util;

/**
 * Material "fast out, slow in" curve: the cubic bezier (0.4, 0) (0.2, 1), sampled into a lookup
 * table of 201 values once, when the class loads.
 */
public class FastOutSlowInInterpolator extends LookupTableInterpolator {

    /**
     * 201 samples give 200 intervals, so the table entries are 0.005 apart in x.
     */
    private static final float[] VALUES = sample(201);

    public FastOutSlowInInterpolator() {
        super(VALUES);
    }

    /**
     * For each x evenly spaced on 0..1, finds the bezier parameter t with x(t) = x by bisection
     * (x(t) rises with t) and keeps y(t).
     */
    private static float[] sample(int count) {
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            double x = (double) i / (count - 1), low = 0, high = 1, t = x;
            // Thirty halvings shrink the search interval to 2^-30, about 1e-9, finer than the
            // float that is stored.
            for (int step = 0; step < 30; step++) {
                t = (low + high) / 2;
                // 0.4 and 0.2 are the control points' x coordinates; their y coordinates, 0 and 1,
                // are used below at the t that was found.
                if (bezier(t, 0.4, 0.2) < x) low = t;
                else high = t;
            }
            values[i] = (float) bezier(t, 0, 1);
        }
        return values;
    }

    /**
     * One coordinate of a cubic bezier from 0 to 1 with control points p1 and p2.
     */
    private static double bezier(double t, double p1, double p2) {
        double u = 1 - t;
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }
}
