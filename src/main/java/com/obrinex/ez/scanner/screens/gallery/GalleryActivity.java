/*
 * Gallery screen for picking photos from the device's image folders to turn into a scan. Work
 * starts when a sticky FolderInfoHolder event brings the destination folder. The screen then
 * checks PermissionUtils.PERMISSIONS, has GalleryPresenter load the folders, picks the camera
 * folder or the first folder, and shows that folder's images below a sliding folder list. Image
 * taps keep selectedImages in tap order and the Next label in step. On Next, a single image is
 * loaded as a bitmap for DetectPhotoActivity; several are saved under a new document path and
 * passed, numbered from 1, to CreatePdf_Activity, both through sticky EventBus posts.
 */
package com.obrinex.ez.scanner.screens.gallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.analytics.Analytics;
import com.obrinex.ez.scanner.analytics.AnalyticsEvents;
import com.obrinex.ez.scanner.di.component.ActivityInjector;
import com.obrinex.ez.scanner.dialog.BaseActivity;
import com.obrinex.ez.scanner.holder.BitmapFolderPair;
import com.obrinex.ez.scanner.holder.CloseEvent;
import com.obrinex.ez.scanner.holder.FolderImages;
import com.obrinex.ez.scanner.holder.FolderInfoHolder;
import com.obrinex.ez.scanner.model.Folder;
import com.obrinex.ez.scanner.model.FolderInfo;
import com.obrinex.ez.scanner.model.Image;
import com.obrinex.ez.scanner.prefs.AppPreferences;
import com.obrinex.ez.scanner.screens.detect.DetectPhotoActivity;
import com.obrinex.ez.scanner.screens.document.create.CreatePdf_Activity;
import com.obrinex.ez.scanner.utils.PermissionUtils;
import com.obrinex.ez.scanner.utils.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GalleryActivity extends BaseActivity implements GalleryView {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_folder_name)
    TextView txtFolderName;
    @BindView(R.id.btn_folder)
    LinearLayout btnFolder;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.overlay_view)
    View overlayView;
    @BindView(R.id.rcv_folder)
    RecyclerView rcvFolder;
    @BindView(R.id.rcv_image)
    RecyclerView rcvImage;
    @BindView(R.id.txt_alert)
    TextView txtAlert;
    @BindView(R.id.loading_view)
    View loadingView;
    @BindView(R.id.layout_app_bar)
    RelativeLayout layoutAppBar;
    private FolderAdapter folderAdapter;
    private PhotoAdapter photoAdapter;
    /**
     * Destination folder from the sticky FolderInfoHolder; it goes with a single bitmap to the
     * detect screen and is the base for a new document path.
     */
    private FolderInfo selectedFolder;
    /**
     * True only while several images are being saved; while true, back presses are refused.
     */
    private boolean processing = false;
    /**
     * Starts true, so the first onFolderSelected call slides the list away.
     */
    private boolean folderListVisible = true;
    /**
     * Selected images in tap order, across every folder browsed. Each new PhotoAdapter gets this
     * same list.
     */
    private List<Image> selectedImages = new ArrayList<>();
    private int selectedCount;

    /**
     * Created on the first multi-image Next and reused on later taps, for example after
     * onImagesFailed, so a retry writes to the same path.
     */
    private String newDocPath;
    /**
     * 0 until measureAppBar runs after layout. It is the list's shown y, and the hidden y is
     * computed from it.
     */
    private int appBarHeight = 0;

    @Inject GalleryPresenter presenter;


    @Override
    public int getLayoutId() {
        return R.layout.gallery_activity;
    }

    @Override
    public void attachPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void detachPresenter() {
        presenter.detachView();
    }

    @Override
    public void injectComponent(ActivityInjector activityInjector) {
        activityInjector.injectGalleryActivity(this);
    }

    /**
     * The post runs after the app bar has been laid out, so measureAppBar reads its real height.
     */
    private void loadAfterLayout() {
        checkPermissionAndLoad();
        layoutAppBar.post(new Runnable() {
            @Override
            public void run() {
                measureAppBar();
            }
        });

    }

    /**
     * With permissions missing below API 23, nothing is requested and no folders load.
     */
    private void checkPermissionAndLoad() {
        if (PermissionUtils.hasPermissions(this, PermissionUtils.PERMISSIONS)) {
            presenter.loadFolders();

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 99 is matched in onRequestPermissionsResult.
                requestPermissions(PermissionUtils.PERMISSIONS, 99);

            }
        }
    }

    public void measureAppBar() {
        appBarHeight = layoutAppBar.getHeight();
    }

    private void reindexImages() {
        // Pages are numbered from 1, as the camera and the editors number them.
        for (int i=0; i<selectedImages.size(); i++) {
            selectedImages.get(i).setIndex(i + 1);
        }
    }

    private void toggleFolderList() {
        // The list slides up until its bottom edge meets the app bar's bottom edge. With an app
        // bar of 150 px and a list of 600 px, it moves to y = -450.
        ViewAnimator.animateYAndHide(rcvFolder, overlayView, appBarHeight - rcvFolder.getHeight(), 300);
        // Flips the flag without checking it; callers use this only to hide a visible list.
        folderListVisible = !folderListVisible;
        updateArrowIcon();
    }

    private void updateArrowIcon() {
        if (folderListVisible) {
            imgArrow.setImageResource(R.drawable.ic_scroll_up);
        } else {
            imgArrow.setImageResource(R.drawable.ic_scroll_down);
        }
    }

    /**
     * Three selected images give "Next (3)"; with none selected the label has no count.
     */
    private void updateNextButton() {
        String tail = "";
        selectedCount = selectedImages.size();
        if (selectedCount > 0) {
            tail = " (" + selectedCount + ")";
        }
        String nextText = getString(R.string.next) + tail;
        btnNext.setText(nextText);
    }

    /**
     * With no folders, the folder button is hidden and the alert is shown. Otherwise
     * onFolderSelected loads the camera folder, or the first folder, and selectDefaultFolder marks
     * the same folder in the list, since both use the "camera" name rule.
     */
    @Override
    public void onFoldersLoaded(List<Folder> folders) {
        if (folders.size() > 0) {
            folderAdapter = new FolderAdapter(this, folders, this);
            rcvFolder.setAdapter(folderAdapter);
            Folder defaultFolder = presenter.findCameraFolder(folders);
            if (defaultFolder != null){
                onFolderSelected(defaultFolder);
            } else {
                onFolderSelected(folders.get(0));
            }

            folderAdapter.selectDefaultFolder();
        } else {
            btnFolder.setVisibility(View.INVISIBLE);
            txtAlert.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onImagesLoaded(List<Image> images) {
        // A new adapter is built for each folder, but selectedImages is shared, so picks made in
        // other folders are kept.
        photoAdapter = new PhotoAdapter(this, images, selectedImages, this);
        rcvImage.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Resets the page-size mode cache to -1 before the detect screen opens.
        AppPreferences.getInstance(this).setPageSizeModeCache(-1);
        startActivity(new Intent(this, DetectPhotoActivity.class));
        // Sticky, so DetectPhotoActivity receives the bitmap and folder when it registers, even
        // though it starts first.
        EventBus.getDefault().postSticky(new BitmapFolderPair(bitmap, selectedFolder));

        loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onImagesSaved() {
        loadingView.setVisibility(View.INVISIBLE);
        processing = false;
        Intent intent = new Intent(this, CreatePdf_Activity.class);
        // Renumbered just before posting, so the indexes follow the current tap order.
        reindexImages();
        startActivity(intent);
        // Sticky, so CreatePdf_Activity gets the path and images when it registers after this
        // screen finishes.
        EventBus.getDefault().postSticky(new FolderImages(newDocPath, selectedImages, true));
        finish();
    }

    /**
     * A chosen image could not be read or copied: the user is told, and may pick again, tap Next
     * again or leave.
     */
    @Override
    public void onImagesFailed() {
        loadingView.setVisibility(View.INVISIBLE);
        processing = false;
        Toast.makeText(this, R.string.images_failed, Toast.LENGTH_LONG).show();
    }

    /**
     * Called from a folder row tap and once from onFoldersLoaded. Each call slides the list away
     * and loads that folder's images.
     */
    @Override
    public void onFolderSelected(Folder folder) {
        txtFolderName.setText(folder.getFolderName());
        toggleFolderList();
        presenter.loadImages(folder.getFolderPath());
    }

    /**
     * Toggles a tapped image in or out of selectedImages. Example: with [a, b, c] selected,
     * tapping b again leaves [a, c]. Removal matches by path, and the loop breaks right after
     * remove, because continuing a for-each over a list just changed would throw
     * ConcurrentModificationException.
     */
    @Override
    public void onItemClick(List<Image> listItems, int position) {
        // toggle select
        listItems.get(position).setSelect(!listItems.get(position).isSelect());
        if (!listItems.get(position).isSelect()) {
            // remove from selected images
            for (Image img : selectedImages) {
                if (img.getPath().equals(listItems.get(position).getPath())) {
                    selectedImages.remove(img);
                    break;
                }
            }
        } else {
            selectedImages.add(listItems.get(position));

        }
        photoAdapter.notifyItemChanged(position);
        updateNextButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Leaving is refused only while several images are being saved.
     */
    @Override
    public void onBackPressed() {
        if (!processing) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, getString(R.string.please_waiting), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * loading_view matches no case; listening on it keeps taps from reaching the views beneath
     * while it shows.
     */
    @OnClick({R.id.btn_back, R.id.loading_view, R.id.btn_folder, R.id.btn_next, R.id.overlay_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                Analytics.getInstance().logEvent(AnalyticsEvents.galleryBackClicked());
                onBackPressed();
                break;
            case R.id.overlay_view:
                toggleFolderList();
                break;
            case R.id.btn_folder: {
                Analytics.getInstance().logEvent(AnalyticsEvents.gallerySelectFolderClicked());
                // Shows or hides the list depending on the flag, then flips it.
                if (!folderListVisible) {
                    ViewAnimator.animateYAndShow(rcvFolder, overlayView, appBarHeight, 300);
                } else {
                    ViewAnimator.animateYAndHide(rcvFolder, overlayView, appBarHeight - rcvFolder.getHeight(), 300);
                }
                folderListVisible = !folderListVisible;
                updateArrowIcon();
                break;
            }
            case R.id.btn_next: {

                Analytics.getInstance().logEvent(AnalyticsEvents.galleryNextClicked());
                // With nothing selected, a toast is shown and nothing loads.
                if (selectedImages.size() <= 0) {
                    Toast.makeText(this, getResources().getString(R.string.none_seleted), Toast.LENGTH_LONG).show();
                    return;
                }

                loadingView.setVisibility(View.VISIBLE);
                // A single image goes through loadBitmap and onBitmapLoaded. processing stays
                // false there, so back still works while it loads.
                if (selectedImages.size() == 1) { // 1 picture selected
                    presenter.loadBitmap(selectedImages.get(0).getPath());
                } else {
                    loadingView.setVisibility(View.VISIBLE);

                    // Kept across taps, so a retry after a failure reuses the path.
                    if (newDocPath == null) {
                        newDocPath = presenter.createNewDocumentPath(selectedFolder);
                    }

                    processing = true;
                    presenter.saveImages(newDocPath, selectedImages);
                }
            }
            break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Granted permissions start the folder load; any denial shows a toast and closes the
            // screen.
            case 99: {
                if (PermissionUtils.allGranted(grantResults)) {
                    presenter.loadFolders();
                } else {
                    Toast.makeText(this, R.string.permission_alert, Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.getInstance().logEvent(AnalyticsEvents.galleryShown());
        ButterKnife.bind(this);
        // Registering here makes a FolderInfoHolder that was posted before launch arrive right
        // away, because it is sticky.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * removeAllStickyEvents clears every sticky event, not only this one, so the holder is handled
     * once.
     */
    @Subscribe(sticky = true)
    public void onFolderEvent(FolderInfoHolder folderHolder) {
        selectedFolder = folderHolder.getFolderInfo();
        loadAfterLayout();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe(sticky = true)
    public void onCloseEvent(CloseEvent event) {
        finish();
        EventBus.getDefault().removeAllStickyEvents();
    }

}
