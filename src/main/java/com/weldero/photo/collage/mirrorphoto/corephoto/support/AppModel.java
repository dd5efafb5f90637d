/*
 * Serializable data holder for one app entry: id, name, package, promo, download and logo URLs, a
 * promo flag, a category, a description, and two int ranking fields. Every field is set and read
 * only through plain getters and setters, with no checks. Unset strings stay null, the ints stay 0
 * and the flag stays false. Because it is Serializable, an instance can be placed in an Intent
 * extra or a Bundle.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.support;

import java.io.Serializable;

public class AppModel implements Serializable {
    private String appId;
    private String appName;
    private String packageName;
    private String promoUrl;
    private String downloadUrl;
    private String logoUrl;
    /**
     * The getter for this flag is isPromo() and the setter is setPromo(). Serialization uses the
     * field itself, so renaming it changes the serialized form.
     */
    private boolean isPromo;
    private String appCate;
    private String appDesc;

    /**
     * Priority and order are separate ints, both defaulting to 0. Nothing in this class sorts or
     * compares by either one.
     */
    private int priority;
    private int order;

    public String getAppCate() {
        return appCate;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getOrder() {
        return order;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPriority() {
        return priority;
    }

    public String getPromoUrl() {
        return promoUrl;
    }

    public boolean isPromo() {
        return isPromo;
    }

    public void setAppCate(String appCate) {
        this.appCate = appCate;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPromo(boolean isPromo) {
        this.isPromo = isPromo;
    }

    public void setPromoUrl(String promoUrl) {
        this.promoUrl = promoUrl;
    }
}
