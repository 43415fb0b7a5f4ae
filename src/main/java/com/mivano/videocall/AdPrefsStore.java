/*
 * Keeps ad configuration in the app's private shared preferences and sends server requests.
 * readAdIds and saveAdIds map each AdIdConfig field to its AdConfigKeys entry in both directions,
 * so a config that is saved and then read back returns the same values. dispatchRequest turns a
 * RequestParams into a ContentRequest, picking the URL and a progress message from the request
 * type. Building that request starts the network call or the download at once.
 */
package com.mivano.videocall;

import android.content.Context;
import android.content.SharedPreferences;

import invitation.kinjal.kidsbirthdayinvitation.R;

public class AdPrefsStore {
    private SharedPreferences defaultPrefs;
    private Context context;
    private SharedPreferences prefs;

    /**
     * Both preference fields open the file named by the app_name string in private mode. The read
     * and write methods both go through prefs.
     */
    public AdPrefsStore(Context context) {
        this.context = context;
        defaultPrefs = context.getSharedPreferences(LogUtils.getString(context,R.string.app_name), Context.MODE_PRIVATE);
        prefs = context.getSharedPreferences(LogUtils.getString(context,R.string.app_name),Context.MODE_PRIVATE);


    }




    /**
     * A key that was never written comes back as null, so on a fresh install every field of the
     * returned config is null. The app id key fills admobOpen.
     */
    public AdIdConfig readAdIds() {
        return new AdIdConfig().
                setVideoAdId(prefs.getString(AdConfigKeys.videoAdIdKey, null)).
        setBannerAdId(prefs.getString(AdConfigKeys.bannerAdIdKey, null)).
        setInterstitialAdId(prefs.getString(AdConfigKeys.interstitialAdIdKey, null)).
        setAdmobOpen(prefs.getString(AdConfigKeys.appIdKey, null)).
        setNativeAdId(prefs.getString(AdConfigKeys.nativeAdIdKey, null)).
        setFbNativeAdId(prefs.getString(AdConfigKeys.fbNativeAdIdKey, null)).
        setUrlOne(prefs.getString(AdConfigKeys.urlOneKey, null)).
        setUrlTwo(prefs.getString(AdConfigKeys.urlTwoKey, null)).
        setFbInterstitialAdId(prefs.getString(AdConfigKeys.fbInterstitialAdIdKey, null)).
        setUrl(prefs.getString(AdConfigKeys.urlKey, null)).
        setCategory(prefs.getString(AdConfigKeys.categoryKey, null));
    }

    /**
     * Passing null as a value removes that key, so saving a partial config deletes the keys it
     * leaves empty. commit writes synchronously on the calling thread, and its boolean result is
     * ignored.
     */
    public void saveAdIds(AdIdConfig adIdConfig) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(AdConfigKeys.videoAdIdKey, adIdConfig.getVideoAdId());
        editor.putString(AdConfigKeys.bannerAdIdKey, adIdConfig.getBannerAdId());
        editor.putString(AdConfigKeys.interstitialAdIdKey,adIdConfig.getInterstitialAdId());
        editor.putString(AdConfigKeys.appIdKey, adIdConfig.getAdmobOpen());
        editor.putString(AdConfigKeys.nativeAdIdKey,adIdConfig.getNativeAdId());
        editor.putString(AdConfigKeys.fbNativeAdIdKey, adIdConfig.getFbNativeAdId());
        editor.putString(AdConfigKeys.urlOneKey, adIdConfig.getUrlOne());
        editor.putString(AdConfigKeys.urlTwoKey, adIdConfig.getUrlTwo());
        editor.putString(AdConfigKeys.fbInterstitialAdIdKey, adIdConfig.getFbInterstitialAdId());
        editor.putString(AdConfigKeys.urlKey, adIdConfig.getUrl());
        editor.putString(AdConfigKeys.categoryKey, adIdConfig.getCategory());

