/*
 * Shows a page photo under a draggable four-corner crop overlay, lets the user switch between
 * detected corners and the whole image, and sends the perspective-corrected page to the editor.
 * The image arrives as a sticky EventBus event, either as an Image whose original file is decoded
 * or as a ready BitmapFolderPair bitmap. Loading is posted to detectImageLayout so that its size
 * is known. detectPoints then scales the bitmap to that size, asks the presenter for corners and
 * queues message 0, which builds the overlay and sets imageReady. Done sends the overlay's corners
 * to presenter.cropPage, which calls back openEditor with the warped bitmap; an ad area beside
 * this tries a native banner first and falls back to a unified native ad.
 */
package com.obrinex.ez.scanner.screens.detect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;
import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.MyApplication;
import com.obrinex.ez.scanner.dialog.BaseActivity;
import com.obrinex.ez.scanner.di.component.ActivityInjector;
import com.obrinex.ez.scanner.holder.BitmapFolderPair;
import com.obrinex.ez.scanner.holder.CropCloseEvent;
import com.obrinex.ez.scanner.holder.ImageCarrier;
import com.obrinex.ez.scanner.holder.ScanPageBundle;
import com.obrinex.ez.scanner.model.FolderInfo;
import com.obrinex.ez.scanner.model.Image;
import com.obrinex.ez.scanner.prefs.AppPreferences;
import com.obrinex.ez.scanner.screens.detect.dialogs.PageSizeDialog;
import com.obrinex.ez.scanner.screens.editor.photo.PhotoEditorActivity;
import com.obrinex.ez.scanner.analytics.AnalyticsEvents;
import com.obrinex.ez.scanner.utils.BitmapUtils;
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

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Point;

/**
 * Implements DetectPhotoView so the presenter can return the warped page through openEditor and
 * report page-size changes through onPageSizeChanged.
 */
