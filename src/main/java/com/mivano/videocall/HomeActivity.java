/*
 * Home screen. onCreate reads ad ids and links from AdPrefsStore, then loads a banner and a native
 * ad, checks whether an update is required and fills the title text. The config object is shared
 * state read by the ad, update, title and link methods, so it must be loaded before any of them
 * runs. The start button goes through the interstitial manager before VideoCallActivity opens,
 * while the star, share and title views open the store page, a text share and a configured link.
 * Back presses open an exit dialog that can close the task or open the store page.
 */
package com.mivano.videocall;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import invitation.kinjal.kidsbirthdayinvitation.R;

public class HomeActivity extends AppCompatActivity {
    /**
     * Static flag, so every instance shares it. While it is set, the next back press is used up
     * and the flag cleared instead of showing the exit dialog.
     */
    public static boolean exitFlag = false;
    ImageView startButton;
    ImageView starButton;
    ImageView shareButton;


    private AdIdConfig config;
    private AdPrefsStore configLoader;
    TextView titleView;
    /**
     * The native ad now shown in fl_start. It is destroyed when a newer ad replaces it and in
     * onDestroy.
     */
    private UnifiedNativeAd nativeAd;

    /**
     * Requests one native ad for the config's native unit id. The result arrives later in the
     * loaded listener, which inflates R.layout.k, fills it through populateAdView and swaps it
     * into fl_start.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, config.getNativeAdId());
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd loadedAd) {
                boolean isDestroyed = false;
                // isDestroyed exists only from API 17. On older devices the check relies on
                // isFinishing and isChangingConfigurations alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    isDestroyed = HomeActivity.this.isDestroyed();
                }
                // An ad that arrives while the activity is being destroyed, finished or recreated
                // is destroyed and not kept or shown.
                if (isDestroyed || HomeActivity.this.isFinishing() || HomeActivity.this.isChangingConfigurations()) {
                    loadedAd.destroy();
                    return;
                }
                // Only one ad is held at a time. The previous one is destroyed before the
                // field is replaced.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = loadedAd;
                FrameLayout frameLayout = findViewById(R.id.fl_start);
                UnifiedNativeAdView adView =
                        (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.k, null);
                populateAdView(loadedAd, adView);
                // Clearing the container first keeps at most one ad view in fl_start when several
                // loads complete.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        AdListener adListener =
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                        // Load failures are ignored.
                    }
                };

        // Both listeners are attached before build(). loadAd then sends a single request, and its
        // outcome comes back only through those listeners.
        builder.withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * The dialog cannot be cancelled, so the user has to choose. Yes opens the link from
     * getFbNativeAdId and closes the task, and No just closes the task. The message text is the
     * config's getFbInterstitialAdId value.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Update");
        builder.setMessage(config.getFbInterstitialAdId());
        builder.setPositiveButton("Yes", (dialog, which) -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getFbNativeAdId())));
                // Runs only after startActivity succeeded. If no app handles the link, the toast
                // is shown and the activity stays open.
                finishAffinity();
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No app can open this link", Toast.LENGTH_SHORT).show();
            }

        });
        builder.setNegativeButton("No", (dialog, which) -> finishAffinity());
        builder.show();
    }

    //Open store page for the application
    private void openStorePage() {
        try {

            // Tries the Play Store app URI first. Any exception, such as no app handling market
            // links, falls back to the web store URL.
            Intent rateintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateintent);

        } catch (Exception e) {
            Intent rateintent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateintent);
        }
    }

    /**
     * Binds every asset view first, then writes the content. An asset the ad lacks is set
     * INVISIBLE, which keeps its space in the layout. The icon is the exception: it uses GONE, so
     * its space collapses.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        //Set other ad asset views in the ad view.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Like the headline, the media content is set without a null check.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        //handle various assets returned
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // When the icon exists, the drawable is set before the view is made visible, so it is not
        // shown empty.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        //Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);

        // Video lifecycle callbacks are attached only when the ad has video content. The callback only calls
        // super.
        VideoController vc = nativeAd.getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {

                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();

                }
            });
        }
    }

    /**
     * Needs titleView to be assigned first, which onCreate does just before calling this. The text
     * is the config's getAdmobOpen value.
     */
    private void showTitle() {
        titleView.setText(config.getAdmobOpen());
    }

