/*
 * Camera screen that shoots either single pages or batches and hands results to later screens
 * through sticky EventBus posts. onResume registers for events, opens the camera through the
 * presenter, and adds a CameraPreview that calls back onPictureData; onPause releases the camera.
 * A single shot goes to the presenter for decoding, and onPhotoCaptured then opens
 * DetectPhotoActivity. Batch shots are saved into one document folder and counted in the
 * thumbnail, and done waits for the last save before opening CreatePdf_Activity. Folder info and
 * close requests arrive as sticky events, and each handler clears all sticky events.
 */
package com.obrinex.ez.scanner.screens.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.MyApplication;
import com.obrinex.ez.scanner.dialog.BaseActivity;
import com.obrinex.ez.scanner.customview.CameraPreview;
import com.obrinex.ez.scanner.di.component.ActivityInjector;
import com.obrinex.ez.scanner.analytics.Analytics;
import com.obrinex.ez.scanner.analytics.AnalyticsEvents;
import com.obrinex.ez.scanner.holder.BitmapFolderPair;
import com.obrinex.ez.scanner.holder.CloseEvent;
import com.obrinex.ez.scanner.holder.CropCloseEvent;
import com.obrinex.ez.scanner.holder.FolderImages;
import com.obrinex.ez.scanner.holder.FolderInfoHolder;
import com.obrinex.ez.scanner.model.FolderInfo;
import com.obrinex.ez.scanner.model.Image;
import com.obrinex.ez.scanner.prefs.AppPreferences;
import com.obrinex.ez.scanner.screens.detect.DetectPhotoActivity;
import com.obrinex.ez.scanner.screens.document.create.CreatePdf_Activity;
import com.obrinex.ez.scanner.utils.UiUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCameraActivity extends BaseActivity implements com.obrinex.ez.scanner.screens.camera.PictureCallback, CameraActivityView {

    @BindView(R.id.layoutHeader)
    RelativeLayout layoutHeader;
    /**
     * Package-visible so CameraPresenterBinder can assign it; the lifecycle methods below
     * dereference it without a null check.
     */
    CameraPresenter presenter;
    @BindView(R.id.imgSingle)
    ImageView imgSingle;
    @BindView(R.id.imgMulti)
    ImageView imgMulti;
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layoutCamera)
    RelativeLayout layoutCamera;
    @BindView(R.id.imgFlash)
    ImageView imgFlash;
    @BindView(R.id.imgGrid)
    ImageView imgGrid;
    @BindView(R.id.imgSingleSelect)
    ImageView imgSingleSelect;
    @BindView(R.id.imgMutilSelect)
    ImageView imgMutilSelect;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.layout_done)
    View layoutDone;
    @BindView(R.id.layout_pdf_mode)
    View layoutPdfMode;
    @BindView(R.id.img_preview)
    ImageView imgPreview;
    @BindView(R.id.txt_image_number)
    TextView txtImageNumber;
    @BindView(R.id.layout_preview_capture)
    View layoutPreviewCapture;
    @BindView(R.id.imgTakePicture)
    ImageView btnTakePicture;
    /**
     * Stays 0 unless openCamera falls back to another camera and reports its id, which happens
     * before the preview is built in onResume.
     */
    private int cameraId = 0;
    /**
     * Created in attachPresenter and shared with the presenter's save workers, which append to it
     * while holding its own lock.
     */
    ArrayList<Image> capturedImages;
    Camera camera;
    CameraPreview cameraPreview;
    // 1 = single capture mode, 2 = multi capture mode
    private int captureMode = 1;
    private boolean flashEnabled;
    private boolean gridEnabled;
    private FolderInfo folderInfo;
    /**
     * Chosen on the first batch shot and never reset, so every shot of one batch lands in the same
     * document folder.
     */
    private String outputPath;


    @OnClick({R.id.img_preview, R.id.btn_done, R.id.imgTakePicture, R.id.imgFlash, R.id.imgGrid, R.id.imgSingle, R.id.imgMulti, R.id.imgBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                Analytics.getInstance().logEvent(AnalyticsEvents.cameraBackClicked());
                finish();
                break;
            // The mode is read when picture data arrives, so a switch applies to the next
            // delivered shot.
            case R.id.imgSingle:
                Analytics.getInstance().logEvent(AnalyticsEvents.cameraSingleModeClicked());
                UiUtils.showToast(this, getString(R.string.mode_single));
                captureMode = 1;
                updateModeButtons();
                break;
            case R.id.imgMulti:
                Analytics.getInstance().logEvent(AnalyticsEvents.cameraBatchModeClicked());
                UiUtils.showToast(this, getString(R.string.mode_mutil));
                captureMode = 2;
                updateModeButtons();

                break;
            case R.id.img_preview:

                // A tap on the thumbnail is only logged.
                Analytics.getInstance().logEvent(AnalyticsEvents.cameraGalleryClicked());


                break;


            case R.id.btn_done:
                Analytics.getInstance().logEvent(AnalyticsEvents.cropSizeClicked());
                // The shutter is disabled so no new save starts during the wait, which blocks this
                // UI thread until the newest save worker ends.
                btnTakePicture.setEnabled(false);
                // A shot still being saved joins the list before the list is handed on.
                presenter.waitForSave();
                Intent intent = new Intent(this, CreatePdf_Activity.class);
                startActivity(intent);
                finish();
                // Sticky, so the event is still delivered to subscribers that register after it is
                // posted, including the screen started above.
                EventBus.getDefault().postSticky(new FolderImages(outputPath, capturedImages, true));

                break;

            case R.id.imgTakePicture:
                Analytics.getInstance().logEvent(AnalyticsEvents.cameraCameraClicked());
                progress_bar.setVisibility(View.VISIBLE);
                if (cameraPreview != null) {
                    // Stays disabled until the shot is handled: updateThumbnail re-enables it
                    // after a batch save, and onRestart does so after returning from a later
                    // screen.
                    btnTakePicture.setEnabled(false);
                    cameraPreview.takePicture();
                }
                break;
            case R.id.imgFlash:
                // Flips the flag; updateFlashIcon then sets the icon and passes the state to the
                // preview when one exists.
                Analytics.getInstance().logEvent(AnalyticsEvents.cameraFlashClicked());
                if (!flashEnabled) {
                    flashEnabled = true;
                } else {
                    flashEnabled = false;
                }
                updateFlashIcon();
                break;
            case R.id.imgGrid:
                Analytics.getInstance().logEvent(AnalyticsEvents.cameraGridClicked());
                if (!gridEnabled) {
                    gridEnabled = true;
                } else {
                    gridEnabled = false;
                }
                updateGridIcon();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.camera_activity;
    }

    @Override
    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    /**
     * Called on the presenter's save worker, so widget work is posted to the UI thread. The list
     * passed in is the same list this screen handed to the presenter.
     */
    @Override
    public void onImagesUpdated(ArrayList<Image> images) {
        this.capturedImages = images;
        runOnUiThread(this::updateThumbnail);
    }

    @Override
    public void onProcessingFinished() {

    }

    /**
     * Receives the picture bytes from CameraPreview; the progress bar shown on the shutter tap is
     * hidden first.
     */
    @Override
    public void onPictureData(byte[] data, Camera camera) {
        progress_bar.setVisibility(View.GONE);
        if (captureMode == 1) {
            // The activity is passed as the context, and the presenter finishes it if decoding
            // throws.
            presenter.processPictureAsync(this, data);
        } else {
            // Android's Camera stops its preview after taking a picture, so batch mode restarts it
            // at once for the next shot.
            camera.startPreview();
            if (outputPath == null) {
                outputPath = presenter.createNewDocumentPath(folderInfo);
            }
            presenter.saveOriginalAsync(outputPath, data, capturedImages);
        }
    }

    @Override
    public void attachPresenter() {
        Analytics.getInstance().logEvent(AnalyticsEvents.cameraShown());
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        presenter.attachView(this);
        presenter.initOpenCv(this);
        MyApplication.getInstance(this);
        // A new, empty list on each attach; batch saves append to it, and updateThumbnail reads
        // it.
        capturedImages = new ArrayList<>();

    }

    @Override
    public void detachPresenter() {
        presenter.detachView();
    }

    @Override
    public void onPhotoCaptured(Bitmap bitmap) {
        AppPreferences.getInstance(this).setPageSizeModeCache(-1);

        Intent intent = new Intent(this, DetectPhotoActivity.class);
        startActivity(intent);
        // Sticky, so the bitmap and folder still reach subscribers that register after this post,
        // such as one in the screen just started.
        EventBus.getDefault().postSticky(new BitmapFolderPair(bitmap, folderInfo));
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectMyCameraActivity(this);
    }

    /**
     * Being sticky, a close posted before this screen registered is still handled at registration.
     * removeAllStickyEvents clears every sticky type, not just this one.
     */
    @Subscribe(sticky = true)
    public void onCloseEvent(CloseEvent closeEvent) {
        finish();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void onDestroy() {
        camera = null;
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Keeps the folder for createNewDocumentPath and the single-shot pair, then clears all sticky
     * events so the holder is consumed once.
     */
    @Subscribe(sticky = true)
    public void onFolderEvent(FolderInfoHolder holder) {
        this.folderInfo = holder.getFolderInfo();
        EventBus.getDefault().removeAllStickyEvents();

    }

    @Subscribe(sticky = true)
    public void onCropCloseEvent(CropCloseEvent cropCloseEvent) {
        finish();
        EventBus.getDefault().removeAllStickyEvents();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The camera is released on pause so it is free while this screen is hidden; onResume
        // opens it again.
        if (camera != null) {
            camera.release();
            camera = null;
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Re-enables the shutter after returning from a later screen, which is how a single shot's
        // disabled state ends.
        btnTakePicture.setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering first lets a pending sticky FolderInfoHolder reach onFolderEvent before the
        // camera opens.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Opened before the preview is built, so a fallback cameraId reported by the presenter is
        // the one the preview gets. The camera may be null here.
        camera = presenter.openCamera(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cameraPreview = new CameraPreview(this, camera, cameraId, layoutCamera);
        cameraPreview.setCameraPreviewListener(this);
        layoutCamera.addView(cameraPreview, layoutParams);
        // Applies the flash and grid flags kept across pauses to the icons and to the new preview.
        refreshOverlays();
    }

    private void updateFlashIcon() {
        if (!flashEnabled) {
            imgFlash.setImageResource(R.drawable.flash_ic1);

        } else {
            imgFlash.setImageResource(R.drawable.flash_ic);
        }
        if (cameraPreview != null)
            cameraPreview.setFlash(flashEnabled);
    }

    private void updateGridIcon() {
        if (!gridEnabled) {

            imgGrid.setImageResource(R.drawable.grid_ic);
        } else {
            imgGrid.setImageResource(R.drawable.grid_ic1);
        }
        if (cameraPreview != null)
            cameraPreview.setGridMode(gridEnabled);
    }

    private void refreshOverlays() {
        updateFlashIcon();
        updateGridIcon();
    }

    public void updateModeButtons() {
        // Mode 1 marks single in blue and shows its indicator; any other value marks multi.
        if (captureMode == 1) {
            imgMulti.setColorFilter(getResources().getColor(R.color.white));
            imgMutilSelect.setVisibility(View.INVISIBLE);
            imgSingle.setColorFilter(getResources().getColor(R.color.blue));
            imgSingleSelect.setVisibility(View.VISIBLE);

        } else {
            imgSingle.setColorFilter(getResources().getColor(R.color.white));
            imgSingleSelect.setVisibility(View.INVISIBLE);
            imgMulti.setColorFilter(getResources().getColor(R.color.blue));
            imgMutilSelect.setVisibility(View.VISIBLE);
        }
    }

    public void updateThumbnail() {
        // The preview and done controls appear when the first image arrives; later updates only
        // refresh the thumbnail and the count.
        if (capturedImages.size() == 1) {
            showPreviewControls();
        }
        // Assumes a non-empty list, as after saveOriginal's add. After a third save it loads
        // element 2 and the count shows 3.
        Glide.with(this).load(capturedImages.get(capturedImages.size() - 1).getPath()).into(imgPreview);
        txtImageNumber.setText(String.valueOf(capturedImages.size()));
        btnTakePicture.setEnabled(true);
    }

    private void showPreviewControls() {
        layoutPreviewCapture.setVisibility(View.VISIBLE);
        layoutDone.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the PDF mode area's space while the preview controls show.
        layoutPdfMode.setVisibility(View.INVISIBLE);
    }


}