public class DetectPhotoActivity extends BaseActivity implements DetectPhotoView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_scale_crop)
    ImageView btnScaleCrop;
    @BindView(R.id.btn_done)
    View btnDone;
    @BindView(R.id.layout_ripple_done)
    MaterialRippleLayout layoutRippleDone;
    @BindView(R.id.txt_page_size_name)
    TextView txtPageSizeName;
    @BindView(R.id.btn_page_size)
    View btnPageSize;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.detect_image_layout)
    LinearLayout detectImageLayout;

    /**
     * Filled by DetectPhotoActivityInjector; only shown once imageReady is true.
     */
    PageSizeDialog pageSizeDialog;

    /**
     * Filled by DetectPhotoActivityInjector during injectComponent, and used from attachPresenter
     * on, so injection has to come first.
     */
    DetectPhotoPresenter presenter;

    /**
     * Set only by onDocumentImageEvent; stays null when the bitmap came through BitmapFolderPair,
     * and openEditor passes it on as it is.
     */
    private Image currentImage;
    /**
     * Set only by onImageEvent; null on the ImageCarrier path.
     */
    private FolderInfo folderInfo;
    /**
     * False means detected corners and true means whole-image corners; it chooses between
     * LibImgFun.getPoints and getPointsFull in the presenter.
     */
    private boolean fullImageMode = false;
    /**
     * originalBitmap resized to the detect layout; the overlay shows it and cropPage warps it, so
     * every corner coordinate is in its pixel space.
     */
    Bitmap scaledBitmap;
    Bitmap originalBitmap;
    CropOverlayView cropOverlayView;
    /**
     * Four corners from the presenter, in LibImgFun's order; updateScaleIcon reads index 2 as the
     * bottom-right corner.
     */
    Point[] points;

    // Message 0 builds the crop view once the corner points are known.
    Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {

            // Any other message code only reaches super.handleMessage.
            if (msg.what == 0) {

                if (scaledBitmap != null) {
                    try {

                        // A fresh overlay is made on each detection, and removing the old views
                        // first keeps toggles from stacking overlays.
                        cropOverlayView = new CropOverlayView(DetectPhotoActivity.this, scaledBitmap, points[0],
                                points[1], points[2], points[3]);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        detectImageLayout.removeAllViewsInLayout();
                        detectImageLayout.addView(cropOverlayView, layoutParams);
                        // Set only after the overlay is in place; if construction throws, the flag
                        // keeps its earlier value and the buttons stay inert on first load.
                        imageReady = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            super.handleMessage(msg);

        }

    };

    /**
     * Gates the done, page-size and scale buttons; it is only ever set to true, in the handler.
     */
    public boolean imageReady = false;

    @Override
    public int getLayoutId() {
        return R.layout.detect_image_activity;
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectDetectPhotoActivity(this);
    }

    @Override
    public void attachPresenter() {

        analytics.logEvent(AnalyticsEvents.cropScreenShown());

        presenter.attachView(this);
        MyApplication.getInstance(this);

        // Sticky subscribers receive pending events during register, so the presenter is attached
        // before this point to be ready for them.
        EventBus.getDefault().register(this);


        // The presenter maps modes 0 to 4 to names; any other stored mode leaves the label empty.
        txtPageSizeName.setText(presenter.pageSizeName(AppPreferences.getInstance(this).getPageSizeMode()));
    }

    @Override
    public void onPageSizeChanged(int sizeMode) {
        txtPageSizeName.setText(presenter.pageSizeName(sizeMode));
    }

    @Override
    public void detachPresenter() {
        presenter.detachView();
    }

    @Override
    public void openEditor(Bitmap bitmap) {
        // The bundle is posted sticky, so the editor receives it when it registers even though the
        // post follows startActivity.
        startActivity(new Intent(this, PhotoEditorActivity.class));
        ScanPageBundle data = new ScanPageBundle(bitmap);
        data.setFolderInfo(folderInfo);
        data.setImage(currentImage);
        EventBus.getDefault().postSticky(data);
    }

    @OnClick({R.id.btn_back, R.id.btn_done, R.id.btn_page_size, R.id.btn_scale_crop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                analytics.logEvent(AnalyticsEvents.cropBackClicked());
                finish();
                break;
            case R.id.btn_done:
                analytics.logEvent(AnalyticsEvents.cropOkClicked());
                // Uses the overlay's current, possibly dragged, corners with scaledBitmap, the
                // bitmap they were measured against.
                if (imageReady) {
                    presenter.cropPage(cropOverlayView.getPoint(), scaledBitmap);
                }
                break;
            case R.id.btn_page_size:
                if (imageReady) {
                    analytics.logEvent(AnalyticsEvents.cropSizeClicked());
                    analytics.logEvent(AnalyticsEvents.pageSizeShown());
                    pageSizeDialog.show();
                }
                break;
            case R.id.btn_scale_crop:
                if (imageReady) {
                    // Flips the mode and shows the icon of the other mode; e.g. from false a click
                    // gives true, shows ic_detect and reruns detection with full-image corners,
                    // rebuilding the overlay.
                    fullImageMode = !fullImageMode;
                    if (fullImageMode) {
                        analytics.logEvent(AnalyticsEvents.cropFitClicked());
                        btnScaleCrop.setImageResource(R.drawable.ic_detect);
                    } else {
                        analytics.logEvent(AnalyticsEvents.cropDetectClicked());
                        btnScaleCrop.setImageResource(R.drawable.ic_fit);
                    }

                    detectPoints(originalBitmap);
                }
                break;
        }
    }

    /**
     * Runs from a post on detectImageLayout, so detectPoints sees the measured layout size.
     */
    public void loadOriginalImage() {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        File originalFile = new File(currentImage.getPath());

        // The unprocessed copy lies next to the image, prefixed with "original_".
        String originalPath = new File(originalFile.getParentFile(), "original_" + originalFile.getName()).getPath();
        // Requests a copy sampled toward the screen width to bound memory.
        originalBitmap = BitmapUtils.decodeSampledBitmap(originalPath, displayMetrics.widthPixels);

        // With no original file, the actions are disabled and imageReady stays false, so no
        // overlay is ever built.
        if (originalBitmap == null) {

            btnScaleCrop.setEnabled(false);
            btnDone.setEnabled(false);
            btnPageSize.setEnabled(false);
        } else {

            detectPoints(originalBitmap);
        }
    }

    /**
     * Must run after layout: a zero layout width or height would give resizeBitmap nothing to fit.
     * It runs on the main thread and only queues the overlay build.
     */
    private void detectPoints(Bitmap originalBitmap) {

        scaledBitmap = BitmapUtils.resizeBitmap(originalBitmap, detectImageLayout.getWidth(),
                detectImageLayout.getHeight());
        // Loads OpenCV's native library before any Mat is created.
        OpenCVLoader.initDebug();
        Mat mat = new Mat(scaledBitmap.getWidth(), scaledBitmap.getHeight(), org.opencv.core.CvType.CV_8UC4);
        Utils.bitmapToMat(scaledBitmap, mat);
        mat.release();
        // Corners come back in scaledBitmap's coordinates, matching what the overlay draws.
        points = presenter.detectPoints(scaledBitmap, fullImageMode);

        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    @Subscribe(sticky = true)
    public void onDocumentImageEvent(ImageCarrier imageData) {
        currentImage = imageData.getImage();
        detectImageLayout.post(new Runnable() {
            @Override
            public void run() {

                loadOriginalImage();
            }
        });
        // Consumes the event once; note this clears every sticky event on the default bus, not
        // only ImageCarrier.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe(sticky = true)
    public void onImageEvent(BitmapFolderPair bitmapFolderPair) {
        // Stored at once, while the bitmap itself is handled after layout.
        folderInfo = bitmapFolderPair.getFolderInfo();

        detectImageLayout.post(new Runnable() {
            @Override
            public void run() {

                onImageLoaded(bitmapFolderPair);
            }
        });

        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Uses the supplied bitmap as the original with no file decode; a null bitmap leaves the
     * buttons enabled but imageReady false.
     */
    public void onImageLoaded(BitmapFolderPair bitmapFolderPair) {

        originalBitmap = bitmapFolderPair.getBitmap();
        if (originalBitmap != null) {
            detectPoints(originalBitmap);
            // e.g. a 720x960 scaledBitmap whose corner 2 is (720, 960) sets full-image mode and
            // the ic_detect icon.
            updateScaleIcon(points[2], scaledBitmap);
        }
    }

    // A bottom-right corner at the bitmap's own size means the whole image is selected.
    private void updateScaleIcon(Point point, Bitmap bitmap) {

        // Exact equality, so a corner at (719.5, 960) counts as a detected crop.
        if (bitmap == null || !(bitmap.getWidth() == point.x && bitmap.getHeight() == point.y)) {

            fullImageMode = false;
            btnScaleCrop.setImageResource(R.drawable.ic_fit);
        } else {
            fullImageMode = true;
            btnScaleCrop.setImageResource(R.drawable.ic_detect);
        }
    }

    @Subscribe(sticky = true)
    public void onCropCloseEvent(CropCloseEvent event) {
        finish();
        // Removes only this event, unlike the image handlers, which clear all sticky events.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in attachPresenter.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Ad containers found by id in onCreate rather than bound by ButterKnife.
     */
    LinearLayout fbAdContainer;
    LinearLayout fallbackAdLayout, backgroundLayout;
    TextView sponsoredLabel, sfAdsLabel;
    RelativeLayout nativeAddLayout, fbLayout;
    /**
     * Sets up the ad area. When AppPaths.adsEnabled is false, every ad container is hidden; otherwise
     * the native banner is requested.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        fbAdContainer = findViewById(R.id.fb);
        fallbackAdLayout = findViewById(R.id.ralt);
        backgroundLayout = findViewById(R.id.back_ground);
        sponsoredLabel = findViewById(R.id.sfaa);
        nativeAddLayout = findViewById(R.id.native_add);
        fbLayout = findViewById(R.id.fb_layout);

        // The fallback layout is left as inflated here; it is shown only when the banner fails.
        if (AppPaths.adsEnabled) {
            backgroundLayout.setVisibility(View.GONE);
            fbLayout.setVisibility(View.VISIBLE);
            loadBannerAd();
        } else {

            backgroundLayout.setVisibility(View.GONE);
            fallbackAdLayout.setVisibility(View.GONE);
            fbLayout.setVisibility(View.GONE);
        }
    }


    NativeBannerAd fbBannerAd;
    /**
     * Requests a native banner; on error it hides the banner area and switches to the unified
     * native ad, on load it renders the banner into its container.
     */
    private void loadBannerAd() {

        fbBannerAd = new NativeBannerAd(this, AppPaths.carouselPlacementIdBackup);

        fbBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Failure path: hide the banner and the background, show the fallback area and
                // start the second ad request.
                DetectPhotoActivity.this.fbLayout.setVisibility(View.GONE);
                backgroundLayout.setVisibility(View.GONE);
                fallbackAdLayout.setVisibility(View.VISIBLE);
                initNativeAds();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // The sponsored placeholder label is hidden once a real ad is available.
                sponsoredLabel.setVisibility(View.GONE);

                NativeAdViewAttributes attributes = new NativeAdViewAttributes();
                attributes.setButtonColor(Color.BLUE).setTitleTextColor(Color.BLACK).setButtonTextColor(Color.WHITE);

                // Renders a 100-height banner with a blue button, white button text and black
                // title.
                View bannerView = NativeBannerAdView.render(
                        DetectPhotoActivity.this,
                        fbBannerAd,
                        NativeBannerAdView.Type.HEIGHT_100,
                        attributes
                );

                LinearLayout bannerContainer = findViewById(R.id.native_banner_ad_container);
                bannerContainer.addView(bannerView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Asynchronous; one of the listener callbacks above reports the outcome.
        fbBannerAd.loadAd();
    }
    public LinearLayout emptyAdsView;
    public UnifiedNativeAdView unifiedAdView;
    public AdLoader adLoader;
    /**
     * The ad view stays hidden behind an empty placeholder until an ad arrives; registering its
     * subviews lets populateAdView cast and fill them.
     */
    private void bindAdViews() {
        unifiedAdView = findViewById(R.id.ad_view);
        emptyAdsView = findViewById(R.id.ivEmptyAdsView);
        sfAdsLabel = findViewById(R.id.sf_ads);
        unifiedAdView.setVisibility(View.GONE);
        emptyAdsView.setVisibility(View.VISIBLE);
        unifiedAdView.setHeadlineView(unifiedAdView.findViewById(R.id.ad_headline));
        unifiedAdView.setBodyView(unifiedAdView.findViewById(R.id.ad_body));
        unifiedAdView.setCallToActionView(unifiedAdView.findViewById(R.id.ad_call_to_action));
        unifiedAdView.setIconView(unifiedAdView.findViewById(R.id.ad_icon));
    }

    /**
     * Binding has to come first, because the load callback uses unifiedAdView, emptyAdsView and
     * sfAdsLabel.
     */
    private void initNativeAds() {
        bindAdViews();
        requestNativeAd();
    }

    private void requestNativeAd() {

        // The ad unit id comes from string resources.
        adLoader = new AdLoader.Builder(this, getString(R.string.ad_unit_id_native))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Swaps the placeholder and label for the filled ad view.
                        unifiedAdView.setVisibility(View.VISIBLE);
                        emptyAdsView.setVisibility(View.GONE);
                        sfAdsLabel.setVisibility(View.GONE);
                        populateAdView(unifiedNativeAd);
                    }
                })
                .withAdListener(
                        new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                adLoader.isLoading();
                            }
                        })
                .build();

        // Asks for a single ad.
        adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }

    private void populateAdView(UnifiedNativeAd unifiedNativeAd) {
        ((TextView) unifiedAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) unifiedAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((TextView) unifiedAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        // A missing icon hides the icon view instead of leaving it empty.
        NativeAd.Image icon = unifiedNativeAd.getIcon();
        if (icon == null) {
            unifiedAdView.getIconView().setVisibility(View.GONE);
            unifiedAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedAdView.getIconView()).setImageDrawable(icon.getDrawable());
            unifiedAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // Called after every asset is filled, so the ad is registered with a complete view.
        unifiedAdView.setNativeAd(unifiedNativeAd);
    }
}
