/*
 * Screen that receives a folder of images through a sticky FolderImages event, shows them once
 * storage permission is granted, and lets the user name and keep or discard the resulting PDF
 * document. The presenter does the file work and reports back through the CreatePdfView callbacks,
 * which lock or unlock the screen. Done renames the document, after an interstitial ad if one is
 * loaded. A countdown then waits for the PDF before finishing. Back and the back button delete the
 * document unless the screen is locked. It also loads a native banner ad, or a unified native ad
 * if the banner fails, and sometimes offers a rating dialog.
 */
package com.obrinex.ez.scanner.screens.document.create;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.RatingDialog;
import com.obrinex.ez.scanner.analytics.AnalyticsEvents;
import com.obrinex.ez.scanner.dialog.BaseActivity;
import com.obrinex.ez.scanner.di.component.ActivityInjector;
import com.obrinex.ez.scanner.holder.DocumentCreatedEvent;
import com.obrinex.ez.scanner.holder.FolderImages;
import com.obrinex.ez.scanner.model.Image;
import com.obrinex.ez.scanner.prefs.AppPreferences;
import com.obrinex.ez.scanner.utils.AdCallback;
import com.obrinex.ez.scanner.utils.InterstitialAdManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreatePdf_Activity extends BaseActivity implements CreatePdfView {

    CreatePdfPresenter presenter;

    /**
     * Created in onRenamed. onRestart cancels it only after isCountingDown has been set there.
     */
    public CountDownTimer countDownTimer;
    /**
     * fbAdLayout hosts the native banner, and fallbackAdLayout is shown in its place when the
     * banner fails to load.
     */
    LinearLayout fbContainer ,fallbackAdLayout ,backgroundLayout;
    TextView sfAdsLabel ;
    RelativeLayout nativeAddLayout,fbAdLayout;
    NativeBannerAd nativeBannerAd;
    public UnifiedNativeAdView nativeAdView;
    public AdLoader adLoader;
    public LinearLayout emptyAdsView;
    TextView sfAdsTitle;
    ProgressDialog progressDialog;

    private InterstitialAd interstitialAd;

    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.lock_view)
    View lockView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rcv_image)
    RecyclerView rcvImage;

    CreatePdfAdapter imageAdapter;

    public InterstitialAdManager adManager;

    private String documentName;
    private String documentPath;
    private List<Image> images;

    /**
     * Applied to edtName in attachPresenter.
     */
    private InputFilter nameFilter = CreatePdf_Activity::filterSpecialChars;

    /**
     * Set between onStart and onStop; the countdown shows a loaded ad only while this is true.
     */
    public boolean isForeground = false;
    /**
     * Set by onPdfCreated and read by the countdown to decide whether to finish early and which
     * toast to show.
     */
    public boolean pdfReady = false;
    public boolean isCountingDown = false;

    /**
     * Starts true, so Back pressed before the presenter reports anything only shows the progress
     * dialog.
     */
    private boolean isLocked = true;

    /**
     * Starts with the ad view hidden and the placeholder visible. The asset views are registered
     * so that setNativeAd can attach the ad to them.
     */
    private void bindNativeAdViews() {
        nativeAdView = findViewById(R.id.ad_view);
        emptyAdsView =  findViewById(R.id.ivEmptyAdsView);
        sfAdsTitle =  findViewById(R.id.sf_ads);
        nativeAdView.setVisibility(View.GONE);
        emptyAdsView.setVisibility(View.VISIBLE);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
    }

    /**
     * Called only from the native banner's onError, as its replacement.
     */
    private void loadNativeAds() {
        bindNativeAdViews();
        requestUnifiedNativeAd();
    }

    /**
     * Requests one ad; when it loads, the placeholder and label are hidden and the ad view is
     * filled and shown.
     */
    private void requestUnifiedNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ad_unit_id_native));
        adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                nativeAdView.setVisibility(View.VISIBLE);
                emptyAdsView.setVisibility(View.GONE);
                sfAdsTitle.setVisibility(View.GONE);
                populateNativeAd(unifiedNativeAd);
            }
        }).withAdListener(new AdListener() {
            public void onAdFailedToLoad(int errorCode) {
                adLoader.isLoading();
            }
        }).build();
        this.adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }

    /**
     * Text assets are copied in first and setNativeAd is called last, after the views hold the
     * ad's content. When the ad has no icon, the icon view is hidden.
     */
    private void populateNativeAd(UnifiedNativeAd unifiedNativeAd) {
        ((TextView) nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((TextView) nativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        NativeAd.Image icon = unifiedNativeAd.getIcon();
        if (icon == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        nativeAdView.setNativeAd(unifiedNativeAd);
    }

    // Blocks typed special characters in the document name.
    static CharSequence filterSpecialChars(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source == null) {
            return null;
        }
        if ("=@/?.~#^|$%&*!".contains(source + "")) {
            return "";
        }
        return null;
    }

    /**
     * On error, the banner and background layouts are hidden and the fallback layout is shown,
     * then a unified native ad is requested. On load, the label is hidden and the banner is
     * rendered with the HEIGHT_100 template into the container.
     */
    private void loadNativeBannerAd(){
        nativeBannerAd = new NativeBannerAd(this, AppPaths.carouselPlacementIdBackup);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                fbAdLayout.setVisibility(View.GONE);
                backgroundLayout.setVisibility(View.GONE);

                fallbackAdLayout.setVisibility(View.VISIBLE);
                loadNativeAds();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                sfAdsLabel.setVisibility(View.GONE);
                NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                        .setButtonColor(Color.BLUE)
                        .setTitleTextColor(Color.BLACK)
                        .setButtonTextColor(Color.WHITE);
                View adView = NativeBannerAdView.render(CreatePdf_Activity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, attributes);
                LinearLayout nativeAdContainer = CreatePdf_Activity.this.findViewById(R.id.native_banner_ad_container);
                nativeAdContainer.addView(adView);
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

    /**
     * The visible lockView covers the screen; taps on it reach onClick, which answers with
     * showDeleteBlocked.
     */
    private void lockScreen() {
        isLocked = true;
        lockView.setVisibility(View.VISIBLE);
        imageAdapter.setLocked(true);
    }

    /**
     * Indeterminate dialog that closes itself after 1 s. Each call replaces the progressDialog
     * reference, which onBackPressed and onDestroy dismiss.
     */
    private void showProgressDialog() {
        progressDialog = ProgressDialog.show(CreatePdf_Activity.this, "Loading", "Please wait...", true);
        progressDialog.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                progressDialog.dismiss();
            }
        }, 1000);
    }

    /**
     * The handler opens this app's store page only when the message comes back with arg1 equal to
     * the submit button id; any other value does nothing.
     */
    private void showRateDialog() {
        Message message = Message.obtain(new Handler() {
            public void handleMessage(Message message) {
                switch (message.arg1) {
                    case R.id.button_submit:
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    default:
                }
            }
        });
        RatingDialog ratingDialog = new RatingDialog(this, message);
        ratingDialog.show();
    }

    private void unlockScreen() {
        isLocked = false;
        lockView.setVisibility(View.GONE);
        imageAdapter.setLocked(false);
    }

    /**
     * Forwards to the presenter with the path and name taken from the FolderImages event.
     */
    @Override
    public void showImageList() {
        presenter.createPdf(documentPath, documentName);
    }

    @Override
    public void showDeleteBlocked() {
        showProgressDialog();
    }

    /**
     * Registering delivers the sticky FolderImages event at once on this thread. The name filter
     * is installed afterwards, so the name set from the event does not pass through it.
     */
    @Override
    public void attachPresenter() {
        presenter.attachView(this);
        EventBus.getDefault().register(this);

        edtName.setFilters(new InputFilter[]{nameFilter});
        edtName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                return onNameTouched(view, event);
            }
        });
    }

    @Override
    public void detachPresenter() {
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void injectComponent(ActivityInjector activityInjector) {
        activityInjector.injectCreatePdfActivity(this);
    }

    @Override
    public void prepareImageRemoval(Image image) {
        presenter.deleteImageFiles(image);
    }

    /**
     * The listener is set after loadAd. When the ad closes, the rename runs from onAdClosed, which
     * is how Done continues after showing the interstitial.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_inter));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            public void onAdLoaded() {
            }

            public void onAdOpened() {
            }

            public void onAdLeftApplication() {
            }

            public void onAdClicked() {
            }

            public void onAdClosed() {
                showProgressDialog();
                presenter.renameDocument(documentPath, edtName.getText().toString());
            }
        });
    }

    /**
     * Resets the cached page size to -1 before unlocking.
     */
    @Override
    public void showEmptyState() {
        AppPreferences.getInstance(this).setPageSizeModeCache(-1);
        unlockScreen();
    }

    @Override
    public void onPdfCreated() {
        // Called when the export has completed: the countdown after Done's rename ends on it.
        pdfReady = true;
        unlockScreen();
    }

    @Override
    public void showCreateError() {
        Toast.makeText(this, getString(R.string.pdf_create_fail), Toast.LENGTH_SHORT).show();
        unlockScreen();
    }

    public boolean onNameTouched(View view, MotionEvent event) {
        // Logged once per tap. Returning false lets the EditText still handle the touch.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        analytics.logEvent(AnalyticsEvents.renameEditClicked());
        return false;
    }

    @Override
    public void onRenamed() {
        isCountingDown = true;
        // Locked, so Back during the countdown cannot delete the document just kept.
        lockScreen();
        // Posted only after the rename succeeded, while the screen is already locked.
        EventBus.getDefault().post(new DocumentCreatedEvent());

        // Polls every 100 ms for up to 4 s (40 ticks). It finishes as soon as pdfReady is set and
        // stops polling once an ad is loaded. Otherwise it finishes at the 4 s mark, saying whether
        // the PDF was created.
        countDownTimer = new CountDownTimer(4000, 100) {
            public void onFinish() {
                // Reached only if neither branch in onTick cancelled first; the toast reports
                // whether the PDF arrived within 4 s.
                Toast.makeText(CreatePdf_Activity.this, getString(pdfReady ? R.string.pdf_created : R.string.pdf_create_fail), Toast.LENGTH_SHORT).show();
                finish();
            }

            public void onTick(long millisUntilFinished) {
                if (pdfReady) {
                    countDownTimer.cancel();
                    Toast.makeText(CreatePdf_Activity.this, getString(R.string.pdf_created), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (adManager.isAdLoaded()) {
                    countDownTimer.cancel();
                    if (isForeground) {
                        adManager.showAd();
                    }
                }
            }
        }.start();
    }

    @Override
    public void onImageRemoved() {
        presenter.updateIndexes();
    }

    @Override
    public void showNameExists() {
        Toast.makeText(this, getString(R.string.document_exist), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // Same guard as lockView: while locked, nothing is deleted.
        if (isLocked) {
            showDeleteBlocked();
            return;
        }
        presenter.deleteDocument(documentPath);
        // progressDialog is never null here, because onCreate already called showProgressDialog.
        progressDialog.dismiss();
        super.onBackPressed();
    }

    @OnClick({R.id.btn_back, R.id.btn_done, R.id.lock_view})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            // The event depends on the image count: more than one is the batch flow, exactly one
            // is the rename flow, and zero logs nothing.
            if (images.size() > 1) {
                analytics.logEvent(AnalyticsEvents.batchCreateDocBackClicked());
            } else if (images.size() == 1) {
                analytics.logEvent(AnalyticsEvents.renameBackClicked());
            }
            presenter.deleteDocument(documentPath);
            finish();
        } else if (id == R.id.btn_done) {
            if (images.size() > 1) {
                analytics.logEvent(AnalyticsEvents.batchCreateDocOkClicked());
            } else if (images.size() == 1) {
                analytics.logEvent(AnalyticsEvents.renameOkClicked());
            }
            // With no loaded interstitial, the rename starts directly after resetting pdfReady.
            // With one loaded, it is shown and onAdClosed does the rename. With zero images, the
            // document is deleted instead.
            if (images.size() > 0) {
                if (interstitialAd == null || !interstitialAd.isLoaded()) {
                    pdfReady = false;
                    showProgressDialog();
                    presenter.renameDocument(documentPath, edtName.getText().toString());
                    return;
                }
                interstitialAd.show();
                return;
            }
            presenter.deleteDocument(documentPath);
            finish();
        } else if (id == R.id.lock_view) {
            showDeleteBlocked();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fbContainer=findViewById(R.id.fb);
        fallbackAdLayout=findViewById(R.id.ralt);
        backgroundLayout=findViewById(R.id.back_ground);
        sfAdsLabel= findViewById(R.id.sfaa);
        nativeAddLayout= findViewById(R.id.native_add);
        fbAdLayout=findViewById(R.id.fb_layout);

        Random random = new Random();
        int min = 0;
        int max = 6;
        // nextInt(6 - 0) + 0 gives 0 to 5, so the value 4 shows the rating dialog on one create in
        // six on average.
        int i = random.nextInt(max - min) + min;

        if (i==4 ){
            showRateDialog();
        }

        // AppPaths.adsEnabled selects the banner ad path; otherwise every ad layout is hidden.
        if (AppPaths.adsEnabled){

            backgroundLayout.setVisibility(View.GONE);
            fbAdLayout.setVisibility(View.VISIBLE);
            loadNativeBannerAd();

        }else {
            backgroundLayout.setVisibility(View.GONE);
            fallbackAdLayout.setVisibility(View.GONE);
            fbAdLayout.setVisibility(View.GONE);

        }
        // The progress dialog shown here also ensures progressDialog is set before onBackPressed
        // or onDestroy dismiss it.
        loadInterstitialAd();
        showProgressDialog();
    }

    /**
     * Sticky, so the event still arrives if it was posted before this activity registered in
     * attachPresenter.
     */
    @Subscribe(sticky = true)
    public void onCreateDocumentEvent(FolderImages event) {
        documentPath = event.getPath();
        documentName = event.getName();
        images = event.getImages();
        if (images.size() > 1) {
            analytics.logEvent(AnalyticsEvents.batchCreateDocShown());
        } else if (images.size() == 1) {
            analytics.logEvent(AnalyticsEvents.renameShown());
        }
        edtName.setText(event.getName());
        presenter.setProcessImages(event.isProcessImages());
        presenter.setImages(images);
        presenter.checkPermissions();

        // Clears every sticky event, not just FolderImages, so a later registration does not
        // receive this folder again.
        EventBus.getDefault().removeAllStickyEvents();

        isCountingDown = false;

        // adManager exists only after this event, and onRenamed and onRestart use it, so they
        // depend on the event having arrived.
        adManager = new InterstitialAdManager(this);
        adManager.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adManager.setAdCallback(new AdCallback() { });
    }

    @Override
    public void onDestroy() {
        // Closes the dialog if it is still showing, so its window is not left attached to the
        // destroyed activity.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code is passed on; the presenter decides what it means.
        presenter.onPermissionResult(requestCode);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back during the countdown with an ad ready, the timer is stopped and the ad is
        // shown; nothing else here finishes the activity.
        if (isCountingDown && adManager.isAdLoaded()) {
            countDownTimer.cancel();
            adManager.showAd();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isForeground = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    public void updateImageItem(int idx) {
        // The presenter reports an item by its index in the adapter's list, and only that row is
        // redrawn.
        imageAdapter.refreshItem(idx);
    }

    @Override
    public void onStoragePermissionGranted() {
        // The image list appears only after storage permission is granted. The screen stays locked
        // until the presenter reports the PDF, an error or an empty state.
        lockScreen();
        imageAdapter.setImages(images);
        rcvImage.setAdapter(imageAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.createpdf_activity;
    }
}
