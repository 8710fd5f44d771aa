// Stand-in for the Facebook Audience Network SDK (not available here): an ad never fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_100
    }

    /** Only reached after a load succeeds, which never happens: an empty view. */
    public static View render(Context context, NativeBannerAd ad, Type type,
            NativeAdViewAttributes attributes) {
        return new FrameLayout(context);
    }
}
