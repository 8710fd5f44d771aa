/*
 * The home screen lists the scanner's folders and documents, lets the user select several to
 * delete, move or share, and searches documents in a separate list. DocumentListPresenter does the
 * loading and answers through onFoldersLoaded, onDocumentsLoaded and onSearchDocumentsLoaded.
 * These callbacks store the lists in the documents and folders fields and rebuild
 * FolderInfoAdapter and FilesAdapter around them. Two selection states exist: selectionMode covers
 * the home lists and multiSelecting covers the search list, and exitSelectionMode ends whichever
 * is active before another screen opens. Those screens get their input as sticky EventBus holders.
 * When a network is connected at start, native ads fill a home slot and the exit dialog, with a
 * fallback to a second ad source when the first one fails.
 */
package com.obrinex.ez.scanner.screens.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.analytics.Analytics;
import com.obrinex.ez.scanner.analytics.AnalyticsEvents;
import com.obrinex.ez.scanner.customview.TutorialView;
import com.obrinex.ez.scanner.dialog.BaseActivity;
import com.obrinex.ez.scanner.di.component.ActivityInjector;
import com.obrinex.ez.scanner.holder.DocumentCreatedEvent;
import com.obrinex.ez.scanner.holder.DocumentInfoHolder;
import com.obrinex.ez.scanner.holder.FolderInfoHolder;
import com.obrinex.ez.scanner.menu.DropDownPopup;
import com.obrinex.ez.scanner.menu.PopupDropDownAdapter;
import com.obrinex.ez.scanner.model.DocumentInfo;
import com.obrinex.ez.scanner.model.FolderInfo;
import com.obrinex.ez.scanner.model.MenuItem;
import com.obrinex.ez.scanner.prefs.AppPreferences;
import com.obrinex.ez.scanner.screens.camera.MyCameraActivity;
import com.obrinex.ez.scanner.screens.document.preview.PreviewPdfActivity;
import com.obrinex.ez.scanner.screens.folder.FolderActivity;
import com.obrinex.ez.scanner.screens.gallery.GalleryActivity;
import com.obrinex.ez.scanner.screens.main.dialogs.create.CreateFolderDialog;
import com.obrinex.ez.scanner.screens.main.dialogs.delete.DeleteDialog;
import com.obrinex.ez.scanner.screens.main.dialogs.move.MoveDialog;
import com.obrinex.ez.scanner.screens.main.dialogs.sort.SortDialog;
import com.obrinex.ez.scanner.screens.main.search.SearchAdapter;
import com.obrinex.ez.scanner.screens.main.search.SelectionListener;
import com.obrinex.ez.scanner.screens.setting.MySettingActivity;
import com.obrinex.ez.scanner.utils.ActionCallback;
import com.obrinex.ez.scanner.utils.DocumentFiles;
import com.obrinex.ez.scanner.utils.PermissionUtils;
import com.obrinex.ez.scanner.utils.UiUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements FolderListListener, PopupMenu.OnMenuItemClickListener, FileItemListener, SelectionListener, ActionCallback {
    /**
     * onMenuItemSelected passes the drop-down item's list position to onMenuAction, which compares
     * it with these values. They must therefore follow the order of the items in the menu; a
     * position that matches none of them only dismisses the popup.
     */
    private static final int CREATE_FOLDER_ACTION = 0;
    private static final int GRID_VIEW_ACTION = 1;
    private static final int LIST_VIEW_ACTION = 2;
    private static final int SORT_BY_ACTION = 3;
    private static final int SELECT_ACTION = 4;
    private static final int SETTING_ACTION = 5;
    /**
     * onRequestPermissionsResult has a case only for SDCARD_PERMISSION_REQUEST_CODE. A result
     * returned under CAMERA_PERMISSION_REQUEST_CODE matches no case, so granting from the camera
     * buttons does not open the camera by itself, and the user taps again.
     */
    private static final int SDCARD_PERMISSION_REQUEST_CODE = 99;
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 16;
    /**
     * Passed to loadAds by both the home loader and the exit-dialog loader, so each requests a
     * single native ad.
     */
    private static final int NUMBER_OF_ADS = 1;

    EditText searchEditText;
    ImageView searchCloseButton;
    /**
     * Read from AppPreferences in initViews and written back by toggleGridView. Files use three
     * grid columns and folders use two.
     */
    private boolean gridView;
    /**
     * Covers the home folder and file lists only. The search list has its own flag,
     * multiSelecting, and at most one of the two is meant to be on at a time.
     */
    private boolean selectionMode;
    private FilesAdapter filesAdapter;
    private RecyclerView.LayoutManager fileLayoutManager;
    private RecyclerView.LayoutManager folderLayoutManager;

    CreateFolderDialog createFolderDialog;
    SortDialog sortDialog;
    MoveDialog moveDialog;
    DeleteDialog deleteDialog;
    SearchAdapter searchAdapter;
    DocumentListPresenter presenter;
    private FolderInfoAdapter folderAdapter;
    @BindView(R.id.list_document)
    View listDocument;
    @BindView(R.id.txt_file)
    TextView txtFile;
    @BindView(R.id.txt_folder)
    TextView txtFolder;
    @BindView(R.id.ic_menu)
    ImageView icMenu;
    @BindView(R.id.rcv_folder)
    RecyclerView rcvFolder;
    @BindView(R.id.rcv_file)
    RecyclerView rcvFile;
    /**
     * Not bound by annotation. initViews assigns it just before checkStoragePermission, because
     * that path can reach updateEmptyState, which writes its visibility.
     */
    RelativeLayout emptyLayout;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.layout_search)
    View layoutSearch;
    /**
     * These ad containers are looked up in onCreate only after initViews returns. The search
     * listeners and ad callbacks that touch them run later, once onCreate has assigned them.
     */
    LinearLayout fbContainer;
    LinearLayout fallbackAdLayout;
    LinearLayout backgroundLayout;
    TextView sfAdTextView;
    RelativeLayout nativeAddLayout;
    RelativeLayout fbAdLayout;
    @BindView(R.id.app_bar)
    RelativeLayout appBar;
    @BindView(R.id.rcv_search_document)
    RecyclerView rcvSearchDocument;
    @BindView(R.id.layout_none_select)
    RelativeLayout layoutNoneSelect;
    @BindView(R.id.layout_select)
    RelativeLayout layoutSelect;
    @BindView(R.id.img_title)
    TextView imgTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.layout_scan)
    LinearLayout layoutScan;
    @BindView(R.id.img_add_pdf)
    ImageView imgAddPdf;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.img_gallery)
    ImageView imgGallery;
    @BindView(R.id.container_body)
    RelativeLayout containerBody;
    @BindView(R.id.txt_number_select)
    TextView txtNumberSelect;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_tick)
    ImageView imgTick;
    @BindView(R.id.img_move)
    ImageView imgMove;
    @BindView(R.id.tutorial_view)
    TutorialView tutorialView;
    @BindView(R.id.layout_add_pdf)
    LinearLayout layoutAddPdf;
    @BindView(R.id.layout_folder)
    RelativeLayout layoutFolder;
    private NativeBannerAd nativeBannerAd;
    public UnifiedNativeAdView unifiedAdView;
    public AdLoader adLoader;
    public LinearLayout emptyAdsView;
    TextView sfAdsTextView;

    public Dialog exitDialog;
    /**
     * Replaced whole by onDocumentsLoaded. setupFileList hands this same list to FilesAdapter, and
     * deletion and selection edit it in place before notifying the adapter.
     */
    private List<DocumentInfo> documents = new ArrayList<>();
    private List<FolderInfo> folders = new ArrayList<>();
    RelativeLayout backgroundTextLayout;
    RelativeLayout dialogFallbackAdLayout;
    LinearLayout dialogFbAdLayout;

    private NativeAd fbNativeAd;
    private LinearLayout fbAdView;
    private NativeAdLayout fbAdContainer;
    public AdLoader dialogAdLoader;
    public UnifiedNativeAdView dialogAdView;
    public LinearLayout dialogEmptyAdsView;


    /**
     * setupExitDialog must run first, because loadFbAd looks up its containers inside exitDialog.
     */
    private void loadExitDialogAd() {
        loadFbAd(exitDialog);
    }



    /**
     * Selection ends before the launch so that the home lists are unselected on return. The sticky
     * post keeps the holder for the camera screen, which is created after startActivity returns.
     * The holder describes the root EzScannerPath folder rather than any folder the user opened.
     */
    private void openCamera() {
        Intent intent = new Intent(this, MyCameraActivity.class);
        exitSelectionMode();
        startActivity(intent);
        EventBus.getDefault().postSticky(new FolderInfoHolder(presenter.buildFolderInfo(AppPaths.EzScannerPath)));
    }

    private void openPreview(DocumentInfo documentInfo) {
        Intent intent = new Intent(this, PreviewPdfActivity.class);
        // The preview screen receives this class's simple name under PRE_ACTIVITY. The document
        // itself travels as the sticky DocumentInfoHolder posted below.
        intent.putExtra("PRE_ACTIVITY", HomeActivity.class.getSimpleName());
        exitSelectionMode();
        startActivity(intent);
        EventBus.getDefault().postSticky(new DocumentInfoHolder(documentInfo));
    }

    private void openFolder(FolderInfo folderInfo) {
        Intent intent = new Intent(this, FolderActivity.class);
        exitSelectionMode();
        startActivity(intent);
        EventBus.getDefault().postSticky(new FolderInfoHolder(folderInfo));
    }

    private void openGallery() {
        Intent intent = new Intent(this, GalleryActivity.class);
        exitSelectionMode();
        startActivity(intent);
        EventBus.getDefault().postSticky(new FolderInfoHolder(presenter.buildFolderInfo(AppPaths.EzScannerPath)));
    }

    private void openSettings() {
        Intent intent = new Intent(this, MySettingActivity.class);
        exitSelectionMode();
        startActivity(intent);
    }

    /**
     * sortDocuments sorts the documents field in place, not the parameter. Every caller passes
     * documents or the list it was just set to, so the adapter sees the sorted order. Each call
     * builds a new adapter and layout manager, which is how a grid or list change and a selection
     * change take effect.
     */
    private void setupFileList(List<DocumentInfo> fileInfoList, boolean selectionMode) {
        sortDocuments();
        filesAdapter = new FilesAdapter(this, fileInfoList, this, gridView, selectionMode);
        updateFileEmptyText();
        updateEmptyState();
        if (gridView) {
            fileLayoutManager = new GridLayoutManager(this, 3);
        } else {
            fileLayoutManager = new LinearLayoutManager(this);
        }
        rcvFile.setLayoutManager(fileLayoutManager);
        filesAdapter.notifyDataSetChanged();
        rcvFile.setAdapter(filesAdapter);
    }

    /**
     * The folder adapter takes selectionMode before gridView, the reverse of FilesAdapter's
     * argument order. The empty texts are updated before the adapter is built, from the current
     * folders field.
     */
    private void setupFolderList(List<FolderInfo> folderInfoList, boolean selectionMode) {
        sortFolders();
        updateFolderEmptyText();
        updateEmptyState();
        folderAdapter = new FolderInfoAdapter(this, folderInfoList, this, selectionMode, gridView);
        if (gridView) {
            folderLayoutManager = new GridLayoutManager(this, 2);
        } else {
            folderLayoutManager = new LinearLayoutManager(this);
        }
        rcvFolder.setLayoutManager(folderLayoutManager);
        folderAdapter.notifyDataSetChanged();
        rcvFolder.setAdapter(folderAdapter);
    }

    /**
     * A home selection is ended by clearing every selected flag and then rebuilding both lists
     * with selection off. A search selection is ended through exitSearchSelection. When neither
     * mode is on, nothing changes, so the screen launchers can call this unconditionally.
     */
    private void exitSelectionMode() {
        if (selectionMode) {
            showNormalToolbar();
            selectionMode = false;
            clearSelections();
            setupFileList(documents, selectionMode);
            setupFolderList(folders, selectionMode);
        } else if (multiSelecting) {
            multiSelecting = false;
            exitSearchSelection();
        }
    }

    /**
     * Runs from initViews, onRestart and closeSearchView, so the lists are reloaded each time the
     * screen comes back or the search closes. Below API 23 no runtime request is made, so when
     * hasPermissions is false nothing is loaded.
     */
    private void checkStoragePermission() {
        if (PermissionUtils.hasPermissions(this, PermissionUtils.PERMISSIONS)) {
            createDirectories();
            presenter.loadFoldersFromPath(AppPaths.foldersPath);
            presenter.loadDocumentsFromPath(AppPaths.EzScannerPath);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(PermissionUtils.PERMISSIONS,
                        SDCARD_PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Clears the selection flags on the model objects themselves. exitSelectionMode calls this
     * before rebuilding the adapters so that they draw the rows unselected.
     */
    private void clearSelections() {
        for (DocumentInfo fileInfo : documents) {
            fileInfo.setSelected(false);
        }
        for (FolderInfo folderInfo : folders) {
            folderInfo.setSelected(false);
        }
    }

    /**
     * Both adapters read the one selectionMode field, so entering selection calls this and
     * enableFolderSelection together. Otherwise one list would stay unselectable.
     */
    private void enableFileSelection() {
        selectionMode = true;
        filesAdapter.setSelectionMode(selectionMode);
        filesAdapter.notifyDataSetChanged();
    }

    private void enableFolderSelection() {
        selectionMode = true;
        folderAdapter.setSelectionMode(selectionMode);
        folderAdapter.notifyDataSetChanged();
    }

    /**
     * The grid and list actions only switch the view when it differs from the current one;
     * otherwise a toast reports it. The select action opens the selection toolbar and turns
     * selection on in both lists. Most actions leave dismissal to onMenuItemSelected, which
     * dismisses after this returns.
     */
    private void onMenuAction(int action, DropDownPopup popup) {
        if (action == CREATE_FOLDER_ACTION) {
            Analytics.getInstance().logEvent(AnalyticsEvents.moreFolderClicked());
            createFolderDialog.show();
        } else if (action == GRID_VIEW_ACTION) {
            if (!gridView) {
                Analytics.getInstance().logEvent(AnalyticsEvents.moreViewClicked());
                toggleGridView();
            } else Toast.makeText(this, "Already GridView", Toast.LENGTH_LONG).show();
        } else if (action == LIST_VIEW_ACTION) {
            if (gridView) {
                Analytics.getInstance().logEvent(AnalyticsEvents.moreViewClicked());
                toggleGridView();
            } else Toast.makeText(this, "Already ListView", Toast.LENGTH_LONG).show();
        } else if (action == SORT_BY_ACTION) {
            Analytics.getInstance().logEvent(AnalyticsEvents.moreSortByClicked());
            sortDialog.show();
        } else if (action == SELECT_ACTION) {
            Analytics.getInstance().logEvent(AnalyticsEvents.moreOptSelectShown());
            Analytics.getInstance().logEvent(AnalyticsEvents.moreSelectClicked());
            showSelectToolbar();
            enableFileSelection();
            enableFolderSelection();
            // updateSelectionCount on the next line recomputes moveEnabled from scratch, so with
            // nothing selected Move stays disabled either way.
            moveEnabled = false;
            updateSelectionCount();
        } else if (action == SETTING_ACTION) {
            Analytics.getInstance().logEvent(AnalyticsEvents.moreSettingClicked());
            openSettings();
        } else {
            popup.dismiss();
        }
    }

    /**
     * Each selected document is first exported to PDF. Its share path is then built as
     * documentPath + "/" + name + ".pdf"; for example, path /a/Scan1 and name Scan1 give
     * /a/Scan1/Scan1.pdf. Selected folders are not shared. When no document is selected, no share
     * is started.
     */
    private void shareSelectedDocuments(Activity context) {
        ArrayList<String> documentPaths = new ArrayList<>();
        for (DocumentInfo documentInfo : documents) {
            if (documentInfo.isSelected()) {
                DocumentFiles.exportDocumentPdf(context, documentInfo);
                documentPaths.add(documentInfo.getDocumentPath() + "/" + documentInfo.getName() + ".pdf");
            }
        }
        if (documentPaths.size() > 0) {
            DocumentFiles.sharePdfFiles(this, documentPaths);
        }
    }

    private void showSelectToolbar() {
        layoutNoneSelect.setVisibility(View.GONE);
        layoutSelect.setVisibility(View.VISIBLE);
        layoutScan.setVisibility(View.INVISIBLE);
    }

    /**
     * Used for search selection, where documents are not moved. exitSearchSelection and the search
     * branch of onDeleteConfirmed make the Move button visible again.
     */
    private void showSelectToolbarNoMove() {
        showSelectToolbar();
        imgMove.setVisibility(View.INVISIBLE);
    }

    // sort order 0 sorts by creation date, newest first; otherwise by name
    private void sortDocuments() {
        if (AppPreferences.getInstance(this).getSortBy() == 0) {
            Collections.sort(documents, new Comparator<DocumentInfo>() {
                @Override
                public int compare(DocumentInfo o1, DocumentInfo o2) {
                    return Long.compare(o2.getLongTimeCreateDate(), o1.getLongTimeCreateDate());
                }
            });
        } else {
            Collections.sort(documents, new Comparator<DocumentInfo>() {
                @Override
                public int compare(DocumentInfo o1, DocumentInfo o2) {
                    return o1.getName().compareToIgnoreCase(o2.getName());
                }
            });
        }
    }

    /**
     * Uses the same sort preference as sortDocuments, so folders and files always follow one
     * order: newest creation time first for 0, case-insensitive name otherwise.
     */
    private void sortFolders() {
        if (AppPreferences.getInstance(this).getSortBy() == 0) {
            Collections.sort(folders, new Comparator<FolderInfo>() {
                @Override
                public int compare(FolderInfo o1, FolderInfo o2) {
                    return Long.compare(o2.getCreateTime(), o1.getCreateTime());
                }
            });
        } else {
            Collections.sort(folders, new Comparator<FolderInfo>() {
                @Override
                public int compare(FolderInfo o1, FolderInfo o2) {
                    return o1.getName().compareToIgnoreCase(o2.getName());
                }
            });
        }
    }

    /**
     * With nothing selected, Delete is disabled and tinted black. Passing null as the color filter
     * removes the tint again.
     */
    private void updateDeleteButton() {
        if (selectedCount == 0) {
            imgDelete.setEnabled(false);
            imgDelete.setColorFilter(getResources().getColor(R.color.black));
        } else {
            imgDelete.setEnabled(true);
            imgDelete.setColorFilter(null);
        }
    }

    /**
     * Unlike Delete and Share, this reads moveEnabled, which updateSelectionCount derives.
     */
    private void updateMoveButton() {
        imgMove.setEnabled(moveEnabled);
        if (!moveEnabled) {
            imgMove.setColorFilter(getResources().getColor(R.color.black));
        } else {
            imgMove.setColorFilter(null);
        }
    }

    private void updateShareButton() {
        if (selectedCount == 0) {
            imgShare.setEnabled(false);
            imgShare.setColorFilter(getResources().getColor(R.color.black));
        } else {
            imgShare.setEnabled(true);
            imgShare.setColorFilter(null);
        }
    }

    /**
     * Hides the files heading when no document is loaded. onListRefreshed also calls this.
     */
    private void updateFileEmptyText() {
        if (documents.size() == 0) {
            txtFile.setVisibility(View.GONE);
        } else {
            txtFile.setVisibility(View.VISIBLE);
        }
    }

    private void updateFolderEmptyText() {
        if (folders.size() == 0) {
            txtFolder.setVisibility(View.GONE);
        } else {
            txtFolder.setVisibility(View.VISIBLE);
        }
    }

    private int selectedCount = 0;
    private boolean moveEnabled = true;

    /**
     * Counts selected documents and folders together. Move is allowed only when at least one
     * document and no folder is selected. For example, 2 documents give count 2 with Move on;
     * adding 1 folder gives 3 with Move off; 1 folder alone gives 1 with Move off; nothing
     * selected gives 0 with Delete, Share and Move off.
     */
    private void updateSelectionCount() {
        selectedCount = 0;
        moveEnabled = true;
        if (documents != null) {
            for (int i = 0;
                 i < documents.size(); ++i) {
                if (documents.get(i).isSelected()) {
                    selectedCount++;
                }
            }
        }
        if (selectedCount == 0) {
            moveEnabled = false;
        }
        if (folders != null) {
            for (int i = 0;
                 i < folders.size(); ++i) {
                if (folders.get(i).isSelected()) {
                    moveEnabled = false;
                    selectedCount++;
                }
            }
        }
        updateMoveButton();
        updateDeleteButton();
        updateShareButton();
        txtNumberSelect.setText(String.valueOf(selectedCount));
    }

    /**
     * The empty layout and the add button appear only when both lists are empty. Otherwise they
     * are hidden, and the add-PDF strip is made transparent and the tutorial view hidden. No
     * branch here shows the tutorial again.
     */
    private void updateEmptyState() {
        if (folders.size() == 0 && documents.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            imgAddPdf.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            imgAddPdf.setVisibility(View.INVISIBLE);
            layoutAddPdf.setBackgroundColor(Color.TRANSPARENT);
            tutorialView.setVisibility(View.GONE);
        }
    }

    /**
     * Status bar coloring needs API 21 or later; on older versions the window is left unchanged.
     */
    private void setupStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorHeader));
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * Flips the mode, rebuilds both lists with new layout managers and saves the choice, so the
     * next start opens in the same view.
     */
    private void toggleGridView() {
        gridView = !gridView;
        setupFileList(documents, selectionMode);
        setupFolderList(folders, selectionMode);
        AppPreferences.getInstance(this).setGridView(gridView);
    }

    /**
     * Acts only while the SearchView is expanded; otherwise a tap on back changes nothing here.
     */
    private void closeSearch() {
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            searchView.onActionViewCollapsed();
            imgTitle.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.INVISIBLE);
            layoutFolder.setVisibility(View.VISIBLE);
            layoutSearch.setVisibility(View.GONE);
            // With a query typed, setIconified(true) only clears the text and SearchView never
            // calls onClose, so the home lists are restored here too.
            closeSearchView();
        }
    }

    /**
     * Used by onBackPressed when ads are off and exitDialog was never created. YES finishes the
     * activity.
     */
    private void showExitConfirm() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("EXIT");
        builder.content("Are you sure you want to close this app?");
        builder.positiveText("YES");
        builder.negativeText("NO");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                HomeActivity.this.finish();
            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * A full-screen dialog with a transparent window background. Its yes row dismisses the dialog
     * and finishes the activity, and its no row only dismisses it. It is shown from onBackPressed.
     */
    private void setupExitDialog() {
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.exit);
        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout llYes = exitDialog.findViewById(R.id.llYes);
        llYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                finish();
            }
        });

        LinearLayout llNo = exitDialog.findViewById(R.id.llNo);
        llNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
    }


    /**
     * The placeholder layout is hidden on both success and error. On error, the Google fallback
     * container is shown and loaded into the same dialog. On load, the Facebook container is
     * shown. The ad is inflated only when the callback's ad is still the one held in fbNativeAd,
     * so a callback from a replaced request fills nothing.
     */
    private void loadFbAd(Dialog dialog) {
        backgroundTextLayout = dialog.findViewById(R.id.back_ground_text);
        dialogFallbackAdLayout = dialog.findViewById(R.id.google_ralt);
        dialogFbAdLayout = dialog.findViewById(R.id.fb);

        fbNativeAd = new NativeAd(this, AppPaths.carouselPlacementId);
        fbNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                backgroundTextLayout.setVisibility(View.GONE);
                dialogFallbackAdLayout.setVisibility(View.VISIBLE);
                loadDialogGoogleAd(dialog);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                backgroundTextLayout.setVisibility(View.GONE);
                dialogFbAdLayout.setVisibility(View.VISIBLE);
                if (fbNativeAd == null || fbNativeAd != ad) {
                    return;
                }
                inflateFbAd(fbNativeAd, dialog);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        fbNativeAd.loadAd();
    }



    /**
     * Shows the empty placeholder until an ad arrives. The hierarchy listener sets
     * adjustViewBounds on any image the MediaView adds, so the image keeps its aspect ratio. Each
     * asset view is registered on the ad view so that populateUnifiedAd can read them back.
     */
    private void setupUnifiedAdView(Dialog dialog) {
        dialogAdView = dialog.findViewById(R.id.ad_view);
        dialogEmptyAdsView = dialog.findViewById(R.id.ivEmptyAdsView);
        dialogAdView.setVisibility(View.GONE);
        dialogEmptyAdsView.setVisibility(View.VISIBLE);
        MediaView mediaView = dialogAdView.findViewById(R.id.ad_media);
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView adImage = (ImageView) child;
                    adImage.setAdjustViewBounds(true);
                }
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        dialogAdView.setMediaView(mediaView);
        dialogAdView.setHeadlineView(dialogAdView.findViewById(R.id.ad_headline));
        dialogAdView.setBodyView(dialogAdView.findViewById(R.id.ad_body));
        dialogAdView.setCallToActionView(dialogAdView.findViewById(R.id.ad_call_to_action));
        dialogAdView.setIconView(dialogAdView.findViewById(R.id.ad_icon));
    }

    /**
     * The setup must come first, because the loader's callback writes to dialogAdView and
     * dialogEmptyAdsView.
     */
    private void loadDialogGoogleAd(Dialog dialog) {
        setupUnifiedAdView(dialog);
        loadGoogleAd();
    }

    /**
     * The loader is kept in dialogAdLoader. On success, the ad view replaces the empty placeholder
     * and populateUnifiedAd fills it.
     */
    private void loadGoogleAd() {
        dialogAdLoader = new AdLoader.Builder(this, getString(R.string.ad_unit_id_native))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        dialogAdView.setVisibility(View.VISIBLE);
                        dialogEmptyAdsView.setVisibility(View.GONE);
                        populateUnifiedAd(unifiedNativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        dialogAdLoader.isLoading();
                    }
                })
                .build();
        dialogAdLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }

    /**
     * The casts rely on the views registered in setupUnifiedAdView being TextViews and an
     * ImageView. When the ad has no icon, the icon view is hidden. setNativeAd comes last, after
     * every asset has been written.
     */
    private void populateUnifiedAd(UnifiedNativeAd nativeAd) {
        TextView headline = (TextView) dialogAdView.getHeadlineView();
        headline.setText(nativeAd.getHeadline());
        TextView body = (TextView) dialogAdView.getBodyView();
        body.setText(nativeAd.getBody());
        TextView callToAction = (TextView) dialogAdView.getCallToActionView();
        callToAction.setText(nativeAd.getCallToAction());
        com.google.android.gms.ads.formats.NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            dialogAdView.getIconView().setVisibility(View.GONE);
            dialogAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) dialogAdView.getIconView()).setImageDrawable(icon.getDrawable());
            dialogAdView.getIconView().setVisibility(View.VISIBLE);
        }
        dialogAdView.setNativeAd(nativeAd);
    }

    /**
     * unregisterView drops any earlier binding of this ad. The custom layout is inflated with
     * attachToRoot false and then added, so the container's layout parameters apply. The AdChoices
     * container is cleared before the AdOptionsView is added, so it never holds two. The
     * call-to-action button is made invisible, not removed, when there is none, so the layout
     * keeps its space. Only the title and the call-to-action are registered as clickable.
     */
    private void inflateFbAd(NativeAd nativeAd, Dialog dialog) {
        nativeAd.unregisterView();
        fbAdContainer = dialog.findViewById(R.id.native_ad_containerr);
        LayoutInflater inflater = LayoutInflater.from(this);
        fbAdView = (LinearLayout) inflater.inflate(R.layout.custom_native_ad_layout, fbAdContainer, false);
        fbAdContainer.addView(fbAdView);
        LinearLayout adChoicesContainer = dialog.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, fbAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = fbAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = fbAdView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = fbAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = fbAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = fbAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = fbAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = fbAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                fbAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }

    /**
     * Prepares the home-screen ad slot the same way as the dialog slot, but without a MediaView.
     * The sf_ads text stays visible until an ad loads.
     */
    private void setupMainUnifiedAdView() {
        unifiedAdView = findViewById(R.id.ad_view);
        emptyAdsView = findViewById(R.id.ivEmptyAdsView);
        sfAdsTextView = findViewById(R.id.sf_ads);
        unifiedAdView.setVisibility(View.GONE);
        emptyAdsView.setVisibility(View.VISIBLE);
        unifiedAdView.setHeadlineView(unifiedAdView.findViewById(R.id.ad_headline));
        unifiedAdView.setBodyView(unifiedAdView.findViewById(R.id.ad_body));
        unifiedAdView.setCallToActionView(unifiedAdView.findViewById(R.id.ad_call_to_action));
        unifiedAdView.setIconView(unifiedAdView.findViewById(R.id.ad_icon));
    }

    private void loadMainGoogleAd() {
        setupMainUnifiedAdView();
        requestMainGoogleAd();
    }


    /**
     * On success, the ad view replaces both the empty placeholder and the sf_ads text before
     * populateMainAd fills the assets.
     */
    private void requestMainGoogleAd() {
        adLoader = new AdLoader.Builder(this, getString(R.string.ad_unit_id_native))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        unifiedAdView.setVisibility(View.VISIBLE);
                        emptyAdsView.setVisibility(View.GONE);
                        sfAdsTextView.setVisibility(View.GONE);
                        populateMainAd(unifiedNativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        adLoader.isLoading();
                    }
                })
                .build();

        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }

    /**
     * Mirrors populateUnifiedAd for the home ad view and relies on the views registered in
     * setupMainUnifiedAdView.
     */
    private void populateMainAd(UnifiedNativeAd nativeAd) {
        TextView headline = (TextView) unifiedAdView.getHeadlineView();
        headline.setText(nativeAd.getHeadline());
        TextView body = (TextView) unifiedAdView.getBodyView();
        body.setText(nativeAd.getBody());
        TextView callToAction = (TextView) unifiedAdView.getCallToActionView();
        callToAction.setText(nativeAd.getCallToAction());
        com.google.android.gms.ads.formats.NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            unifiedAdView.getIconView().setVisibility(View.GONE);
            unifiedAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedAdView.getIconView()).setImageDrawable(icon.getDrawable());
            unifiedAdView.getIconView().setVisibility(View.VISIBLE);
        }
        unifiedAdView.setNativeAd(nativeAd);
    }

    private void showNormalToolbar() {
        layoutNoneSelect.setVisibility(View.VISIBLE);
        layoutSelect.setVisibility(View.INVISIBLE);
        layoutScan.setVisibility(View.VISIBLE);
    }

    private boolean multiSelecting = false;
    /**
     * Clears and turns off the search list's selection and redraws it. Move is made visible again
     * because showSelectToolbarNoMove hid it. Callers reset multiSelecting themselves.
     */
    private void exitSearchSelection() {
        searchAdapter.clearSelection();
        searchAdapter.setSelectionMode(false);
        searchAdapter.refreshAll();
        showNormalToolbar();
        imgMove.setVisibility(View.VISIBLE);
    }

    /**
     * AppPaths.adsEnabled is decided once, from connectivity at this moment, and onCreate and
     * onBackPressed both read it afterwards. getInstance(this) runs before the static isGridView()
     * read. Opening the search hides the ad layouts and asks the presenter for documents, which
     * returns in onSearchDocumentsLoaded. Each query change filters the search adapter and hides
     * the folders. Submit returns true, so nothing further happens on enter.
     */
    private void initViews() {
        AppPaths.adsEnabled = isNetworkConnected();
        AppPreferences.getInstance(this);
        gridView = AppPreferences.isGridView();
        searchCloseButton = searchView.findViewById(R.id.search_close_btn);
        searchCloseButton.setColorFilter(Color.BLACK);
        searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.BLACK);
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Analytics.getInstance().logEvent(AnalyticsEvents.mainSearchClicked());
                icMenu.setVisibility(View.GONE);
                imgTitle.setVisibility(View.GONE);
                imgBack.setVisibility(View.VISIBLE);
                backgroundLayout.setVisibility(View.GONE);
                fallbackAdLayout.setVisibility(View.GONE);
                fbAdLayout.setVisibility(View.GONE);
                searchView.setBackgroundResource(R.drawable.bg_edittext);
                presenter.loadDocuments();
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public final boolean onClose() {
                return closeSearchView();
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                searchAdapter.filter(s);
                layoutFolder.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return true;
            }
        });
        emptyLayout = findViewById(R.id.visible_add);
        checkStoragePermission();
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which counts as not connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity;
    }

    /**
     * On error, the Facebook and background layouts are hidden and the Google fallback is loaded
     * into the home slot. On load, the sfaa text is hidden and the banner is rendered at the
     * HEIGHT_100 size into native_banner_ad_container.
     */
    private void loadBannerAd() {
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
                loadMainGoogleAd();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                sfAdTextView.setVisibility(View.GONE);
                NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                        .setButtonColor(Color.BLUE)
                        .setTitleTextColor(Color.BLACK)
                        .setButtonTextColor(Color.WHITE);
                View adView = NativeBannerAdView.render(HomeActivity.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, attributes);
                LinearLayout nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
                nativeBannerAdContainer.addView(adView);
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
     * The new list is stored here and also given to the presenter, which the search uses. The file
     * list is rebuilt. While the search panel is open, the presenter is asked again so that search
     * results reflect the reloaded documents.
     */
    @Override
    public void onDocumentsLoaded(List<DocumentInfo> docInfoList) {
        documents = docInfoList;
        presenter.setDocuments(docInfoList);
        if (docInfoList.size() == 0) {
            onNoDocuments();
        }
        setupFileList(docInfoList, selectionMode);
        if (layoutSearch.getVisibility() == View.VISIBLE) {
            presenter.loadDocuments();
        }

    }

    private void onNoDocuments() {

    }

    /**
     * mkdirs also creates any missing parent directories, and it does nothing when they already
     * exist.
     */
    public void createDirectories() {
        new File(AppPaths.foldersPath).mkdirs();
        new File(AppPaths.IMAGES_FOLDER).mkdirs();
    }

    /**
     * Only position is used; the folder at that index in folders is marked before selection is
     * enabled, so its row draws as selected. While already in selection mode the long press is
     * ignored, and a plain click then toggles instead.
     */
    @Override
    public void onFolderLongClick(FolderInfo folderInfo, int position) {
        if (!selectionMode) {
            showSelectToolbar();
            folders.get(position).setSelected(true);
            enableFileSelection();
            enableFolderSelection();
            updateSelectionCount();
        }
    }

    /**
     * Sort preference 1 means name order. The rebuild sorts both lists through setupFileList and
     * setupFolderList.
     */
    @Override
    public void onSortByTitle() {
        // sort by name
        AppPreferences.getInstance(this).setSortBy(1);
        setupFileList(documents, selectionMode);
        setupFolderList(folders, selectionMode);

    }

    /**
     * Replaces the search adapter's documents and redraws the whole list.
     */
    @Override
    public void onSearchResults(List<DocumentInfo> documentInfoList) {
        searchAdapter.setDocuments(documentInfoList);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void attachPresenter() {
        // Presenter attach and EventBus registration pair with detachPresenter. onCreatedDoc receives
        // events only between the two.
        presenter.attachView(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachPresenter() {
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reported by the search list. Outside search selection a tap opens the preview; during it,
     * only the count in the toolbar is updated.
     */
    @Override
    public void onItemChecked(int itemCount, DocumentInfo doc) {
        if (!multiSelecting) {
            openPreview(doc);
        } else {
            txtNumberSelect.setText(String.valueOf(itemCount));
        }
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectHomeActivity(this);
    }

    /**
     * A null list leaves folders as it was. setupFolderList still rebuilds the adapter.
     */
    @Override
    public void onFoldersLoaded(List<FolderInfo> folderInfoList) {
        if (folderInfoList != null) {
            folders = folderInfoList;
        }
        setupFolderList(folderInfoList, selectionMode);
    }

    @Override
    public void onDocumentsMoved() {
        // A finished move ends selection mode.
        exitSelectionMode();
    }


    /**
     * In the home branch, selected folders and then selected documents are removed from the lists
     * and deleted from disk. After each removal, i is decremented so that the item shifted into
     * slot i is checked too. For example, with [A*, B*, C] selected, A is removed, then B moves to
     * index 0 and is removed, then C stays. In the search branch, multiSelecting is still true, so
     * exitSelectionMode at the end resets it through exitSearchSelection.
     */
    @Override
    public void onDeleteConfirmed() {
        if (multiSelecting) {
            searchAdapter.deleteSelected();
            showNormalToolbar();
            imgMove.setVisibility(View.VISIBLE);
        } else {
            for (int i = 0; i < folders.size(); ++i) {
                if (folders.get(i).isSelected()) {
                    File folder = new File(folders.get(i).getPath());
                    folders.remove(i);
                    --i;
                    DocumentFiles.deleteDirectorySafely(folder);
                }
            }
            folderAdapter.notifyDataSetChanged();
            for (int i = 0; i < documents.size(); ++i) {
                if (documents.get(i).isSelected()) {
                    File document = new File(documents.get(i).getDocumentPath());
                    documents.remove(i);
                    --i;
                    DocumentFiles.deleteDirectorySafely(document);
                }
            }
            filesAdapter.notifyDataSetChanged();
        }
        deleteDialog.dismiss();
        Toast.makeText(this, getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();
        exitSelectionMode();
    }

    @Override
    public void onSortByDateCreated() {
        // sort by date
        AppPreferences.getInstance(this).setSortBy(0);
        setupFileList(documents, selectionMode);
        setupFolderList(folders, selectionMode);

    }

    /**
     * In selection mode, a tap toggles the flag on the item at that position, redraws only that
     * row and recounts. Otherwise it opens the preview.
     */
    @Override
    public void onDocumentClick(DocumentInfo documentInfo, int position) {
        if (selectionMode) {
            documents.get(position).setSelected(!documents.get(position).isSelected());
            filesAdapter.notifyItemChanged(position);
            updateSelectionCount();
        } else {
            openPreview(documentInfo);
        }
    }

    @Override
    public void onListRefreshed() {
        updateFileEmptyText();
    }

    /**
     * The search panel replaces the home lists. Selection is turned off in the search adapter, and
     * a layout manager matching gridView is built, with three grid columns as for files.
     */
    @Override
    public void onSearchDocumentsLoaded(List<DocumentInfo> documentInfoList) {
        layoutSearch.setVisibility(View.VISIBLE);
        listDocument.setVisibility(View.INVISIBLE);
        searchAdapter.setSelectionMode(false);
        searchAdapter.setDocuments(documentInfoList);
        LinearLayoutManager layoutManager;
        if (gridView) {
            layoutManager = new GridLayoutManager(this, 3);
        } else {
            layoutManager = new LinearLayoutManager(this);
        }
        rcvSearchDocument.setLayoutManager(layoutManager);
        rcvSearchDocument.setAdapter(searchAdapter);
        // The rebuilt list keeps the query that the box holds; an empty one shows every document.
        searchAdapter.filter(searchView.getQuery().toString());
    }

    /**
     * Only the first count change enters search selection; later counts arrive through
     * onItemChecked. selectedCount is set here only on entry, which is enough to enable Delete and
     * Share. For example, a first pick of 1 item shows "1" and enables both buttons.
     */
    @Override
    public void onSelectionCountChanged(int itemCount) {
        if (!multiSelecting) {
            multiSelecting = true;
            txtNumberSelect.setText(String.valueOf(itemCount));
            // Delete and Share may still be disabled from an empty home selection.
            selectedCount = itemCount;
            updateDeleteButton();
            updateShareButton();
            showSelectToolbarNoMove();
        }
    }

    /**
     * Back undoes the innermost state first: home selection, then search selection, then the open
     * search panel. Only when none of these is active does it ask whether to exit.
     */
    @Override
    public void onBackPressed() {
        if (selectionMode) {
            exitSelectionMode();
        }
        else if (multiSelecting) {
            multiSelecting = false;
            exitSearchSelection();
        }
        else if (layoutSearch.getVisibility() == View.VISIBLE) {
            closeSearch();
        }
        else {
            // exitDialog exists only when adsEnabled was true in onCreate, so this check has to
            // match the one made there.
            if (AppPaths.adsEnabled) {
                exitDialog.show();
            } else {
                showExitConfirm();

            }
        }
    }

    /**
     * img_add_pdf and img_camera behave the same except for the analytics event. Share routes to
     * the search adapter while search selection is on, and to the home documents otherwise.
     */
    @OnClick({R.id.ic_menu, R.id.img_gallery, R.id.img_camera, R.id.img_back, R.id.img_move, R.id.img_share, R.id.img_delete, R.id.img_tick, R.id.img_add_pdf})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_menu:
                Analytics.getInstance().logEvent(AnalyticsEvents.mainMoreClicked());
                showMainMenu(icMenu);
                break;
            case R.id.img_add_pdf:
                if (PermissionUtils.hasPermissions(this, PermissionUtils.PERMISSIONS)) {
                    openCamera();
                } else {
                    PermissionUtils.requestPermissions(this, PermissionUtils.PERMISSIONS, CAMERA_PERMISSION_REQUEST_CODE);
                }
                break;
            case R.id.img_camera:
                Analytics.getInstance().logEvent(AnalyticsEvents.mainCameraClicked());
                if (PermissionUtils.hasPermissions(this, PermissionUtils.PERMISSIONS)) {
                    openCamera();
                } else {
                    PermissionUtils.requestPermissions(this, PermissionUtils.PERMISSIONS, CAMERA_PERMISSION_REQUEST_CODE);
                }
                break;
            case R.id.img_back:
                closeSearch();
                break;
            case R.id.img_gallery:
                Analytics.getInstance().logEvent(AnalyticsEvents.mainGalleryClicked());
                openGallery();
                break;
            case R.id.img_delete:
                Analytics.getInstance().logEvent(AnalyticsEvents.moreOptSelectDeleteClicked());
                deleteDialog.show();
                break;
            case R.id.img_tick:
                Analytics.getInstance().logEvent(AnalyticsEvents.moreOptSelectOkClicked());
                exitSelectionMode();
                break;
            case R.id.img_move:
                Analytics.getInstance().logEvent(AnalyticsEvents.moreOptSelectMoveClicked());
                Analytics.getInstance().logEvent(AnalyticsEvents.selectMoveDialogShown());
                moveDialog.show();
                break;
            case R.id.img_share:
                Analytics.getInstance().logEvent(AnalyticsEvents.moreOptSelectShareClicked());
                if (!multiSelecting) {
                    shareSelectedDocuments(this);
                } else {
                    searchAdapter.shareSelected();
                }
                break;
        }
    }



    /**
     * initViews runs before the ad layouts are looked up. It sets AppPaths.adsEnabled, which the
     * branch below reads, and it starts the permission check and loading. With ads off, all three
     * ad layouts are hidden.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.getInstance().logEvent(AnalyticsEvents.mainShown());
        setupStatusBar();
        initViews();
        fbContainer = findViewById(R.id.fb);
        fallbackAdLayout = findViewById(R.id.ralt);
        backgroundLayout = findViewById(R.id.back_ground);
        sfAdTextView = findViewById(R.id.sfaa);
        nativeAddLayout = findViewById(R.id.native_add);
        fbAdLayout = findViewById(R.id.fb_layout);
        // exitDialog is created only in this branch. onBackPressed uses the same AppPaths.adsEnabled
        // flag to choose between exitDialog and showExitConfirm.
        if (AppPaths.adsEnabled) {
            backgroundLayout.setVisibility(View.GONE);
            fbAdLayout.setVisibility(View.VISIBLE);
            loadBannerAd();
            setupExitDialog();
            loadExitDialogAd();
        } else {
            backgroundLayout.setVisibility(View.GONE);
            fallbackAdLayout.setVisibility(View.GONE);
            fbAdLayout.setVisibility(View.GONE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreatedDoc(DocumentCreatedEvent event) {
        // The count is of the documents created.
        AppPreferences.setRateDialogShowCount(AppPreferences.getRateDialogShowCount() + 1);
        // The count still increases when the dialog may not be shown.
        if (!AppPreferences.canShowRateDialog()) {
            return;
        }
        // The dialog appears at the 2nd, 7th and 12th created document. After that it appears
        // every 50 more: at 62, since (62 - 12) % 50 == 0, then at 112, and so on; 13 to 61 show
        // nothing.
        if (AppPreferences.getRateDialogShowCount() <= 12 ) {
            if (AppPreferences.getRateDialogShowCount() == 2 || AppPreferences.getRateDialogShowCount() == 7 || AppPreferences.getRateDialogShowCount() == 12) {
                UiUtils.showActionDialog(this, this);
            }
        } else {
            if ((AppPreferences.getRateDialogShowCount() - 12) % 50 == 0) {
                UiUtils.showActionDialog(this, this);
            }
        }
    }
    /**
     * A denied storage permission ends the activity after a toast, because the home lists cannot
     * be read without it. A grant creates the directories and loads both lists.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case SDCARD_PERMISSION_REQUEST_CODE:
                if (PermissionUtils.allGranted(grantResults)) {
                    createDirectories();
                    presenter.loadFoldersFromPath(AppPaths.foldersPath);
                    presenter.loadDocumentsFromPath(AppPaths.EzScannerPath);
                } else {
                    Toast.makeText(this, R.string.permission_alert, Toast.LENGTH_LONG).show();
                    finish();

                }
                break;
        }
    }

    /**
     * Returning from another screen re-checks permission, which reloads folders and documents so
     * that changes made there appear.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        checkStoragePermission();
    }

    /**
     * The long-pressed document is marked, then both lists enter selection and the count is set.
     * The method returns false in both branches. Once selection mode is on, a long press does
     * nothing.
     */
    @Override
    public boolean onDocumentLongClick(DocumentInfo documentInfo, int position) {
        if (selectionMode) {
            return false;
        }
        Analytics.getInstance().logEvent(AnalyticsEvents.moreOptSelectShown());
        showSelectToolbar();
        documents.get(position).setSelected(true);
        enableFolderSelection();
        enableFileSelection();
        updateSelectionCount();
        return false;
    }

    @Override
    public void onFolderClick(FolderInfo folderInfo, int position) {
        if (selectionMode) {
            folders.get(position).setSelected(!folders.get(position).isSelected());
            folderAdapter.notifyItemChanged(position);
            updateSelectionCount();
        } else {
            openFolder(folderInfo);
        }
    }

    /**
     * The drop-down from showMainMenu does not use this listener; its clicks go through
     * onMenuItemSelected.
     */
    @Override
    public boolean onMenuItemClick(android.view.MenuItem item) {
		return true;
    }
    /**
     * The horizontal offset of -170dp shifts the 200dp-wide popup left of the menu icon. The
     * vertical offset of 8 is passed as raw pixels. Each call builds a new popup, whose item
     * clicks are routed to onMenuItemSelected.
     */
    public void showMainMenu(View view) {
        Analytics.getInstance().logEvent(AnalyticsEvents.moreShown());
        DropDownPopup dropDownPopup = new DropDownPopup(this);
        // The popup is 200dp wide.
        dropDownPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dropDownPopup.setWidth(UiUtils.dpToPx(this, 200));
        dropDownPopup.setOutsideTouchable(true);
        dropDownPopup.setFocusable(true);
        dropDownPopup.showAsDropDown(view, UiUtils.dpToPx(this, -170), 8);
        dropDownPopup.setOnItemClickListener(new PopupDropDownAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(MenuItem menuItem, int position) {
                HomeActivity.this.onMenuItemSelected(dropDownPopup, menuItem, position);
            }
        });
    }

    /**
     * Restores the home layout, hides every ad layout, resets the search box background to the
     * theme's selectableItemBackground and reloads the lists through checkStoragePermission.
     * Returning false lets SearchView run its own default close as well.
     */
    public boolean closeSearchView() {
        backgroundLayout.setVisibility(View.GONE);
        fbAdLayout.setVisibility(View.GONE);
        fallbackAdLayout.setVisibility(View.GONE);
        imgTitle.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.INVISIBLE);
        icMenu.setVisibility(View.VISIBLE);
        layoutFolder.setVisibility(View.VISIBLE);
        TypedValue outValue = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        searchView.setBackgroundResource(outValue.resourceId);
        layoutSearch.setVisibility(View.GONE);
        listDocument.setVisibility(View.VISIBLE);
        checkStoragePermission();
        return false;
    }


    /**
     * The item's position is used as the action code, then the popup is dismissed. onMenuAction
     * may already have dismissed it for an unknown action.
     */
    public void onMenuItemSelected(DropDownPopup popup, MenuItem menuItem, int position) {
        onMenuAction(position, popup);
        popup.dismiss();
    }



}
