/*
 * Keeps one process-wide interstitial ad loaded and shows it on request. init must run first: it
 * reads the interstitial unit id from AdPrefsStore, creates the ad and starts loading. Before
 * init, loadAd does nothing and show calls the listener straight away. After each close the next
 * ad is preloaded, and a failed load is retried once automatically.
 */
package com.mivano.videocall;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdManager {


    private static InterstitialAdManager instance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static InterstitialAdManager getInstance(){
        if(instance==null)
            instance = new InterstitialAdManager();
        return instance;
    }
    private InterstitialAd interstitialAd;
    private AdPrefsStore prefsStore;
    private AdIdConfig adIdConfig;
    private OnAdClosedListener closeListener;
    /**
     * Set after the first automatic retry. A successful show clears it, which allows one more
     * automatic retry later.
     */
    private boolean loadFailed = false;

    public boolean isLoaded(){
        return interstitialAd!=null && interstitialAd.isLoaded();
    }

    public void init(Context context){

        prefsStore = new AdPrefsStore(context);
        adIdConfig = prefsStore.readAdIds();
        String adId = adIdConfig.getInterstitialAdId();
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adId);
        AdRequest.Builder builder = new AdRequest.Builder();
        // The listener is attached only after this first load starts. The loadAd call at the end
        // of init returns early while this load is still in progress.
        interstitialAd.loadAd(builder.build());
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("interstitialAd", "is onAdClosed");
                if(closeListener!=null)
                    closeListener.onClosed();
                loadAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("interstitialAd", "is onAdFailedToLoad");
                String result = "";
                // retry only once until the next successful show
                if(!loadFailed){
                    loadFailed= true;
                    loadAd();
                    result = "false one time load";
                }
                else{
                    result = "true no more load";
                }
                Log.e("interstitialAd", result);

            }

            @Override
            public void onAdLoaded() {
                Log.e("interstitialAd", "is onAdLoaded");
                super.onAdLoaded();
            }
        });
        loadAd();
    }

    public void loadAd(){
        // Returns early if init has not run, a request is pending or an ad is ready, so repeated
        // calls never stack requests.
        if(interstitialAd == null || interstitialAd.isLoading() ||interstitialAd.isLoaded())
            return;
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        Log.e("interstitialAd", "is loding");
    }

    public interface OnAdClosedListener{
        void onClosed();
    }
    public void show(OnAdClosedListener listener){

        if(isLoaded()){
            loadFailed = false;
            closeListener = listener;
            interstitialAd.show();
        }
        else {
            loadAd();
            // With no ad ready, the listener is called at once so the caller can continue; it must
            // not be null here.
            listener.onClosed();
        }

    }
}
