/*
 * Names the shared-preference keys that AdPrefsStore uses for each AdIdConfig field. The fields
 * are static but not final, so reassigning one changes the key for both reading and writing.
 */
package com.mivano.videocall;

public class AdConfigKeys
{


    /**
     * Holds the value of AdIdConfig's admobOpen field, not a separate app id field.
     */
    public static String appIdKey =  "APPID";
    public static String videoAdIdKey =  "VIDEOADID";
    public static String bannerAdIdKey =  "BANNERADID";
    public static String interstitialAdIdKey = "INTERSTITIALADID";
    public static String nativeAdIdKey = "NATIVEADID";
    public static String fbNativeAdIdKey = "FB_NATIVEADID";
    public static String urlOneKey = "URL_ONE";
    public static String urlTwoKey = "URL_TWO";
    public static String fbInterstitialAdIdKey = "FB_INTERSTITIALADID";
    public static String urlKey =  "URl";
    public static String categoryKey =  "CATEGORY";





}