    /**
     * Yes goes through exitApp and closes every activity of the task, No gets
     * DialogListeners.NO_OP, and the neutral "Rate Us" button goes through rateApp to
     * openStorePage.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("AAAR");
        builder.setMessage("Are you sure you want to close this App");
        builder.setPositiveButton("Yes", (dialog, which) -> exitApp(dialog, which));
        builder.setNegativeButton("No", DialogListeners.NO_OP);
        builder.setNeutralButton("Rate Us", (dialog, which) -> rateApp(dialog, which));
        builder.show();
    }

    /**
     * Builds the banner view in code with the fixed BANNER size and the config's banner unit id,
     * then adds it to banner_start. That view must be a RelativeLayout, or the cast throws
     * ClassCastException.
     */
    public void loadBannerAd() {
        View bannerContent = findViewById(R.id.banner_start);
        com.google.android.gms.ads.doubleclick.PublisherAdView adView = new com.google.android.gms.ads.doubleclick.PublisherAdView(this);
        adView.setAdSizes(AdSize.BANNER);
        adView.setAdUnitId(config.getBannerAdId());
        ((RelativeLayout) bannerContent).addView(adView);
        com.google.android.gms.ads.doubleclick.PublisherAdRequest adRequest = new com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Compares the config's getUrlOne version with the fixed current version "50", both passed
     * through parseVersion. "50" becomes 5.0, so a remote "5.1" (5.1) shows the update dialog,
     * while "5.0" or "4.9" does not. Returns true only when the dialog was shown, though onCreate
     * does not use the result.
     */
    public boolean isUpdateRequired() {
        Double version = parseVersion(config.getUrlOne());
        String currentVersion = "50";
        Double cv = parseVersion(currentVersion);
        if (cv < version) {
            showUpdateDialog();
            return true;
        }
        return false;
    }

    /**
     * Removes every dot, then puts one dot back after the first character. "1.2.3" becomes "123"
     * and then "1.23", which gives 1.23, and "10.0" becomes "1.00", which gives 1.0. A null input
     * throws NullPointerException, an empty one StringIndexOutOfBoundsException, and non-numeric
     * text NumberFormatException.
     */
    public Double parseVersion(String versionRaw) {
        String version = versionRaw.replace(".", "");
        String formatted = version.substring(0, 1) + "." + version.substring(1, version.length());
        return Double.valueOf(formatted);
    }

    /**
     * API 12 to 18 hides the navigation bar without the sticky flag. API 19 and later uses sticky
     * immersive mode, where the navigation bar reappears on a swipe and hides again. API 11 and
     * below change nothing.
     */
    public void hideSystemUi() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public void exitApp(DialogInterface dialog, int which) {
        finishAffinity();
    }

    public void rateApp(DialogInterface dialog, int which) {
        openStorePage();
    }

    /**
     * super.onBackPressed is not called in either branch, so a back press alone does not close
     * this activity; the exit dialog decides.
     */
    @Override
    public void onBackPressed() {
        if (!exitFlag) {
            showExitDialog();
        } else {
            exitFlag = false;
        }
    }

    /**
     * Releases the held native ad. An ad that arrives after this point is destroyed in the loaded
     * listener instead of being kept.
     */
    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * setContentView must come before the ad methods, which look up views, and the config must be
     * read before loadBannerAd, loadNativeAd, isUpdateRequired and showTitle, which all read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f);
        configLoader = new AdPrefsStore(this);
        config = configLoader.readAdIds();

        // The interstitial manager is set up here, before the start button's listener can call
        // show on it.
        InterstitialAdManager.getInstance().init(this);
        loadBannerAd();
        loadNativeAd();
        isUpdateRequired();
        titleView = findViewById(R.id.videocallss);
        showTitle();
        startButton = findViewById(R.id.start);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VideoCallActivity is started from the manager's onClosed callback, not directly from
                // the click.
                InterstitialAdManager.getInstance().show(new InterstitialAdManager.OnAdClosedListener() {
                    @Override
                    public void onClosed() {
                        Intent newint = new Intent(getApplicationContext(), VideoCallActivity.class);
                        startActivity(newint);
                    }
                });



            }
        });

        hideSystemUi();



        starButton = findViewById(R.id.star);
        shareButton = findViewById(R.id.share);
        // Does the same as openStorePage, but catches only ActivityNotFoundException before
        // falling back to the web URL.
        starButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

            }
        });

        // Shares plain text made of the app name and the web store link. Android picks the
        // receiving app, or asks the user to pick one.
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n\nDownload This Application\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                i.setType("text/plain");
                startActivity(i);
            }
        });

        // Opens the config's getUrlTwo link. If no app can handle it, a toast is shown instead.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getUrlTwo())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(HomeActivity.this, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Starts the Mobile Ads SDK last, after the banner and native requests above were already
        // sent. The completion callback does nothing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() { @Override public void onInitializationComplete(InitializationStatus initializationStatus) {} });
    }
}
