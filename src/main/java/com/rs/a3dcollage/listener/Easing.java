/*
 * Easing contract with in, out and in-out variants, each taking elapsed time, start value, end
 * value and total duration, and returning a double.
 */
package com.rs.a3dcollage.listener;

public interface Easing {
    public double easeInOut(double time, double startValue, double endValue,
                            double duration);

    public double easeIn(double time, double startValue, double endValue,
                         double duration);

    public double easeOut(double time, double startValue, double endValue,
                          double duration);
}