        editor.commit();
    }

    /**
     * The method is always POST. Each handled type sets url and a message resource, and the
     * message text becomes the request subject. The data string is passed as the file name, which
     * ContentRequest uses as the fetch payload or, for downloads, as the saved file name.
     */
    public void dispatchRequest(RequestParams requestParams) {

        // These are the starting values. messageResId is read only when a branch below has set
        // url.
        int messageResId = R.string.loading;
        String subject = null;
        RequestType requestType = null;
        String method = HttpMethod.POST.name();
        String url = null;

        if(requestParams.getType()==RequestType.HOME || requestParams.getType()==RequestType.CATEGORY || requestParams.getType()==RequestType.CATEGORY_WALLPAPERS
        || requestParams.getType()==RequestType.FAVOURITES
        ){
            url = ApiUrls.moneyHomeUrl;
            messageResId = R.string.loading;
        }else if(requestParams.getType()==RequestType.DELETE_FAVOURITES){
            url = ApiUrls.moneyHomeUrl;
            messageResId = R.string.delete;
        }else if(requestParams.getType()==RequestType.ADD_FAVOURITES){
            url = ApiUrls.moneyHomeUrl;
            messageResId = R.string.adding_favourites;
        }
        else if(requestParams.getType() == RequestType.DOWNLOAD){
            // The data string is appended to the base URL with no separator, so it must carry any
            // path or query text itself. The same string also names the saved file.
            url = ApiUrls.moneyHomeUrl+requestParams.getData();
            messageResId = R.string.loading;
        }
        else if(requestParams.getType() ==RequestType.COMMENTS || requestParams.getType()==RequestType.ADID  || requestParams.getType()==RequestType.PACKEGE ||
                  requestParams.getType()==RequestType.APPLIST
                || requestParams.getType()==RequestType.GETREFFRAL
                || requestParams.getType()==RequestType.GETTRANSECTION ){
            url = ApiUrls.moneyHomeUrl;
            messageResId = R.string.loading;
        }else if (requestParams.getType()==RequestType.ADD_COMMENTS) {
            url = ApiUrls.moneyHomeUrl;
            messageResId = R.string.add_comment;
        }else if(requestParams.getType() == RequestType.UPDATE_PROFILE){
            url = ApiUrls.moneyHomeUrl;
            messageResId = R.string.updating;
        }
        else if(requestParams.getType() == RequestType.UPDATE_COINS){
            url = ApiUrls.moneyHomeUrl;
            messageResId = R.string.coins;
        }
        else if(requestParams.getType() == RequestType.LOGIN){
            url = ApiUrls.moneyHomeUrl;
            messageResId = R.string.login;
        }
        else if(requestParams.getType() == RequestType.REGISTER){
            url = ApiUrls.moneyHomeUrl;
            messageResId = R.string.register;
        }
        else if(requestParams.getType() == RequestType.REGISTER_REDEEM_USER){
            url = ApiUrls.moneyHomeUrl;
            messageResId = R.string.redeem;
        }
        else if(requestParams.getType() == RequestType.FORGOT || requestParams.getType()==RequestType.SEARCH){
            url = ApiUrls.moneyHomeUrl;
            messageResId = R.string.reset;
        }

        // unhandled types are sent without url, subject or type
        if(url != null){
            subject = LogUtils.getString(context, messageResId);
            requestType = requestParams.getType();
        }

        // The built object is discarded because the ContentRequest constructor starts the work
        // itself. isLoaded feeds the forced flag. getResponse becomes extra, which a finished
        // download hands back to onComplete. ContentRequest treats a null requestType as a fetch.
        new ContentRequest.RequestBuilder().
                setContext(context).
                setSubject(subject).
                setUrl(url).
                setMethod(method).
                setFileName(requestParams.getData()).
                setCallback(requestParams.getCallback()).
                setForced(requestParams.isLoaded()).
                setNoInternetListener(requestParams.getNoInternetListener()).
                setProgressListener(requestParams.getProgressListener()).
                setExtra(requestParams.getResponse()).
                setRequestType(requestType).
                build();
    }
}
