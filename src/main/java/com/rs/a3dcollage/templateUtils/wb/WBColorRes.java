package com.rs.a3dcollage.templateUtils.wb;


/**
 * This class supports color resources.
 *
 */
public class WBColorRes extends WBRes {
    /**
     * Written by both setters, so whichever of setColorValue or setColorID ran last decides the
     * value.
     */
    private int colorValue;

    /**
     * get the color value of the resource.
     *
     * @return color value of the resource.
     */
    public int getColorValue() {
        return colorValue;
    }
    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;

    }


    /**
     * Resolves the resource id once, at call time, so resources must be reachable then and later
     * changes are not picked up.
     */
    public void setColorID(int colorID) {
        this.colorValue = getResources().getColor(colorID);
    }
}
