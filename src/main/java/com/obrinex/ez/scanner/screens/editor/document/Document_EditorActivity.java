/*
 * Shows one document page so the user can crop, rotate, share or delete it. The page arrives as a
 * sticky ImageCarrier on the EventBus, which is delivered once onStart registers the activity. The
 * presenter then loads its bitmap, and displayBitmap keeps that bitmap as currentBitmap for later
 * rotation. Later changes come back as sticky BitmapHolder or ImageReplacedEvent events, and each
 * handler clears all sticky events after use so that a later registration does not replay them.
 * onCreate chooses the ads: a com.facebook.ads native banner first, then an AdMob unified native
 * ad if that fails.
 */
package com.obrinex.ez.scanner.screens.editor.document;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.analytics.AnalyticsEvents;
import com.obrinex.ez.scanner.dialog.BaseActivity;
import com.obrinex.ez.scanner.di.component.ActivityInjector;
import com.obrinex.ez.scanner.holder.BitmapHolder;
import com.obrinex.ez.scanner.holder.ImageReplacedEvent;
import com.obrinex.ez.scanner.holder.ImageCarrier;
import com.obrinex.ez.scanner.holder.ImageHolder;
import com.obrinex.ez.scanner.model.Image;
import com.obrinex.ez.scanner.screens.detect.DetectPhotoActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Document_EditorActivity extends BaseActivity implements DocumentEditorView {

    /**
     * Kept in a field so that the listener's onAdLoaded can render this same ad.
     */
    NativeBannerAd nativeBannerAd;
    /**
     * Shown while the native banner is requested, and hidden again if it fails.
     */
    RelativeLayout fbAdLayout;
    RelativeLayout nativeAdContainer;
    LinearLayout fbAdContainer;
    /**
     * Made visible only when the native banner fails, just before initAds runs.
     */
    LinearLayout fallbackAdContainer;
    /**
     * Looked up in bindAdViews and hidden once a unified ad has loaded.
     */
    TextView adLabel;
    LinearLayout backgroundLayout;
    /**
     * Hidden once the native banner has loaded.
     */
    TextView sponsoredLabel;

    /**
     * Starts hidden in bindAdViews and swaps places with emptyAdsView when a unified ad loads.
     */
    public UnifiedNativeAdView unifiedAdView;
    public LinearLayout emptyAdsView;
    /**
     * Kept as a field so that the failure listener can reach the loader.
     */
    public AdLoader adLoader;
    @BindView(R.id.btn_option)
    View btnOption;
    @BindView(R.id.btn_crop)
    View btnCrop;
    @BindView(R.id.img_preview)
    ImageView imgPreview;

    /**
     * The bitmap last passed to displayBitmap; rotation starts from it, so it must be set before
     * the rotate button is used.
     */
    private Bitmap currentBitmap;
    /**
     * Set only by onDocumentImageEvent; share, delete, crop and closeEditor all pass it on.
     */
    private Image currentImage;

    /**
     * Package-private so that DocumentEditorInjector.injectPresenter can assign it; it must be set
     * before attachPresenter, which dereferences it.
     */
    DocumentEditorPresenter presenter;

    /**
     * Logs the page-shown event, then attaches this view so the presenter can call showBitmap and
     * closeEditor.
     */
    @Override
    public void attachPresenter() {
        analytics.logEvent(AnalyticsEvents.pageShown());
        presenter.attachView(this);
    }

    /**
     * Registers the headline, body, call-to-action and icon views as the ad's asset views, which
     * populateAdView later casts and fills; the empty placeholder stays visible until an ad
     * arrives.
     */
    private void bindAdViews() {
        unifiedAdView = findViewById(R.id.ad_view);
        emptyAdsView = findViewById(R.id.ivEmptyAdsView);
        adLabel = findViewById(R.id.sf_ads);
        unifiedAdView.setVisibility(View.GONE);
        emptyAdsView.setVisibility(View.VISIBLE);

        unifiedAdView.setHeadlineView(unifiedAdView.findViewById(R.id.ad_headline));
        unifiedAdView.setBodyView(unifiedAdView.findViewById(R.id.ad_body));
        unifiedAdView.setCallToActionView(unifiedAdView.findViewById(R.id.ad_call_to_action));
        unifiedAdView.setIconView(unifiedAdView.findViewById(R.id.ad_icon));
    }

    /**
     * On this AdMob path the views must be bound before loading, because the load callback writes
     * into them.
     */
    private void initAds() {
        bindAdViews();
        loadUnifiedAd();
    }

    private void loadUnifiedAd() {
        // Requests one ad (the count 1 below) with a default AdRequest and the unit id from
        // resources; on success the placeholder and label are hidden and the ad view is shown
        // before it is filled.
        adLoader = new AdLoader.Builder(this, getString(R.string.ad_unit_id_native))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        unifiedAdView.setVisibility(View.VISIBLE);
                        emptyAdsView.setVisibility(View.GONE);
                        adLabel.setVisibility(View.GONE);
                        populateAdView(unifiedNativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        adLoader.isLoading();
                    }
                }).build();
        adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }

    /**
     * The casts rely on the asset views being TextViews and an ImageView. The icon is optional, so
     * a missing icon hides its view, and setNativeAd runs last, after every asset is filled.
     */
    private void populateAdView(UnifiedNativeAd nativeAd) {
        ((TextView) unifiedAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedAdView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) unifiedAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            unifiedAdView.getIconView().setVisibility(View.GONE);
            unifiedAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedAdView.getIconView()).setImageDrawable(icon.getDrawable());
            unifiedAdView.getIconView().setVisibility(View.VISIBLE);
        }
        unifiedAdView.setNativeAd(nativeAd);
    }

    @Override
    public void detachPresenter() {
        presenter.detachView();
    }

    @Override
    public void injectComponent(ActivityInjector acInjector) {
        // Delegates to the ActivityInjector for this screen.
        acInjector.injectDocumentEditorActivity(this);
    }

    /**
     * Finishes first, then posts a sticky ImageHolder with the current image, so a screen that
     * registers later still receives it.
     */
    @Override
    public void closeEditor() {
        finish();
        EventBus.getDefault().postSticky(new ImageHolder(this.currentImage));
    }

    /**
     * Returns true for every item, which marks the click as handled even for ids it does not
     * match.
     */
    public boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.btn_share:
                analytics.logEvent(AnalyticsEvents.pageMoreShareClicked());
                presenter.shareImage(currentImage);
                break;
            case R.id.btn_delete:
                analytics.logEvent(AnalyticsEvents.pageMoreDeleteClicked());
                presenter.deleteImage(currentImage);
                break;
        }
        return true;
    }

    @Override
    public void showBitmap(Bitmap bm) {
        displayBitmap(bm);
    }

    @Subscribe(sticky = true)
    public void onCloseEditorDocumentEvent(ImageReplacedEvent event) {
        finish();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe(sticky = true)
    public void onUpdateImageEvent(BitmapHolder event) {
        Bitmap bm = event.getBitmap();
        displayBitmap(bm);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Both Glide caches are skipped, so each call shows the bitmap it was given rather than a
     * cached earlier result for this view.
     */
    private void displayBitmap(Bitmap bm) {
        this.currentBitmap = bm;
        Glide.with(this)
                .load(bm)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imgPreview);
    }

    @OnClick({R.id.btn_back, R.id.btn_crop, R.id.btn_option, R.id.btn_rotate})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_back:
                analytics.logEvent(AnalyticsEvents.pageBackClicked());
                finish();
                break;
            case R.id.btn_crop:
                analytics.logEvent(AnalyticsEvents.pageCropClicked());
                startActivity(new Intent(this, DetectPhotoActivity.class));
                // Unregisters this activity before the sticky ImageCarrier is posted, so that its
                // own onDocumentImageEvent does not consume that event, meant for
                // DetectPhotoActivity, and clear it.
                onStop();
                EventBus.getDefault().postSticky(new ImageCarrier(currentImage));
                break;
            case R.id.btn_rotate:
                // Rotation starts from a bitmap created from currentBitmap, with 90 as the angle;
                // the shown image changes only when a new bitmap reaches displayBitmap.
                Bitmap b = Bitmap.createBitmap(currentBitmap);
                presenter.rotateBitmap(b, 90);
                break;
            case R.id.btn_option:
                analytics.logEvent(AnalyticsEvents.pageMoreClicked());
                analytics.logEvent(AnalyticsEvents.pageMoreShown());
                // Logs both the click and the menu being shown, then anchors a popup on btnOption
                // whose items go to handleMenuItem.
                PopupMenu popup = new PopupMenu(this, btnOption);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_photo, popup.getMenu());
                popup.setOnMenuItemClickListener(this::handleMenuItem);
                popup.show();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.document_editor_activity;
    }

    @Override
    public void onStart() {
        // Registering here delivers any pending sticky ImageCarrier, BitmapHolder or
        // ImageReplacedEvent; the isRegistered check makes a repeated call harmless.
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // The check matters because the crop button already calls onStop directly, and the system
        // calls it again later.
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true)
    public void onDocumentImageEvent(ImageCarrier event) {
        this.currentImage = event.getImage();
        Bitmap bm = presenter.loadBitmap(this.currentImage.getPath());
        displayBitmap(bm);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Requests a banner with the placement id from AppPaths; the listener below either shows it or
     * falls back.
     */
    private void loadNativeBannerAd() {
        nativeBannerAd = new NativeBannerAd(this, AppPaths.carouselPlacementIdBackup);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                fbAdLayout.setVisibility(View.GONE);
                backgroundLayout.setVisibility(View.GONE);
                fallbackAdContainer.setVisibility(View.VISIBLE);
                // On failure the AdMob unified ad is tried instead, after the banner area is
                // hidden and the fallback container is shown.
                initAds();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                sponsoredLabel.setVisibility(View.GONE);
                // Native ad ready to use
                NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                        .setButtonColor(Color.BLUE)
                        .setTitleTextColor(Color.BLACK)
                        .setButtonTextColor(Color.WHITE);
                // Renders the loaded ad with the HEIGHT_100 template, a blue button, black title
                // and white button text, then adds it to native_banner_ad_container.
                View adView = NativeBannerAdView.render(Document_EditorActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, viewAttributes);
                LinearLayout nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
                nativeBannerAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }

    /**
     * Looks up the ad containers, then starts the native banner when AppPaths.adsEnabled is set,
     * or else hides every ad area; backgroundLayout is hidden on both branches.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fbAdContainer = findViewById(R.id.fb);
        fallbackAdContainer = findViewById(R.id.ralt);
        backgroundLayout = findViewById(R.id.back_ground);
        sponsoredLabel = findViewById(R.id.sfaa);
        nativeAdContainer = findViewById(R.id.native_add);
        fbAdLayout = findViewById(R.id.fb_layout);

        if (AppPaths.adsEnabled) {
            backgroundLayout.setVisibility(View.GONE);
            fbAdLayout.setVisibility(View.VISIBLE);
            loadNativeBannerAd();
        } else {
            backgroundLayout.setVisibility(View.GONE);
            fallbackAdContainer.setVisibility(View.GONE);
            fbAdLayout.setVisibility(View.GONE);
        }
    }
}
