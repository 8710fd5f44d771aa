/*
 * Shows the documents of one folder as a list or grid, and lets the user select several of them to
 * delete, share or move, rename the folder, or start a camera or gallery scan into it. The folder
 * arrives as a sticky EventBus FolderInfoHolder. onFolderEvent stores it in currentFolder and runs
 * a storage-permission check, and once access is granted the presenter is asked to load documents
 * from AppPaths.foldersPath plus the folder name. The presenter answers through showDocuments,
 * which keeps the list in documents, sorts it and rebuilds the adapter over that same list.
 * Selection lives on each DocumentInfo, while selectionMode and selectedCount decide which app bar
 * shows and which action buttons work.
 */
package com.obrinex.ez.scanner.screens.folder;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.analytics.Analytics;
import com.obrinex.ez.scanner.analytics.AnalyticsEvents;
import com.obrinex.ez.scanner.dialog.BaseActivity;
import com.obrinex.ez.scanner.di.component.ActivityInjector;
import com.obrinex.ez.scanner.holder.DocumentInfoHolder;
import com.obrinex.ez.scanner.holder.FolderInfoHolder;
import com.obrinex.ez.scanner.menu.FolderMenu;
import com.obrinex.ez.scanner.model.DocumentInfo;
import com.obrinex.ez.scanner.model.FolderInfo;
import com.obrinex.ez.scanner.prefs.AppPreferences;
import com.obrinex.ez.scanner.screens.camera.MyCameraActivity;
import com.obrinex.ez.scanner.screens.document.preview.PreviewPdfActivity;
import com.obrinex.ez.scanner.screens.folder.dialogs.delete.DeleteDialog;
import com.obrinex.ez.scanner.screens.folder.dialogs.move.MoveDialog;
import com.obrinex.ez.scanner.screens.gallery.GalleryActivity;
import com.obrinex.ez.scanner.screens.main.FileItemListener;
import com.obrinex.ez.scanner.screens.main.FilesAdapter;
import com.obrinex.ez.scanner.utils.DocumentFiles;
import com.obrinex.ez.scanner.utils.PermissionUtils;
import com.obrinex.ez.scanner.utils.UiUtils;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the FolderView for FolderPresenter and as the item listener for FilesAdapter. The
 * documents list is the one list that the adapter, the selection helpers and the presenter all
 * read.
 */
