package com.obrinex.ez.scanner.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's small wrapper around one full-screen ad: it loads the ad once its unit id is given,
 * answers whether it has loaded, and shows it.
 */
public class InterstitialAdManager {
    private final InterstitialAd interstitialAd;
    private AdCallback adCallback;

    public InterstitialAdManager(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
    }

    /**
     * Sets the unit id and starts loading the ad.
     */
    public void setAdUnitId(String adUnitId) {
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    public boolean isAdLoaded() {
        return interstitialAd.isLoaded();
    }

    public void showAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
