/*
 * Shows one scanned page for filtering and rotating, then saves it either as a new document or
 * over an existing page file. The page arrives as a sticky ScanPageBundle once attachPresenter
 * registers with EventBus. Its bitmap goes to PhotoEditorPresenter as the base for filters, while
 * currentBitmap holds whatever is on screen and is what rotate and done act on. The presenter
 * replies through the PhotoEditorView callbacks, and results leave the screen as sticky events.
 * onCreate also picks an ad path, falling back from the com.facebook.ads native banner to a
 * unified native ad when the banner fails.
 */
package com.obrinex.ez.scanner.screens.editor.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.dialog.BaseActivity;
import com.obrinex.ez.scanner.di.component.ActivityInjector;
import com.obrinex.ez.scanner.analytics.AnalyticsEvents;
import com.obrinex.ez.scanner.holder.BitmapHolder;
import com.obrinex.ez.scanner.holder.CloseEvent;
import com.obrinex.ez.scanner.holder.CropCloseEvent;
import com.obrinex.ez.scanner.holder.ImageReplacedEvent;
import com.obrinex.ez.scanner.holder.FolderImages;
import com.obrinex.ez.scanner.holder.ScanPageBundle;
import com.obrinex.ez.scanner.model.Image;
import com.obrinex.ez.scanner.prefs.AppPreferences;
import com.obrinex.ez.scanner.screens.document.create.CreatePdf_Activity;
import com.obrinex.ez.scanner.screens.editor.photo.dialogs.Dialog_Filter;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhotoEditorActivity extends BaseActivity implements PhotoEditorView {

    @Override
    public int getLayoutId() {
        return R.layout.image_editor_activity;
    }

    /**
     * Set through PhotoEditorInjector and used as soon as register delivers the sticky bundle, so
     * it must be in place before attachPresenter runs.
     */
    PhotoEditorPresenter presenter;

    @BindView(R.id.img_preview)
    ImageView imgPreview;

    @BindView(R.id.txt_filter_name)
    TextView txtFilterName;

    @BindView(R.id.lock_view)
    View lockView;

    /**
     * Also injected; onImageEvent calls refreshChecked on it, so it must exist before the bundle
     * is delivered.
     */
    Dialog_Filter filterDialog;


    /**
     * Null until a bundle with an existing page arrives; done reads it to choose between saving a
     * new document and overwriting this page's file.
     */
    private Image image;
    /**
     * Set only in the new-page branch of done, then read in onImagesReady to tell the PDF screen
     * which document received the page.
     */
    private String savedDocumentPath;
    /**
     * The bitmap on screen, whether filtered or rotated. Only setPreviewBitmap assigns it, so
     * every preview change also changes what done saves and what rotate starts from.
     */
    private Bitmap currentBitmap;

    private void setPreviewBitmap(Bitmap bitmap){
        currentBitmap = bitmap;
        // Memory and disk caching are both off, so each call shows exactly this bitmap and never a
        // cached result from an earlier edit.
        Glide.with(this)
                .load(bitmap)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imgPreview);
    }


    /**
     * Runs after a new page is saved. The events stay sticky so the PDF screen still receives them
     * when it registers, even though they are posted after it starts. savedDocumentPath is the
     * document path chosen when done was pressed.
     */
    @Override
    public void onImagesReady(List<Image> images) {
        startActivity(new Intent(this, CreatePdf_Activity.class));
        finish();
        EventBus.getDefault().postSticky(new CloseEvent());
        EventBus.getDefault().postSticky(new FolderImages(savedDocumentPath,images,false));
    }

    @Override
    public void onRotationDone(Bitmap bitmap) {
        setPreviewBitmap(bitmap);
        // Hides the overlay that btn_rotate showed. While it is visible it takes taps that reach
        // onClick but match no case, so nothing happens.
        lockView.setVisibility(View.INVISIBLE);
    }

    /**
     * Sticky, so the bundle is delivered even if it was posted before register() in attachPresenter. A
     * null image means a fresh scan and a set image means an existing page; onClick uses this to
     * choose between saving and overwriting.
     */
    @Subscribe(sticky = true)
    public void onImageEvent(ScanPageBundle bundle) {
        image = bundle.getImage();
        // The name shown comes from preferences, and the same name is handed to
        // reloadDefaultFilter, which shows it again with the filtered preview.
        String filterName = AppPreferences.getInstance(this).getProcess();
        txtFilterName.setText(filterName);

        Bitmap bitmap = bundle.getBitmap();
        // The unfiltered bitmap becomes the presenter's base: filters are rendered from it, and it
        // is written as the original file when a new page is saved.
        presenter.setBitmap(bitmap);
        presenter.setFolderInfo(bundle.getFolderInfo());

        // Must follow setBitmap because the default filter is rendered from the presenter's base.
        // Its result is posted to the main thread, so it arrives after setPreviewBitmap below and
        // replaces the raw preview. With filter mode 0 nothing is rendered and the raw bitmap
        // stays.
        presenter.reloadDefaultFilter(filterName);
        setPreviewBitmap(bitmap);
        filterDialog.refreshChecked();
        // Clears every sticky event, not only this bundle, so a later registration does not
        // receive it again.
        EventBus.getDefault().removeAllStickyEvents();

    }

    @Override
    public void showFilterPreview(String filterName, Bitmap bitmap) {
        // Both the default filter and filters picked in the dialog land here. Going through
        // setPreviewBitmap makes the filtered bitmap the one that done will save.
        setPreviewBitmap(bitmap);
        txtFilterName.setText(filterName);
    }


    @Override
    public void onImageSaved() {
        // Hands the saved bitmap to any BitmapHolder subscriber before the screen closes.
        EventBus.getDefault().postSticky(new BitmapHolder(currentBitmap));
        finish();

    }

    @Override
    public void attachPresenter() {
        analytics.logEvent(AnalyticsEvents.filterShown());
        // The view must be attached before register, because register delivers the sticky bundle
        // at once and onImageEvent calls presenter methods that reach the view.
        presenter.attachView(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachPresenter() {
        presenter.detachView();
        // Stops further events from reaching a screen whose presenter no longer has a view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectPhotoEditorActivity(this);
    }


    @OnClick({R.id.btn_back, R.id.btn_done, R.id.btn_rotate, R.id.btn_filter, R.id.lock_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                analytics.logEvent(AnalyticsEvents.filterBackClicked());
                finish();
                break;

            case R.id.btn_done:
                analytics.logEvent(AnalyticsEvents.filterOkClicked());
                // A null image means a new page, saved under a new document path; onImagesReady
                // then opens PDF creation. Otherwise the file is overwritten in place and
                // onImageSaved closes the screen. CropCloseEvent is posted in both cases.
                if (image == null) {
                    savedDocumentPath = presenter.createNewDocumentPath();
                    presenter.saveEditedImages(savedDocumentPath, currentBitmap);
                } else {
                    presenter.overwriteImage(image, currentBitmap);
                    // overwriteImage writes synchronously and may already have called finish
                    // through onImageSaved by the time this event is posted.
                    EventBus.getDefault().postSticky(new ImageReplacedEvent());
                }
                EventBus.getDefault().postSticky(new CropCloseEvent());
                break;

            case R.id.btn_rotate:
                analytics.logEvent(AnalyticsEvents.filterRotateClicked());
                lockView.setVisibility(View.VISIBLE);
                // The presenter recycles the bitmap it is given, so it gets a mutable ARGB_8888
                // copy and the displayed currentBitmap stays valid until the rotated one replaces
                // it.
                presenter.rotateImage(currentBitmap.copy(Bitmap.Config.ARGB_8888, true), 90);
                break;

            case R.id.btn_filter:
                analytics.logEvent(AnalyticsEvents.filterFilterClicked());
                analytics.logEvent(AnalyticsEvents.filterDialogShown());
                filterDialog.show();
                break;
        }
    }

    /**
     * Ad containers looked up in onCreate and shown or hidden by the ad callbacks.
     */
    LinearLayout fbAdContainer;
    LinearLayout altAdLayout;
    LinearLayout backgroundLayout;
    TextView adLabel;
    RelativeLayout nativeAddLayout;
    RelativeLayout fbLayout;
    NativeBannerAd nativeBannerAd;

    /**
     * Views for the unified native ad, bound only when the native banner fails to load.
     */
    public UnifiedNativeAdView unifiedAdView;
    public AdLoader adLoader;
    public LinearLayout emptyAdsView;
    TextView adsLabel;

    private void bindAdViews(){
        unifiedAdView =  findViewById(R.id.ad_view);
        emptyAdsView = findViewById(R.id.ivEmptyAdsView);
        adsLabel = findViewById(R.id.sf_ads);

        // The placeholder stays visible in place of the ad view until an ad arrives.
        unifiedAdView.setVisibility(View.GONE);
        emptyAdsView.setVisibility(View.VISIBLE);
        // Registering each child tells the ad view which child shows which asset; populateAdView
        // later fetches them back through the matching getters.
        unifiedAdView.setHeadlineView(unifiedAdView.findViewById(R.id.ad_headline));
        unifiedAdView.setBodyView(unifiedAdView.findViewById(R.id.ad_body));
        unifiedAdView.setCallToActionView(unifiedAdView.findViewById(R.id.ad_call_to_action));
        unifiedAdView.setIconView(unifiedAdView.findViewById(R.id.ad_icon));
    }

    private void initNativeAds() {
        bindAdViews();
        loadUnifiedAd();
    }

    private void loadUnifiedAd(){
        adLoader = new AdLoader.Builder(PhotoEditorActivity.this, getString(R.string.ad_unit_id_native))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded( UnifiedNativeAd unifiedNativeAd) {
                        unifiedAdView.setVisibility(View.VISIBLE);
                        emptyAdsView.setVisibility(View.GONE);
                        adsLabel.setVisibility(View.GONE);
                        populateAdView(unifiedNativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        adLoader.isLoading();
                    }
                }).build();

        // Requests a single ad. On load, the placeholder and the label are swapped out for the
        // filled ad view.
        adLoader.loadAds(new AdRequest.Builder().build(),1);
    }


    private void populateAdView(UnifiedNativeAd unifiedNativeAd) {
        ((TextView) unifiedAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) unifiedAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((TextView) unifiedAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

        NativeAd.Image icon = unifiedNativeAd.getIcon();

        // A missing icon hides the icon view rather than leaving an empty image.
        if (icon == null) {
            unifiedAdView.getIconView().setVisibility(View.GONE);
            unifiedAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedAdView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            unifiedAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called last, once every asset view holds its content.
        unifiedAdView.setNativeAd(unifiedNativeAd);
    }

    private void loadNativeBannerAd(){
        // The placement id comes from AppPaths.carouselPlacementIdBackup.
        nativeBannerAd = new NativeBannerAd(this, AppPaths.carouselPlacementIdBackup);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to the unified native ad
                fbLayout.setVisibility(View.GONE);
                backgroundLayout.setVisibility(View.GONE);
                altAdLayout.setVisibility(View.VISIBLE);
                initNativeAds();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // On success the placeholder label goes away, and the banner is rendered at the
                // HEIGHT_100 size with these colors into native_banner_ad_container.
                adLabel.setVisibility(View.GONE);
                NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                        .setButtonColor(Color.BLUE)
                        .setTitleTextColor(Color.BLACK)
                        .setButtonTextColor(Color.WHITE);

                View adView = NativeBannerAdView.render(PhotoEditorActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, attributes);
                LinearLayout adContainer = findViewById(R.id.native_banner_ad_container);
                adContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        nativeBannerAd.loadAd();

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        fbAdContainer = findViewById(R.id.fb);
        altAdLayout = findViewById(R.id.ralt);
        backgroundLayout = findViewById(R.id.back_ground);
        adLabel = findViewById(R.id.sfaa);
        nativeAddLayout = findViewById(R.id.native_add);
        fbLayout = findViewById(R.id.fb_layout);

        // AppPaths.adsEnabled chooses the Facebook banner path; when it is false, every ad layout
        // stays hidden.
        if (AppPaths.adsEnabled){
            backgroundLayout.setVisibility(View.GONE);
            fbLayout.setVisibility(View.VISIBLE);
            loadNativeBannerAd();
        } else {
            backgroundLayout.setVisibility(View.GONE);
            altAdLayout.setVisibility(View.GONE);
            fbLayout.setVisibility(View.GONE);
        }
    }
}
