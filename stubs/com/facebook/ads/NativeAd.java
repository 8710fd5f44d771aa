// Stand-in for the Facebook Audience Network SDK (not available here): an ad never fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Never loaded, so it has no assets: the getters return null and there is nothing to register. */
public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView,
            List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
