// Stand-in for Google Mobile Ads (an ad service that is not rebuilt here): no network, no real ads.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
