package com.mivano.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: fetches the settings row from the app's server, saves it and opens the home screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AdPrefsStore store = new AdPrefsStore(this);
        store.dispatchRequest(new RequestParams(RequestType.ADID, null, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                AdConfig row = ((ApiResponse) response).getComments().get(0);
                store.saveAdIds(new AdIdConfig()
                        .setVideoAdId(row.getAdVideoId())
                        .setBannerAdId(row.getAdBannerId())
                        .setInterstitialAdId(row.getAdInterstitialId())
                        .setAdmobOpen(row.getAdOpenId())
                        .setNativeAdId(row.getAdNativeId())
                        .setFbNativeAdId(row.getFbNativeId())
                        .setUrlOne(row.getUrlOne())
                        .setUrlTwo(row.getUrlTwo())
                        .setFbInterstitialAdId(row.getFbInterstitialId())
                        .setUrl(row.getUrl())
                        .setCategory(row.getLive()));
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                finish();
            }

            @Override
            public void onFailure(String message) {
                LogUtils.showToast(SplashActivity.this, message, Toast.LENGTH_LONG);
            }
        }, null));
    }
}