public class FolderActivity extends BaseActivity implements FolderView, FileItemListener {
    RecyclerView recyclerView;
    private FilesAdapter filesAdapter;
    /**
     * showDocuments replaces this with the presenter's list, which is the same object handed to
     * the adapter. Removals made here show up once notifyDataSetChanged runs.
     */
    private List<DocumentInfo> documents = new ArrayList<>();
    /**
     * Set to true by enterSelectionMode and set back to false only by exitSelectionMode.
     */
    private boolean selectionMode;
    /**
     * updateSelectionCount recounts this from zero. The delete, share and move buttons are enabled
     * only while it is non-zero.
     */
    private int selectedCount;
    /**
     * Set by onFolderEvent and updated after a successful rename. Its name builds the path that
     * documents load from, and its path is the source of a rename.
     */
    public FolderInfo currentFolder;
    @BindView(R.id.txt_name_folder)
    TextView txtNameFolder;
    @BindView(R.id.txt_size_folder)
    TextView txtSizeFolder;
    FolderPresenter presenter;
    @BindView(R.id.layout_app_bar)
    RelativeLayout layoutAppBar;
    @BindView(R.id.layout_select)
    RelativeLayout layoutSelect;
    @BindView(R.id.layout_scan)
    LinearLayout layoutScan;
    @BindView(R.id.app_bar)
    RelativeLayout appBar;
    @BindView(R.id.txt_number_select)
    TextView txtNumberSelect;
    @BindView(R.id.img_add_pdf)
    ImageView imgAddPdf;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.img_gallery)
    ImageView imgGallery;
    @BindView(R.id.img_tick)
    ImageView imgTick;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.ic_more_folder)
    ImageView icMoreFolder;
    @BindView(R.id.view_archor)
    Button viewArchor;
    @BindView(R.id.img_move)
    ImageView imgMove;
    RelativeLayout visibleAddLayout;
    LinearLayout fbLayout;
    LinearLayout altAdLayout;
    LinearLayout backgroundLayout;
    TextView adLabelText;
    RelativeLayout nativeAddLayout;
    RelativeLayout fbAdLayout;
    DeleteDialog deleteDialog;
    MoveDialog moveDialog;
    private AlertDialog renameDialog;
    /**
     * Read again from preferences every time sortAndShowDocuments rebuilds the list.
     */
    private boolean gridMode;
    private LinearLayoutManager layoutManager;
    NativeBannerAd nativeBannerAd;

    @Override
    public int getLayoutId() {
        return R.layout.folder_activity;
    }

    @Override
    public void attachPresenter() {
        // Logged on every attach, so each showing of the screen counts once.
        Analytics.getInstance().logEvent(AnalyticsEvents.folderShown());
        presenter.attachView(this);

    }

    @Override
    public void detachPresenter() {
        presenter.detachView();
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectFolderActivity(this);
    }

    /**
     * Walks the list by index and removes each selected entry before deleting its directory. The
     * path is read first because the entry leaves the list.
     */
    @Override
    public void onDeleteConfirmed() {
        for (int i = 0; i < documents.size(); i++) {
            if (documents.get(i).isSelected()) {
                File file = new File(documents.get(i).getDocumentPath());
                // After a removal the next entry slides into index i, so i is stepped back to
                // check it. With [A, B, C, D] and B and C selected: B is removed at i=1, i drops
                // to 0 and then rises to 1, where C now sits and is removed in turn, and D at
                // index 1 is kept.
                documents.remove(i);
                i--;
                DocumentFiles.deleteDirectorySafely(file);
            }
        }
        filesAdapter.notifyDataSetChanged();
        Toast.makeText(this, getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();
        // Clears the mode and rebuilds the adapter in normal mode, which also redraws the
        // shortened list.
        exitSelectionMode();
    }

    @Override
    public void onDocumentsMoved() {
        // The presenter has already taken the moved documents out of the shared list.
        filesAdapter.notifyDataSetChanged();
        Toast.makeText(this, getString(R.string.moved), Toast.LENGTH_SHORT).show();
        // Leaving selection mode also clears the flags on the documents that remain and rebuilds
        // the list.
        exitSelectionMode();
    }

    /**
     * In selection mode this flips the selection flag of the entry at position and recounts.
     * Outside selection mode it opens the preview for info.
     */
    @Override
    public void onDocumentClick(DocumentInfo info, int position) {
        if (selectionMode) {
            documents.get(position).setSelected(!documents.get(position).isSelected());
            filesAdapter.notifyDataSetChanged();
            updateSelectionCount();
        } else {
            openPreview(info);
        }
    }

    @Override
    public void onListRefreshed() {

    }

    /**
     * These AdMob views are bound by bindAdViews, which only runs through initAds after the
     * Facebook banner reports an error.
     */
    public UnifiedNativeAdView unifiedAdView;
    public AdLoader adLoader;
    public LinearLayout emptyAdsLayout;
    TextView sfAdsText;

    /**
     * Starts with the ad view hidden and the placeholder shown. It registers the headline, body,
     * call-to-action and icon subviews so populateAd can reach them through the matching getters.
     */
    private void bindAdViews() {
        unifiedAdView = findViewById(R.id.ad_view);
        emptyAdsLayout = findViewById(R.id.ivEmptyAdsView);
        sfAdsText = findViewById(R.id.sf_ads);

        unifiedAdView.setVisibility(View.GONE);
        emptyAdsLayout.setVisibility(View.VISIBLE);
        unifiedAdView.setHeadlineView(unifiedAdView.findViewById(R.id.ad_headline));
        unifiedAdView.setBodyView(unifiedAdView.findViewById(R.id.ad_body));
        unifiedAdView.setCallToActionView(unifiedAdView.findViewById(R.id.ad_call_to_action));
        unifiedAdView.setIconView(unifiedAdView.findViewById(R.id.ad_icon));

    }

    private void initAds() {
        bindAdViews();
        requestNativeAd();
    }

    /**
     * Requests a single native ad. When it loads, the placeholder and the label are hidden, the ad
     * view is shown and then filled. If the load fails, the placeholder stays in place.
     */
    private void requestNativeAd() {
        adLoader = new AdLoader.Builder(this, getString(R.string.ad_unit_id_native)).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                unifiedAdView.setVisibility(View.VISIBLE);
                emptyAdsLayout.setVisibility(View.GONE);
                sfAdsText.setVisibility(View.GONE);
                populateAd(ad);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adLoader.isLoading();
            }
        }).build();
        // The second argument asks for exactly one ad.
        adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }

    /**
     * Copies the text assets into the views that bindAdViews registered. The icon view is hidden
     * when the ad carries no icon. setNativeAd comes last, once the assets are in place.
     */
    private void populateAd(UnifiedNativeAd nativeAd) {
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

    /**
     * Checks the typed name, then tries to move the folder directory to the new path. The dialog
     * is dismissed whether the move succeeds or fails.
     */
    public void onRenameConfirmed(EditText newNameEdit, View v) {
        String newFolderName = newNameEdit.getText().toString();

        // Both checks return before any file work and leave the dialog open for another try.
        // Reserved characters never get this far, because nameFilter has already dropped them.
        if (newFolderName.isEmpty()) {
            Toast.makeText(this, getString(R.string.folder_name_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        if (newFolderName.startsWith(" ")) {
            Toast.makeText(this, getString(R.string.folder_name_start_with_space), Toast.LENGTH_SHORT).show();
            return;
        }

        // The new path is the folders root plus the typed name, so typing "Receipts" gives
        // AppPaths.foldersPath + "Receipts". This matches the form checkPermissionsAndLoad builds
        // from the folder name.
        String newPath = AppPaths.foldersPath + newNameEdit.getText().toString();

        // The folder's path and name change only after the move succeeds, so a failed move leaves
        // them as they were.
        if (renameFile(currentFolder.getPath(), newPath)) {
            currentFolder.setPath(newPath);
            currentFolder.setName(newNameEdit.getText().toString());
            txtNameFolder.setText(currentFolder.getName());
            // Reloaded so the documents carry paths under the new folder name.
            checkPermissionsAndLoad();
            Toast.makeText(this, "Rename is successfully update", Toast.LENGTH_SHORT).show();
            renameDialog.dismiss();
        } else {
            Toast.makeText(this, getString(R.string.rename_file), Toast.LENGTH_SHORT).show();
            renameDialog.dismiss();
        }
    }


    /**
     * While selecting, a back press only leaves selection mode and keeps the screen open.
     */
    @Override
    public void onBackPressed() {
        if (selectionMode) {
            exitSelectionMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One handler serves every bound button and branches on the view id.
     */
    @OnClick({R.id.img_back, R.id.img_gallery, R.id.img_add_pdf,
            R.id.img_camera, R.id.img_tick, R.id.img_share, R.id.img_move,
            R.id.ic_more_folder, R.id.img_delete, R.id.txt_number_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.img_delete:
                deleteDialog.show();
                break;

            case R.id.img_share:
                shareSelected();
                break;

            case R.id.img_move:
                moveDialog.show();
                break;

            case R.id.img_add_pdf:
                // The camera opens only when PermissionUtils.PERMISSIONS are already held.
                // Otherwise those permissions are requested under code 16 and nothing else happens
                // on this tap.
                if (PermissionUtils.hasPermissions(this, PermissionUtils.PERMISSIONS)) {
                    openCamera();
                } else {
                    PermissionUtils.requestPermissions(this, PermissionUtils.PERMISSIONS, 16);
                }
                break;

            case R.id.img_camera:
                Analytics.getInstance().logEvent(AnalyticsEvents.folderCameraClicked());
                if (PermissionUtils.hasPermissions(this, PermissionUtils.PERMISSIONS)) {
                    openCamera();
                } else {
                    PermissionUtils.requestPermissions(this, PermissionUtils.PERMISSIONS, 16);
                }
                break;

            case R.id.img_gallery:
                Analytics.getInstance().logEvent(AnalyticsEvents.folderGalleryClicked());
                openGallery();
                break;

            case R.id.img_tick:
                exitSelectionMode();
                break;

            case R.id.ic_more_folder:
                Analytics.getInstance().logEvent(AnalyticsEvents.folderMoreClicked());
                // The menu is anchored to the viewArchor button rather than to the tapped icon.
                showFolderMenu(viewArchor);
                break;

        }
    }

    /**
     * Looks up the list and ad containers, then picks the ad path from AppPaths.adsEnabled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView = findViewById(R.id.rcv_file);
        visibleAddLayout = findViewById(R.id.visible_add);

        fbLayout = findViewById(R.id.fb);
        altAdLayout = findViewById(R.id.ralt);
        backgroundLayout = findViewById(R.id.back_ground);
        adLabelText = findViewById(R.id.sfaa);
        nativeAddLayout = findViewById(R.id.native_add);
        fbAdLayout = findViewById(R.id.fb_layout);

        // The Facebook banner is tried first. Its onError falls back to the AdMob native ad
        // through initAds. The background layout is hidden in both branches.
        if (AppPaths.adsEnabled) {
            backgroundLayout.setVisibility(View.GONE);
            fbAdLayout.setVisibility(View.VISIBLE);
            loadNativeBannerAd();
        } else {
            backgroundLayout.setVisibility(View.GONE);
            altAdLayout.setVisibility(View.GONE);
            fbAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The isRegistered check matters because onResume, openCamera and openGallery may each have
     * changed the registration before this runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * sticky = true delivers a FolderInfoHolder posted before this activity registered in
     * onResume. Every sticky event of every type is then removed, so the holder is not delivered
     * again on the next registration.
     */
    @Subscribe(sticky = true)
    public void onFolderEvent(FolderInfoHolder holder) {
        currentFolder = holder.getFolderInfo();
        refreshFolderName();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Code 99 comes from checkPermissionsAndLoad. If PermissionUtils.allGranted accepts the
     * results, the folder loads. Otherwise a toast is shown and the screen finishes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 99:
                if (PermissionUtils.allGranted(grantResults)) {
                    presenter.loadDocuments(AppPaths.foldersPath + currentFolder.getName());
                } else {
                    Toast.makeText(this, R.string.permission_alert, Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
        }
    }

    /**
     * Reloads on return from a stopped state, so changes made on the camera, gallery or preview
     * screens appear.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        checkPermissionsAndLoad();
    }

    /**
     * Registering here is what delivers a pending sticky FolderInfoHolder to onFolderEvent.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Adopts the list and passes it to the presenter, then writes the count text: 1 gives "1 doc",
     * while 0 or 5 give "0 docs" or "5 docs".
     */
    @Override
    public void showDocuments(List<DocumentInfo> documentInfos) {
        documents = documentInfos;
        presenter.updateDocuments(documentInfos);
        if (documentInfos.size() != 1) {
            txtSizeFolder.setText(documentInfos.size() + " " + getResources().getString(R.string.docs));
        } else {
            txtSizeFolder.setText(documentInfos.size() + " " + getResources().getString(R.string.doc));
        }
        // Passing the current selectionMode keeps the checkboxes in place if a reload happens
        // during a selection. Sorting happens in place on the shared list.
        sortAndShowDocuments(documentInfos, selectionMode);
        // An empty folder shows the add prompt and the add-pdf button. INVISIBLE, unlike GONE,
        // keeps their space in the layout when documents exist.
        if (documentInfos.size() == 0) {
            visibleAddLayout.setVisibility(View.VISIBLE);
            imgAddPdf.setVisibility(View.VISIBLE);
        } else {
            visibleAddLayout.setVisibility(View.INVISIBLE);
            imgAddPdf.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads a Facebook native banner. onError swaps the Facebook container for the alternate one
     * and falls back to the AdMob ad. onAdLoaded hides the label and renders a banner 100 units
     * high into the banner container.
     */
    private void loadNativeBannerAd() {
        nativeBannerAd = new NativeBannerAd(this, AppPaths.carouselPlacementIdBackup);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                fbAdLayout.setVisibility(View.GONE);
                backgroundLayout.setVisibility(View.GONE);
                altAdLayout.setVisibility(View.VISIBLE);
                initAds();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adLabelText.setVisibility(View.GONE);
                NativeAdViewAttributes adViewAttributes = new NativeAdViewAttributes()
                        .setButtonColor(Color.BLUE)
                        .setTitleTextColor(Color.BLACK)
                        .setButtonTextColor(Color.WHITE);
                View adView = NativeBannerAdView.render(FolderActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, adViewAttributes);
                LinearLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);
                nativeAdLayout.addView(adView);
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
     * Leaves selection mode and starts the camera. This activity unregisters before posting,
     * because onFolderEvent would otherwise receive the sticky holder and remove it before the
     * camera screen could read it.
     */
    private void openCamera() {
        Intent intent = new Intent(this, MyCameraActivity.class);
        exitSelectionMode();
        startActivity(intent);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().postSticky(new FolderInfoHolder(currentFolder));
    }

    /**
     * Ignored while already selecting. Otherwise it selects the pressed entry and enters selection
     * mode. It returns false in both cases.
     */
    @Override
    public boolean onDocumentLongClick(DocumentInfo info, int position) {
        if (selectionMode) {
            return false;
        }
        documents.get(position).setSelected(true);
        enterSelectionMode();
        updateSelectionCount();
        return false;
    }

    /**
     * The PRE_ACTIVITY extra names this screen to the preview. No unregister is needed here, since
     * this class subscribes only to FolderInfoHolder and the DocumentInfoHolder stays for the
     * preview.
     */
    private void openPreview(DocumentInfo info) {
        Intent intent = new Intent(this, PreviewPdfActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("PRE_ACTIVITY", FolderActivity.class.getSimpleName());
        startActivity(intent);
        EventBus.getDefault().postSticky(new DocumentInfoHolder(info));
    }

    /**
     * Follows the same order as openCamera, so the gallery screen receives the folder holder
     * without this activity clearing it.
     */
    private void openGallery() {
        Intent intent = new Intent(this, GalleryActivity.class);
        exitSelectionMode();
        startActivity(intent);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().postSticky(new FolderInfoHolder(currentFolder));
    }

    /**
     * Sorts the list in place and then builds a new adapter over it. sortBy 0 puts the newest
     * creation time first: Long.compare with o2 first ranks 200 ahead of 100. Any other value
     * sorts by name A to Z, ignoring case.
     */
    private void sortAndShowDocuments(List<DocumentInfo> documentInfos, boolean selectionMode) {
        if (AppPreferences.getInstance(this).getSortBy() == 0) {
            Collections.sort(documentInfos, new Comparator<DocumentInfo>() {
                @Override
                public int compare(DocumentInfo o1, DocumentInfo o2) {
                    return Long.compare(o2.getLongTimeCreateDate(), o1.getLongTimeCreateDate());
                }
            });
        } else {
            Collections.sort(documentInfos, new Comparator<DocumentInfo>() {
                @Override
                public int compare(DocumentInfo o1, DocumentInfo o2) {
                    return o1.getName().compareToIgnoreCase(o2.getName());
                }
            });
        }

        AppPreferences.getInstance(this);
        gridMode = AppPreferences.isGridView();
        txtSizeFolder.setText(documentInfos.size() + " " + getResources().getString(documentInfos.size() == 1 ? R.string.doc : R.string.docs));
        filesAdapter = new FilesAdapter(this, documentInfos, this, gridMode, selectionMode);
        // Grid mode uses three columns, and list mode uses a vertical linear layout.
        if (gridMode) {
            layoutManager = new GridLayoutManager(this, 3);
        } else {
            layoutManager = new LinearLayoutManager(this);
        }
        recyclerView.setLayoutManager(layoutManager);
        filesAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(filesAdapter);
    }

    /**
     * Does nothing outside selection mode. Otherwise it clears every flag and rebuilds the adapter
     * with selection off before restoring the normal bar.
     */
    private void exitSelectionMode() {
        if (selectionMode) {
            selectionMode = !selectionMode;
            clearSelection();
            sortAndShowDocuments(documents, selectionMode);
            showNormalAppBar();
        }
    }

    private boolean renameFile(String oldPath, String newPath) {
        File file = new File(oldPath);
        // Returns true when the move succeeds. The new timestamp marks the renamed folder as just
        // modified; storage that keeps no such time leaves the folder moved all the same.
        if (!file.renameTo(new File(newPath))) return false;
        new File(newPath).setLastModified(System.currentTimeMillis());
        return true;
    }

    /**
     * layoutSelect is made INVISIBLE here, but showSelectionAppBar hides layoutAppBar with GONE.
     */
    private void showNormalAppBar() {
        layoutAppBar.setVisibility(View.VISIBLE);
        layoutSelect.setVisibility(View.INVISIBLE);
        layoutScan.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the new folder name at once, then loads the folder's documents through the permission
     * check.
     */
    private void refreshFolderName() {
        txtNameFolder.setText(currentFolder.getName());
        checkPermissionsAndLoad();
    }

    /**
     * Needs both read and write storage access. Runtime requests exist only from Android M onward,
     * and the answer returns to onRequestPermissionsResult under code 99.
     */
    private void checkPermissionsAndLoad() {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (PermissionUtils.hasPermissions(this, permissions)) {
            presenter.loadDocuments(AppPaths.foldersPath + currentFolder.getName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, 99);
        }
    }

    /**
     * Resets the flag on every document, not only the visible ones.
     */
    private void clearSelection() {
        for (DocumentInfo info : documents) {
            info.setSelected(false);
        }
    }

    /**
     * Exports each selected document to PDF and lists its path, built from the document directory
     * and name: a document at D named Scan gives D/Scan.pdf. The share sheet opens only when at
     * least one document was selected.
     */
    private void shareSelected() {
        ArrayList<String> list = new ArrayList<>();
        for (DocumentInfo info : documents) {
            if (info.isSelected()) {
                DocumentFiles.exportDocumentPdf(this, info);
                list.add(info.getDocumentPath() + "/" + info.getName() + ".pdf");
            }
        }
        if (list.size() > 0) {
            DocumentFiles.sharePdfFiles(this, list);
        }
    }

    /**
     * GONE removes the normal bar from the layout, while INVISIBLE keeps the scan bar's space.
     */
    private void showSelectionAppBar() {
        layoutAppBar.setVisibility(View.GONE);
        layoutSelect.setVisibility(View.VISIBLE);
        layoutScan.setVisibility(View.INVISIBLE);
    }

    /**
     * The menu is 200dp wide and offset by _15sdp to the side and 8 pixels up from the anchor. Its
     * listener is attached after showing, which is early enough because callbacks only fire on a
     * later tap.
     */
    private void showFolderMenu(View v) {
        Analytics.getInstance().logEvent(AnalyticsEvents.folderMoreShown());
        FolderMenu folderMenu = new FolderMenu(this);
        folderMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        folderMenu.setWidth(UiUtils.dpToPx(this, 200));
        folderMenu.setOutsideTouchable(true);
        folderMenu.setFocusable(true);

        int pixel = getResources().getDimensionPixelOffset(R.dimen._15sdp);

        folderMenu.showAsDropDown(v, pixel, -8);
        folderMenu.setListener(new FolderMenu.FolderMenuListener() {
            @Override
            public void onRename() {
                showRenameDialog();
            }

            @Override
            public void onSelect() {
                // Selecting from the menu starts with nothing chosen, so the count shows 0 and the
                // action buttons are disabled.
                enterSelectionMode();
                updateSelectionCount();
            }
        });
    }

    /**
     * Switches the existing adapter into selection mode rather than rebuilding it, so flags
     * already set stay visible. Callers update the count afterwards.
     */
    public void enterSelectionMode() {
        selectionMode = true;
        showSelectionAppBar();
        filesAdapter.setSelectionMode(true);
        filesAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the field with the current name and selects all of it so typing replaces it. The
     * dialog is kept in renameDialog so onRenameConfirmed can dismiss it.
     */
    public void showRenameDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_rename, null);
        EditText newNameEdit = view.findViewById(R.id.edt_rename);
        // The current name is shown as it is; the filter checks what the user types or pastes.
        newNameEdit.setText(currentFolder.getName());
        newNameEdit.setFilters(new InputFilter[]{nameFilter});
        newNameEdit.requestFocus();
        newNameEdit.selectAll();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        renameDialog = builder.create();
        renameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        renameDialog.show();
        TextView txtSave = view.findViewById(R.id.txt_ok);
        // Save and cancel are wired after show, once the dialog view is attached.
        txtSave.setOnClickListener(v -> onRenameConfirmed(newNameEdit, v));
        TextView txtCancel = view.findViewById(R.id.txt_cancel);
        txtCancel.setOnClickListener(v -> renameDialog.dismiss());
        newNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                toggleKeyboard(v, hasFocus);
            }
        });
    }

    // Drops the characters reserved in folder names from the input
    static CharSequence blockSpecialCharacters(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A null source returns null, which under the InputFilter contract leaves the input
        // unchanged.
        if (source == null) {
            return null;
        }

        // Returning the kept characters drops the others, and returning null keeps the input as
        // typed. Each reserved character is dropped wherever it stands, so "Tax/es" gives "Taxes".
        // Empty input keeps nothing and drops nothing.
        StringBuilder kept = new StringBuilder();
        // Only the inserted span from start to end is checked, so text already in the field is
        // never filtered again.
        for (int i = start; i < end; i++) {
            if ("=@/?.~#^|$%&*!".indexOf(source.charAt(i)) < 0) {
                kept.append(source.charAt(i));
            }
        }
        // A shorter result means something was dropped. "a#b" with start 0 and end 3 keeps "ab",
        // and 2 < 3 returns it in place of the typed text.
        if (kept.length() < end - start) {
            return kept;
        }
        return null;
    }

    /**
     * Called on focus changes of the rename field. Gaining focus shows the keyboard, and losing it
     * hides it.
     */
    static void toggleKeyboard(View editText, boolean hasFocus) {
        if (hasFocus) {
            UiUtils.showKeyboard(editText);

        } else {
            UiUtils.hideKeyboard(editText);

        }
    }

    /**
     * The method reference fits because blockSpecialCharacters has the exact signature of
     * InputFilter.filter.
     */
    private InputFilter nameFilter = FolderActivity::blockSpecialCharacters;

    /**
     * Recounts from zero on each call, so repeated calls never add up. A null list counts as
     * nothing selected. The buttons and the counter text are then refreshed from the new count.
     */
    public void updateSelectionCount() {
        selectedCount = 0;
        if (documents != null) {
            for (int i = 0; i < documents.size(); i++) {
                if (documents.get(i).isSelected()) {
                    selectedCount++;
                }
            }
        }
        updateDeleteButton();
        updateShareButton();
        updateMoveButton();
        txtNumberSelect.setText(String.valueOf(selectedCount));
    }

    /**
     * With nothing selected the button is disabled and tinted with colorFolderSeleted. Clearing
     * the filter restores its normal look.
     */
    private void updateDeleteButton() {
        if (selectedCount != 0) {
            imgDelete.setEnabled(true);
            imgDelete.setColorFilter(null);
        } else {
            imgDelete.setEnabled(false);
            imgDelete.setColorFilter(getResources().getColor(R.color.colorFolderSeleted));
        }
    }

    /**
     * Follows the same rule as the delete button, so move works only with at least one selection.
     */
    private void updateMoveButton() {
        if (selectedCount != 0) {
            imgMove.setEnabled(true);
            imgMove.setColorFilter(null);
        } else {
            imgMove.setEnabled(false);
            imgMove.setColorFilter(getResources().getColor(R.color.colorFolderSeleted));
        }
    }

    /**
     * Follows the same rule, so shareSelected is reached only while something is selected.
     */
    private void updateShareButton() {
        if (selectedCount != 0) {
            imgShare.setEnabled(true);
            imgShare.setColorFilter(null);
        } else {
            imgShare.setEnabled(false);
            imgShare.setColorFilter(getResources().getColor(R.color.colorFolderSeleted));
        }
    }

}
