/*
 * Holds a remote configuration record that Gson fills, with each @SerializedName field taking the
 * JSON key named in its annotation: ad unit strings, status flags, a version number and promo
 * links. Two lists of AppsListItem come in through setPromoAppsListItems1 and
 * setPromoAppsListItems2. Three getters read them back in shuffled order, so those setters must
 * run before any of the list getters. The remaining members are plain accessors, and toString
 * prints the scalar fields.
 */
package com.simple.ads_pro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppItem {

    @SerializedName("app_link")
    private String appLink;

    @SerializedName("admob_inter")
    private String admobInter;

    @SerializedName("fb_banner")
    private String fbBanner;

    @SerializedName("app_version")
    private int appVersion;

    @SerializedName("ad_type")
    private String adType;

    @SerializedName("fb_reward")
    private String fbReward;

    @SerializedName("admob_native")
    private String admobNative;

    /**
     * Starts with a fixed value, so getAdmobOpenad returns it until setAdmobOpenad replaces it or
     * Gson reads an admob_openad key that overwrites it.
     */
    @SerializedName("admob_openad")
    private String admobOpenad = "ca-app-pub-3940256099942544/3419835294";

    @SerializedName("admob_aap_id")
    private String admobAapId;

    @SerializedName("other_url")
    private String otherUrl;

    @SerializedName("fb_inter")
    private String fbInter;

    @SerializedName("ad_status")
    private String adStatus;

    @SerializedName("admob_banner")
    private String admobBanner;

    @SerializedName("fb_native")
    private String fbNative;

    @SerializedName("app_status")
    private boolean appStatus;

    @SerializedName("promo_app2")
    private String promoApp2;

    @SerializedName("promo_app1")
    private String promoApp1;

    @SerializedName("admob_reward")
    private String admobReward;

    @SerializedName("id")
    private String id;

    private List<AppsListItem> appsListItems;

    private List<AppsListItem> appsListItems2;

    /**
     * Shuffles the stored list in place and returns that same instance. Each call therefore
     * reorders the very list passed to setPromoAppsListItems1, for every holder of it. If the list
     * was never set, Collections.shuffle throws NullPointerException.
     */
    public List<AppsListItem> getAppsListItems1() {
        Collections.shuffle(appsListItems);
        return appsListItems;
    }

    public void setAdmobOpenad(String openad) {
        admobOpenad = openad;
    }

    public String getAdmobOpenad() {
        return admobOpenad;
    }

    /**
     * Same in-place shuffle as getAppsListItems1, applied to the list from setPromoAppsListItems2;
     * it also needs that list set first.
     */
    public List<AppsListItem> getAppsListItems2() {
        Collections.shuffle(appsListItems2);
        return appsListItems2;

    }

    /**
     * Merges both lists into a new ArrayList and shuffles only that, so the stored lists keep
     * their order. First-list entries are added as the same objects, while each second-list entry
     * is rebuilt as a new AppsListItem. For example, three items plus two gives a five-element
     * list in which two entries are fresh copies. A null first list throws NullPointerException at
     * addAll, and a null second list throws it in the loop.
     */
    public List<AppsListItem> getAppsListItems() {
        List<AppsListItem> mListItems = new ArrayList<>();
        mListItems.addAll(appsListItems);

        for (AppsListItem mListItem2 : appsListItems2) {
            // The copy carries only the id, name, package name, icon, banner, description and
            // rating set below, so changing it does not touch the item in appsListItems2.
            AppsListItem mListItem = new AppsListItem();
            mListItem.setId(mListItem2.getId());
            mListItem.setAppName(mListItem2.getAppName());
            mListItem.setAppPackagename(mListItem2.getAppPackagename());
            mListItem.setAppIcon(mListItem2.getAppIcon());
            mListItem.setAppBanner(mListItem2.getAppBanner());
            mListItem.setAppDescription(mListItem2.getAppDescription());
            mListItem.setAppRating(mListItem2.getAppRating());
            mListItems.add(mListItem);
        }
        // Shuffling after both lists are in interleaves items from the two sources instead of
        // leaving them in two blocks.
        Collections.shuffle(mListItems);
        return mListItems;
    }


    /**
     * Keeps the reference, so later calls to getAppsListItems1 reorder this same list object.
     */
    public void setPromoAppsListItems1(List<AppsListItem> appsList) {
        this.appsListItems = appsList;
    }


    /**
     * Keeps the reference, so getAppsListItems2 later shuffles the caller's list in place.
     */
    public void setPromoAppsListItems2(List<AppsListItem> appsList) {
        this.appsListItems2 = appsList;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAdmobInter(String admobInter) {
        this.admobInter = admobInter;
    }

    public String getAdmobInter() {
        return admobInter;
    }

    public void setFbBanner(String fbBanner) {
        this.fbBanner = fbBanner;
    }

    public String getFbBanner() {
        return fbBanner;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdType() {
        return adType;
    }

    public void setFbReward(String fbReward) {
        this.fbReward = fbReward;
    }

    public String getFbReward() {
        return fbReward;
    }

    public void setAdmobNative(String admobNative) {
        this.admobNative = admobNative;
    }

    public String getAdmobNative() {
        return admobNative;
    }

    public void setAdmobAapId(String admobAapId) {
        this.admobAapId = admobAapId;
    }

    public String getAdmobAapId() {
        return admobAapId;
    }

    public void setOtherUrl(String otherUrl) {
        this.otherUrl = otherUrl;
    }

    public String getOtherUrl() {
        return otherUrl;
    }

    public void setFbInter(String fbInter) {
        this.fbInter = fbInter;
    }

    public String getFbInter() {
        return fbInter;
    }

    public void setAdStatus(String adStatus) {
        this.adStatus = adStatus;
    }

    public String getAdStatus() {
        return adStatus;
    }

    public void setAdmobBanner(String admobBanner) {
        this.admobBanner = admobBanner;
    }

    public String getAdmobBanner() {
        return admobBanner;
    }

    public void setFbNative(String fbNative) {
        this.fbNative = fbNative;
    }

    public String getFbNative() {
        return fbNative;
    }

    public void setAppStatus(boolean appStatus) {
        this.appStatus = appStatus;
    }

    public boolean isAppStatus() {
        return appStatus;
    }

    public void setPromoApp2(String promoApp2) {
        this.promoApp2 = promoApp2;
    }

    public String getPromoApp2() {
        return promoApp2;
    }

    public void setPromoApp1(String promoApp1) {
        this.promoApp1 = promoApp1;
    }

    public String getPromoApp1() {
        return promoApp1;
    }

    public void setAdmobReward(String admobReward) {
        this.admobReward = admobReward;
    }

    public String getAdmobReward() {
        return admobReward;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Prints every annotated field except admob_openad, quoting even the int version and the
     * boolean status. Neither promo list is included.
     */
    @Override
    public String toString() {
        return
                "AppItem{" +
                        "app_link = '" + appLink + '\'' +
                        ",admob_inter = '" + admobInter + '\'' +
                        ",fb_banner = '" + fbBanner + '\'' +
                        ",app_version = '" + appVersion + '\'' +
                        ",ad_type = '" + adType + '\'' +
                        ",fb_reward = '" + fbReward + '\'' +
                        ",admob_native = '" + admobNative + '\'' +
                        ",admob_aap_id = '" + admobAapId + '\'' +
                        ",other_url = '" + otherUrl + '\'' +
                        ",fb_inter = '" + fbInter + '\'' +
                        ",ad_status = '" + adStatus + '\'' +
                        ",admob_banner = '" + admobBanner + '\'' +
                        ",fb_native = '" + fbNative + '\'' +
                        ",app_status = '" + appStatus + '\'' +
                        ",promo_app2 = '" + promoApp2 + '\'' +
                        ",promo_app1 = '" + promoApp1 + '\'' +
                        ",admob_reward = '" + admobReward + '\'' +
                        ",id = '" + id + '\'' +
                        "}";
    }
}
