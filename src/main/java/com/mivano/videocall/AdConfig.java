/*
 * Holds one set of ad unit ids, links, an app name and a "Live" value, all as strings. Gson fills
 * them from JSON keys such as "Admob_Banner", and the object travels between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor handle the thirteen fields in one fixed
 * order, which is what lets a parcelled copy come back with every value in its own field.
 */
package com.mivano.videocall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdConfig implements Parcelable {

    @Expose
    @SerializedName("id")
    private String adAppId;
    @Expose
    @SerializedName("Admob_OPEN")
    private String adOpenId;
    @Expose
    @SerializedName("Admob_Banner")
    private String adBannerId;
    @Expose
    @SerializedName("Admob_Interstitial")
    private String adInterstitialId;
    @Expose
    @SerializedName("Admob_Video")
    private String adVideoId;
    @Expose
    @SerializedName("Admob_Native")
    private String adNativeId;
    @Expose
    @SerializedName("Fb_Native")
    private String fbNativeId;
    @Expose
    @SerializedName("URL_ONE")
    private String urlOne;
    @Expose
    @SerializedName("URL_TWO")
    private String urlTwo;
    @Expose
    @SerializedName("Fb_Interstitial")
    private String fbInterstitialId;
    @Expose
    @SerializedName("App_Name")
    private String appName;
    @Expose
    @SerializedName("Live")
    private String live;
    @Expose
    @SerializedName("Url")
    private String url;

    /**
     * Android needs this public static CREATOR to rebuild the object from a Parcel.
     * createFromParcel hands the work to the protected constructor, and newArray returns an array
     * of nulls of the requested size.
     */
    public final static Parcelable.Creator<AdConfig> CREATOR = new Creator<AdConfig>() {


        public AdConfig createFromParcel(Parcel in) {
            return new AdConfig(in);
        }

        public AdConfig[] newArray(int size) {
            return (new AdConfig[size]);
        }

    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Every field is a String, so
     * a mismatch in order would not fail with a cast error; it would put values into the wrong
     * fields. readValue gives back null where writeValue wrote null.
     */
    protected AdConfig(Parcel in) {
        this.adAppId = ((String) in.readValue((String.class.getClassLoader())));
        this.adOpenId = ((String) in.readValue((String.class.getClassLoader())));
        this.adBannerId = ((String) in.readValue((String.class.getClassLoader())));
        this.adInterstitialId = ((String) in.readValue((String.class.getClassLoader())));
        this.adVideoId = ((String) in.readValue((String.class.getClassLoader())));
        this.adNativeId = ((String) in.readValue((String.class.getClassLoader())));
        this.fbNativeId = ((String) in.readValue((String.class.getClassLoader())));
        this.urlOne = ((String) in.readValue((String.class.getClassLoader())));
        this.urlTwo = ((String) in.readValue((String.class.getClassLoader())));
        this.fbInterstitialId = ((String) in.readValue((String.class.getClassLoader())));
        this.appName = ((String) in.readValue((String.class.getClassLoader())));
        this.live = ((String) in.readValue((String.class.getClassLoader())));
        this.url = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * Gives Gson an instance to fill. Every field stays null until Gson sets it or the JSON lacks
     * its key.
     */
    public AdConfig() {
    }

    public String getAdBannerId() {
        return adBannerId;
    }


    public String getAdInterstitialId() {
        return adInterstitialId;
    }


    public String getAdNativeId() {
        return adNativeId;
    }


    public String getAdOpenId() {
        return adOpenId;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getAdVideoId() {
        return adVideoId;
    }

    public String getFbInterstitialId() {
        return fbInterstitialId;
    }

    public String getFbNativeId() {
        return fbNativeId;
    }


    public String getLive() {
        return live;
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


    /**
     * The order of these writes is the contract with the Parcel constructor. writeValue tags each
     * value with its type, so null fields are written too and read back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(adAppId);
        dest.writeValue(adOpenId);
        dest.writeValue(adBannerId);
        dest.writeValue(adInterstitialId);
        dest.writeValue(adVideoId);
        dest.writeValue(adNativeId);
        dest.writeValue(fbNativeId);
        dest.writeValue(urlOne);
        dest.writeValue(urlTwo);
        dest.writeValue(fbInterstitialId);
        dest.writeValue(appName);
        dest.writeValue(live);
        dest.writeValue(url);
    }
}
