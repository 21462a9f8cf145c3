/*
 * Cubic easing curves, where t is the elapsed time, b the start value, c the total change and d
 * the duration.
 */
package com.rs.a3dcollage.view;

import com.rs.a3dcollage.listener.Easing;

public class Cubic implements Easing {
    @Override
    public double easeIn(double t, double b, double c, double d) {
        t /= d;
        return ((((c * t) * t) * t) + b);
    }

    @Override
    public double easeOut(double t, double b, double c, double d) {
        t = (t / d) - 1.0d;
        return (((c * (((t * t) * t) + 1.0d)) + b));
    }

    @Override
    public double easeInOut(double t, double b, double c, double d) {
        // At t = d/2 both halves give b + c/2, and t = d gives b + c.
        t /= d / 2.0d;
        if (t < 1.0d)
            return ((((((c / 2.0d) * t) * t) * t) + b));
        t -= 2.0d;
        return ((c / 2.0d) * (((t * t) * t) + 2.0d) + b);

    }
}
