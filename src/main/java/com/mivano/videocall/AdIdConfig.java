/*
 * Carries the ad unit ids, URLs and category that AdPrefsStore reads from and writes to shared
 * preferences, one String field per key in AdConfigKeys. Every field starts null and stays null
 * until its setter runs. Each setter returns this, so readAdIds can fill an instance in one
 * chained expression. The getters return the stored values, and toString prints all eleven fields
 * for logging.
 */
package com.mivano.videocall;

public class AdIdConfig {
    private String videoAdId;
    private String bannerAdId;
    private String interstitialAdId;
    /**
     * Saved and read under AdConfigKeys.appIdKey rather than under a key named after this field.
     */
    private String admobOpen;
    private String nativeAdId;
    private String fbNativeAdId;
    private String urlOne;
    private String urlTwo;
    private String fbInterstitialAdId;
    private String url;
    private String category;

    /**
     * Leaves every field null. A preference that readAdIds does not find also comes back as null,
     * so callers must expect null ids.
     */
    public AdIdConfig(){

    }

    public String getAdmobOpen() {
        return admobOpen;
    }

    public String getBannerAdId() {
        return bannerAdId;
    }

    public String getCategory() {
        return category;
    }

    public String getFbInterstitialAdId() {
        return fbInterstitialAdId;
    }

    public String getFbNativeAdId() {
        return fbNativeAdId;
    }

    public String getInterstitialAdId() {
        return interstitialAdId;
    }

    public String getUrlOne() {
        return urlOne;
    }

    public String getUrlTwo() {
        return urlTwo;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoAdId() {
        return videoAdId;
    }

    public String getNativeAdId() {
        return nativeAdId;
    }


    /**
     * Like every setter here, it accepts null and returns this so calls can be chained.
     */
    public AdIdConfig setAdmobOpen(String admobOpen) {
        this.admobOpen = admobOpen;
        return this;
    }

    public AdIdConfig setBannerAdId(String bannerAdId) {
        this.bannerAdId = bannerAdId;
        return this;
    }

    public AdIdConfig setCategory(String category) {
        this.category = category;
        return this;
    }

    public AdIdConfig setFbInterstitialAdId(String fbInterstitialAdId) {
        this.fbInterstitialAdId = fbInterstitialAdId;
        return this;
    }

    public AdIdConfig setFbNativeAdId(String fbNativeAdId) {
        this.fbNativeAdId = fbNativeAdId;
        return this;
    }

    public AdIdConfig setInterstitialAdId(String interstitialAdId) {
        this.interstitialAdId = interstitialAdId;
        return this;
    }

    public AdIdConfig setUrlOne(String urlOne) {
        this.urlOne = urlOne;
        return this;
    }

    public AdIdConfig setUrlTwo(String urlTwo) {
        this.urlTwo = urlTwo;
        return this;
    }

    public AdIdConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public AdIdConfig setVideoAdId(String videoAdId) {
        this.videoAdId = videoAdId;
        return this;
    }

    public AdIdConfig setNativeAdId(String nativeAdId) {
        this.nativeAdId = nativeAdId;
        return this;
    }



    @Override
    public String toString() {
        // The printed label is "SharedPrefObjectAdId", not the class name, and fields use their
        // stored-key spellings, so log searches must use these names.
        return "SharedPrefObjectAdId{" +


                ", videoadid='" + videoAdId + '\'' +
                ", banneradid='" + bannerAdId + '\'' +
                ", intersttialadid='" + interstitialAdId + '\'' +
                ", Admob_OPEN='" + admobOpen + '\'' +
                ", nativeadid='" + nativeAdId + '\'' +
                ", Fb_Native='" + fbNativeAdId + '\'' +
                ", URL_ONE='" + urlOne + '\'' +
                ", URL_TWO='" + urlTwo + '\'' +
                ", Fb_Interstitial='" + fbInterstitialAdId + '\'' +
                ", url='" + url + '\'' +
                ", category='" + category + '}';
    }
}
