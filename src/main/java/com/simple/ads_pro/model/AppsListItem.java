/*
 * Gson data holder for one promoted app. Each private field is filled from the JSON key named in
 * its SerializedName annotation. The Java field names can change without effect, but the
 * annotation strings must match the keys the server sends. Every value, numeric-looking ones
 * included, is kept as a String exactly as parsed, and the getters and setters do no checking or
 * conversion.
 */
package com.simple.ads_pro.model;

import com.google.gson.annotations.SerializedName;

/**
 * A promoted app of the remote settings (AppItem's lists).
 */
public class AppsListItem {

    /**
     * Declared as a String, so an id sent as a JSON number is stored in its text form.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("app_packagename")
    private String appPackagename;

    @SerializedName("app_icon")
    private String appIcon;

    @SerializedName("app_banner")
    private String appBanner;

    @SerializedName("app_description")
    private String appDescription;

    /**
     * Kept as text; any caller that compares or sorts ratings has to parse the value itself.
     */
    @SerializedName("app_rating")
    private String appRating;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppPackagename(String appPackagename) {
        this.appPackagename = appPackagename;
    }

    public String getAppPackagename() {
        return appPackagename;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppBanner(String appBanner) {
        this.appBanner = appBanner;
    }

    public String getAppBanner() {
        return appBanner;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppRating(String appRating) {
        this.appRating = appRating;
    }

    public String getAppRating() {
        return appRating;
    }
}
