/*
 * An immutable value for one share button: the constructor fixes all four fields.
 */
package com.rs.a3dcollage.templatemodel;

/**
 * One share target of the result screen: its id, icon, title and the app package it aims at.
 */
public class ShareTarget {
    private final int id;
    private final int icon;
    private final String title;
    private final String packageName;

    public ShareTarget(int id, int icon, String title, String packageName) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.packageName = packageName;
    }

    /** The icon's drawable id. */
    public int getIcon() {
        return icon;
    }

    /** The share id. */
    public int getId() {
        return id;
    }

    /** The title shown under the icon. */
    public String getTitle() {
        return title;
    }
}
