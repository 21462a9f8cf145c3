/*
 * Immutable record of an index, a count and a name.
 */
package com.rs.a3dcollage.templatemodel;

public class ItemInfo {
    private int index;
    private String name = "";
    private int count;

    /**
     * The name field is filled from the url argument, and the zip argument is not stored.
     */
    public ItemInfo(int index, int count, String url, String zip) {
        this.index = index;
        this.count = count;
        this.name = url;
    }

    public int getCount() {
        return this.count;
    }

    public int getIndex() {
        return this.index;
    }

    public String getName() {
        return this.name;
    }
}
