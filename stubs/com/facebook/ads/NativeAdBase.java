// Stand-in for the Facebook Audience Network SDK (not available here): an ad never fills.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private NativeAdListener adListener;

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    /** Answers later on the main thread, as the network would, always with a no-fill error. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onError(this, new AdError("No fill"));
            }
        });
    }
}
