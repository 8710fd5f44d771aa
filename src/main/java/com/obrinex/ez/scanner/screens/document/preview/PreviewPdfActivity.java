/*
 * Shows the pages of one scanned document as a list of images and lets the user open, select,
 * reorder, rename, share or delete them, with an ad slot on the screen. The document arrives as a
 * sticky DocumentInfoHolder event once onCreate registers with EventBus. onDocumentSelected then
 * loads the pages into the images list and hands that list to both the presenter and the adapter.
 * The screen is in one of three states kept by isSelectMode and isReorderMode: plain file view,
 * select mode (started by a long press or the menu) and reorder mode (started after the presenter
 * caches the current order). File and PDF work goes through PreviewPdfPresenter, which answers
 * through the listener callbacks here, while menu choices arrive through the preview menu
 * listener.
 */
package com.obrinex.ez.scanner.screens.document.preview;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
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

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.analytics.AnalyticsEvents;
import com.obrinex.ez.scanner.dialog.BaseActivity;
import com.obrinex.ez.scanner.di.component.ActivityInjector;
import com.obrinex.ez.scanner.holder.BitmapHolder;
import com.obrinex.ez.scanner.holder.DocumentInfoHolder;
import com.obrinex.ez.scanner.holder.ImageCarrier;
import com.obrinex.ez.scanner.holder.ImageHolder;
import com.obrinex.ez.scanner.menu.Doc_PreviewMenu;
import com.obrinex.ez.scanner.model.DocumentInfo;
import com.obrinex.ez.scanner.model.Image;
import com.obrinex.ez.scanner.screens.document.preview.dialogs.Dialog_Accept;
import com.obrinex.ez.scanner.screens.document.preview.dialogs.Editor_Dialog;
import com.obrinex.ez.scanner.screens.document.preview.dialogs.documents.Document_DialogList;
import com.obrinex.ez.scanner.screens.editor.document.Document_EditorActivity;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreviewPdfActivity extends BaseActivity
    implements PreviewPdfListener, Doc_PreviewMenu.PreviewMenuListener {

    /**
     * True from onImagesCached until resetToFileView runs on cancel, confirm or back; it decides
     * whether a long press attaches drag support or starts selection.
     */
    private boolean isReorderMode = false;
    /**
     * Set only by enterSelectMode and cleared only by the two exit methods; while true, a tap
     * toggles a page's selection instead of opening the editor, and back leaves select mode before
     * anything else.
     */
    private boolean isSelectMode;
    /**
     * Number of selected pages shown in the header; updateSelectedCount recomputes it from the
     * pages' flags, and that recount is what the label and the select-all text use.
     */
    public int selectedCount = 0;
    /**
     * Adapter positions of the latest drag step, written by onMove.
     */
    public int fromPosition;
    public int toPosition;
    @BindView(R.id.app_bar)
    RelativeLayout appBar;

    @BindView(R.id.rcv_image)
    RecyclerView rcvImage;
    @BindView(R.id.layout_file)
    RelativeLayout layoutFile;
    @BindView(R.id.layout_reoder)
    RelativeLayout layoutReoder;
    @BindView(R.id.txt_tutorial)
    TextView txtTutorial;
    @BindView(R.id.txt_name_file)
    TextView txtNameFile;
    @BindView(R.id.layout_selected_file)
    RelativeLayout layoutSelectedFile;
    @BindView(R.id.txt_number_selected)
    TextView txtNumberSelected;
    @BindView(R.id.txt_select_all)
    TextView txtSelectAll;
    @BindView(R.id.txt_size_file)
    TextView txtSizeFile;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_close_reoder)
    ImageView imgCloseReoder;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.img_tick)
    ImageView imgTick;

    @BindView(R.id.view_archor)
    Button viewArchor;

    /**
     * Kept in a field so that both the OK listener and renameDocument can dismiss the same dialog.
     */
    private AlertDialog renameDialog;
    private DocumentInfo documentInfo;
    PreviewPdfPresenter presenter;
    public PreviewPdfAdapter adapter;
    Document_DialogList documentList;
    Dialog_Accept acceptDialog;
    Editor_Dialog editorDialog;
    /**
     * Method reference to filterChars, installed on the rename field.
     */
    private InputFilter nameFilter = PreviewPdfActivity::filterChars;

    /**
     * Looked up in onCreate; fallbackAdContainer is shown only when the native banner fails to
     * load.
     */
    LinearLayout fbContainer, fallbackAdContainer, backgroundLayout;
    TextView sponsoredLabel;
    RelativeLayout nativeAdContainer;
    RelativeLayout fbAdLayout;
    NativeBannerAd nativeBannerAd;

    public UnifiedNativeAdView unifiedAdView;
    public AdLoader adLoader;
    public LinearLayout emptyAdsView;
    /**
     * Pages of the current document in display order; selection flags are changed directly on
     * these items, and the same list object goes to the presenter and the adapter.
     */
    public List<Image> images;


    TextView adLabel;
    /**
     * Registers the headline, body, call-to-action and icon subviews with the ad view, so
     * populateAdView can reach them through its getters. The ad view stays hidden and the empty
     * placeholder is shown until an ad arrives.
     */
    private void initAds() {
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
     * Reached only from the native banner's onError, as the fallback ad path.
     */
    private void setupAds() {
        initAds();
        loadUnifiedAd();
    }

    /**
     * The success callback swaps the placeholder for the ad view, hides the label and fills in the
     * ad; loadAds asks for a single ad.
     */
    private void loadUnifiedAd() {
        adLoader = new AdLoader.Builder(this, getString(R.string.ad_unit_id_native))
            .forUnifiedNativeAd(unifiedNativeAd -> {
                unifiedAdView.setVisibility(View.VISIBLE);
                emptyAdsView.setVisibility(View.GONE);
                adLabel.setVisibility(View.GONE);
                populateAdView(unifiedNativeAd);
            })
            .withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        adLoader.isLoading();
                    }
                })
            .build();
        adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }

    /**
     * The casts assume the bound subviews are TextViews and an ImageView, as laid out in initAds.
     */
    private void populateAdView(UnifiedNativeAd nativeAd) {
        ((TextView) unifiedAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedAdView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) unifiedAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        // An ad may come without an icon; its view is then hidden rather than left empty.
        if (icon == null) {
            unifiedAdView.getIconView().setVisibility(View.GONE);
            unifiedAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedAdView.getIconView()).setImageDrawable(icon.getDrawable());
            unifiedAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called last, once every asset is in its view, to tie the ad to this view.
        unifiedAdView.setNativeAd(nativeAd);
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectPreviewPdfActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.preview_pdf_activity;
    }

    /**
     * Passing null detaches the drag helper, so pages can no longer be dragged. itemTouchHelper is
     * created in initData, so that must have run first. Used for cancel, confirm and back in
     * reorder mode.
     */
    private void resetToFileView() {
        itemTouchHelper.attachToRecyclerView(null);
        layoutFile.setVisibility(View.VISIBLE);
        layoutReoder.setVisibility(View.GONE);
        txtTutorial.setVisibility(View.GONE);
        isReorderMode = false;
    }

    /**
     * Only switches the header, shows the hint and sets the flag; dragging starts only after a
     * long press attaches the helper.
     */
    private void enterReorderMode() {
        layoutFile.setVisibility(View.GONE);
        layoutReoder.setVisibility(View.VISIBLE);
        txtTutorial.setVisibility(View.VISIBLE);
        isReorderMode = true;
    }

    private void showSelectedLayout() {
        layoutFile.setVisibility(View.GONE);
        layoutSelectedFile.setVisibility(View.VISIBLE);
    }

    private void showFileLayout() {
        layoutFile.setVisibility(View.VISIBLE);
        layoutSelectedFile.setVisibility(View.GONE);
    }

    /**
     * The field is filled with the current name and fully selected, so typing replaces it.
     * SOFT_INPUT_STATE_VISIBLE raises the keyboard as the dialog opens.
     */
    private void showRenameDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_rename, null);
        EditText input = dialogLayout.findViewById(R.id.edt_rename);
        input.setFilters(new InputFilter[]{nameFilter});
        input.setText(txtNameFile.getText().toString());
        input.requestFocus();
        input.selectAll();
        AlertDialog.Builder renameBuilder = new AlertDialog.Builder(this);
        renameBuilder.setView(dialogLayout);
        renameDialog = renameBuilder.create();
        renameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        renameDialog.show();
        TextView txtOk = dialogLayout.findViewById(R.id.txt_ok);
        // The dialog is dismissed after renameDocument returns even when the name was rejected, so
        // a refused name closes the dialog and leaves only the toast.
        txtOk.setOnClickListener(v -> {
            renameDocument(input, v);
            renameDialog.dismiss();
        });
        TextView txtCancel = dialogLayout.findViewById(R.id.txt_cancel);
        txtCancel.setOnClickListener(v -> renameDialog.dismiss());
        // Shows the keyboard when the field gains focus and hides it when focus leaves.
        input.setOnFocusChangeListener((view, hasFocus) -> toggleKeyboard(view, hasFocus));
    }

    static void toggleKeyboard(View view, boolean show) {
        if (show) {
            UiUtils.showKeyboard(view);
        } else {
            UiUtils.hideKeyboard(view);
        }
    }

    // Input filter for the document name: rejects input contained in the blocked character set
    static CharSequence filterChars(CharSequence source, int start, int end, Spanned dest,
        int dstart, int dend) {
        // Under the InputFilter contract, returning null keeps the inserted text as typed and
        // returning an empty string drops it.
        if (source == null) {
            return null;
        }
        String blockCharacterSet = "=@/?.~#^|$%&*!";
        // Tests whether the whole inserted chunk is a substring of the set. For example, typing
        // "/" gives source "/", which is found, so it is dropped; typing "a" is not found and is
        // kept.
        if (blockCharacterSet.contains(source + "")) {
            return "";
        }
        return null;
    }


    /**
     * Creates the drag helper, then either reuses an existing list with every selection cleared or
     * loads the pages from the document.
     */
    private void initData() {
        itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        if (images != null) {
            for (Image image : images) {
                image.setSelect(false);
            }
        } else {
            images = new ArrayList<>();
            images = DocumentFiles.getImages(documentInfo);
        }
        // The presenter gets the list before loadImages builds the adapter over the same list.
        presenter.setImages(images);
        loadImages();
    }

    /**
     * Sets every flag and refreshes all rows at once. The click handler that calls this runs
     * updateSelectedCount next, and that recount replaces the running count changed here.
     */
    private void selectAllImages(boolean select) {
        for (Image image : images) {
            image.setSelect(select);
            if (select) {
                selectedCount++;
            } else {
                selectedCount--;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Loads a native banner for the placement id in AppPaths. On success it renders a 100-height
     * template into native_banner_ad_container; on error it hides the banner area and starts the
     * fallback ad path.
     */
    private void loadNativeBannerAd() {
        nativeBannerAd = new NativeBannerAd(this,
            AppPaths.carouselPlacementIdBackup);

        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Hides the banner area, shows the fallback container, then binds and loads the
                // other ad.
                fbAdLayout.setVisibility(View.GONE);
                backgroundLayout.setVisibility(View.GONE);
                fallbackAdContainer.setVisibility(View.VISIBLE);
                setupAds();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                sponsoredLabel.setVisibility(View.GONE);
                NativeAdViewAttributes attrs = new NativeAdViewAttributes()
                    .setButtonColor(Color.BLUE)
                    .setTitleTextColor(Color.BLACK)
                    .setButtonTextColor(Color.WHITE);

                View adView = NativeBannerAdView.render(PreviewPdfActivity.this,
                    nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100, attrs);
                // This local lookup shadows the nativeAdContainer field, which holds the
                // native_add view instead.
                LinearLayout nativeAdContainer = findViewById(R.id.native_banner_ad_container);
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
     * Resets the count, header, flags and adapter mode. A range change is enough here because the
     * number of pages has not changed.
     */
    private void exitSelectMode() {
        if (isSelectMode) {
            selectedCount = 0;
            showFileLayout();
            isSelectMode = !isSelectMode;
            clearSelection();
            adapter.setSelectMode(false);
            adapter.notifyItemRangeChanged(0, images.size());

        }
    }

    /**
     * Does the same as exitSelectMode but with a full notifyDataSetChanged, since it runs after
     * pages were deleted or moved and the list may have changed size.
     */
    private void exitSelectModeAndRefresh() {
        if (isSelectMode) {
            selectedCount = 0;  // Reset selected count
            showFileLayout();   // Update UI to file layout
            isSelectMode = !isSelectMode;  // Toggle select mode off
            clearSelection();
            adapter.setSelectMode(false);  // Disable select mode in the adapter
            adapter.notifyDataSetChanged();
        }
    }

    private void clearSelection() {
        for (Image image : images) {
            image.setSelect(false);
        }
    }

    /**
     * With 3 of 3 selected the label reads deselect all, and with 2 of 3 it reads select all. An
     * empty list also gives 0 == 0 and shows deselect all. The select-all click reads this label
     * to decide what to do.
     */
    private void updateSelectAllText() {
        if (selectedCount == images.size()) {
            txtSelectAll.setText(R.string.deselect_all);
        } else {
            txtSelectAll.setText(R.string.select_all);
        }
    }

    /**
     * Counts from the flags rather than trusting the field. For example, flags true, false, true
     * give 2, shown as "2 selected".
     */
    private void updateSelectedCount() {
        selectedCount = 0; // Reset the count

        // Loop through all images and count only the selected ones
        for (Image image : images) {
            if (image.isSelect()) {
                selectedCount++;
            }
        }

        // Update the TextView with the new count
        txtNumberSelected.setText(selectedCount + " " + getString(R.string.selected));

        // Update the select-all text
        updateSelectAllText();
    }


    @Override
    public void onBackPressed() {
        // Back first leaves select mode, then leaves reorder mode, and only then closes the
        // screen.
        if (isSelectMode) {
            exitSelectMode();  // Exit select mode and return to file layout
        } else if (isReorderMode) {
            // Same as the reorder close button: the presenter's resetImages runs before the view
            // goes back to file view.
            presenter.resetImages();
            resetToFileView();  // Reset the reorder mode back to file view
        } else {
            super.onBackPressed();  // Call the default behavior (exit activity)
        }
    }

    @Override
    public void onDelete() {
        // Only opens the confirmation dialog; nothing is deleted here.
        acceptDialog.show();
    }

    @Override
    public void onReorder() {
        // Reorder mode starts only when the presenter calls onImagesCached back.
        presenter.cacheImages();
    }

    @Override
    public void attachPresenter() {
        presenter.attachView(this);

    }

    @Override
    public void onShare() {
        // The presenter builds the PDF from the document folder and names it after the document.
        presenter.createAndSharePdf(documentInfo.getDocumentPath(), documentInfo.getName());

    }

    @Override
    public void onSelect() {
        // Enters select mode with nothing selected, so the header shows a count of 0.
        selectedCount = 0;
        enterSelectMode(0);
        showSelectedLayout();
        updateSelectedCount();
    }

    @Override
    public void onRename() {
        showRenameDialog();
    }

    @Override
    public void onImageRemoved(int position) {
        // Animates the removal of a single row at the given adapter position.
        adapter.notifyItemRemoved(position);
    }

    private ItemTouchHelper itemTouchHelper;

    /**
     * Dragging is allowed in all four directions; swipe flags are 0, so swiping does nothing.
     */
    ItemTouchHelper.SimpleCallback itemTouchCallback = new ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END, 0) {
        @Override
        public boolean onMove(RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            fromPosition = viewHolder.getAdapterPosition();
            toPosition = target.getAdapterPosition();

            // A drag is done as adjacent swaps. Moving from 1 to 3 swaps (1,2) and then (2,3), so
            // the dragged page ends at 3 and the pages between shift up one place.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    presenter.swapImages(i, i + 1);
                    // Each swapped page gets a one-based index taken from its position in images;
                    // a page now at position 2 gets index 3.
                    images.get(i).setIndex(images.indexOf(images.get(i)) + 1);
                    images.get(i + 1).setIndex(images.indexOf(images.get(i + 1)) + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    presenter.swapImages(i, i - 1);
                    images.get(i).setIndex(images.indexOf(images.get(i)) + 1);
                    images.get(i - 1).setIndex(images.indexOf(images.get(i - 1)) + 1);
                }
            }
            // A single move notification covers the whole span of swaps.
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // When the drag is released, every row rebinds so it reflects the updated indexes.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                adapter.notifyItemRangeChanged(0, images.size());
            }
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    };

    private void enterSelectMode(int count) {
        isSelectMode = true;
        // Turns on the adapter's selection display and rebinds every row.
        adapter.setSelectMode(true);

        adapter.notifyItemRangeChanged(0, images.size());
    }

    /**
     * Running sum of page sizes, shown formatted as the document size.
     */
    private long totalSize = 0;

    /**
     * The adapter is built only with storage permission. Otherwise the request is made with code
     * 99, and onRequestPermissionsResult repeats this setup once the user grants it.
     */
    private void loadImages() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionUtils.hasPermissions(this, permissions)) {
            adapter = new PreviewPdfAdapter(this, images, this, isSelectMode);
            rcvImage.setAdapter(adapter);
            for (Image image : images) {
                totalSize += image.getSize();
            }
            txtSizeFile.setText(DocumentFiles.formatFileSize(totalSize));
            updateSelectAllText();
        } else {
            // Runtime permission requests exist only from API 23 (M) on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, 99);
            }
        }
    }


    @Override
    public void onDocumentDeleted() {
        // The document is gone, so the screen closes after the toast.
        Toast.makeText(this, getString(R.string.deleted), Toast.LENGTH_SHORT).show();
        this.finish();
    }

    @Override
    public void onPdfCreated() {

    }

    @Override
    public void onPdfCreateFailed() {
        Toast.makeText(this, getString(R.string.pdf_create_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onImagesDeleted() {
        // Deletion can change the number of pages, so the full-refresh exit is used.
        exitSelectModeAndRefresh();
    }

    @Override
    public void onSelectionCleared() {
        // The recount happens before exitSelectMode, which then resets the count to 0.
        updateSelectedCount();  // Update the count
        exitSelectMode();
    }

    @Override
    public void onImagesMoved() {
        // The count is recomputed, then select mode ends with a full refresh of the list.
        updateSelectedCount();
        exitSelectModeAndRefresh();
    }

    @Override
    public void onImagesCached() {
        enterReorderMode();
    }

    @Override
    public void onImagesChanged() {
        adapter.notifyItemRangeChanged(0, images.size());
    }

    @Override
    public void detachPresenter() {
        // Unregisters from EventBus, pairing with the register call in onCreate.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onImageClick(Image image, int position) {
        // In select mode a tap flips that page's flag and updates the count; otherwise it opens
        // the editor.
        if (isSelectMode) {
            images.get(position).setSelect(!images.get(position).isSelect());
            adapter.notifyItemChanged(position);
            updateSelectedCount();
        } else {
            startActivity(new Intent(this, Document_EditorActivity.class));
            // Posted as sticky so the editor receives the image when it registers, even though it
            // starts after this call returns.
            EventBus.getDefault().postSticky(new ImageCarrier(image));
        }
    }

    @Override
    public void onImageLongClick(Image image, int position) {
        // In reorder mode a long press attaches the drag helper. Otherwise it starts select mode
        // with the pressed page already selected.
        if (isReorderMode) {
            itemTouchHelper.attachToRecyclerView(rcvImage);
        } else {
            if (!isSelectMode) {
                analytics.logEvent(AnalyticsEvents.selectShown());
                showSelectedLayout();
                images.get(position).setSelect(true);
                selectedCount = 1;
                enterSelectMode(selectedCount);  // Enable select mode UI
                updateSelectedCount();  // Update text for select count
            }
        }
    }

    /**
     * Rejects an empty name or one starting with a space. Otherwise it renames the document folder
     * in place and, on success, points the presenter, document list and info at the new path.
     */
    public void renameDocument(EditText edtName, View v) {
        String newName = edtName.getText().toString();

        if (newName.isEmpty()) {
            Toast.makeText(this, getString(R.string.document_name_is_empty),
                Toast.LENGTH_SHORT).show();
            return;
        }

        if (newName.startsWith(" ")) {
            Toast.makeText(this, getString(R.string.document_name_start_with_space),
                Toast.LENGTH_SHORT).show();
            return;
        }

        String oldPath = documentInfo.getDocumentPath();
        File oldFile = new File(oldPath);
        // The new path keeps the parent folder and swaps the last segment; "folder/Scan 1" renamed
        // to "Trip" becomes "folder/Trip". The document path must have a parent folder.
        String folderPath = oldFile.getParentFile().getAbsolutePath();
        String newPath = folderPath + "/" + edtName.getText().toString();

        // The paths, name and image list are updated only when renameFile reports success, so
        // what the screen does next acts on the new folder. The images are reloaded from the
        // renamed document and shown through a new adapter.
        boolean isSuccess = renameFile(oldPath, newPath);
        if (isSuccess) {
            Toast.makeText(this, "Rename is successfully update", Toast.LENGTH_SHORT).show();
            presenter.setDocumentPath(newPath);
            documentList.setDocumentPath(newPath);
            documentInfo.setDocumentPath(newPath);
            documentInfo.setName(edtName.getText().toString());
            txtNameFile.setText(documentInfo.getName());
            // Pages are reread from the renamed folder, and the new list replaces the old one for
            // both the presenter and a new adapter.
            images = DocumentFiles.getImages(documentInfo); // Reload images
            presenter.setImages(images);
            adapter = new PreviewPdfAdapter(this, images, this, isSelectMode); // Refresh adapter
            rcvImage.setAdapter(adapter);
            renameDialog.dismiss();
        } else {
            Toast.makeText(this, getString(R.string.rename_file), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true when the rename succeeds. The timestamp update that follows may fail without
     * changing that, because the file has already moved.
     */
    private boolean renameFile(String oldPath, String newPath) {
        // File.renameTo reports failure by returning false.
        File fileToRename = new File(oldPath);
        File newFile = new File(newPath);

        // Check if the file is successfully renamed
        boolean isRenamed = fileToRename.renameTo(newFile);

        // Update the last modified time to the current time
        if (isRenamed) {
            long newTime = System.currentTimeMillis(); // Get the current time in milliseconds
            newFile.setLastModified(newTime);   // Set the last modified time to the current time
            return true;
        }

        return false;  // Return false if renaming was unsuccessful
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sticky events are delivered during register, so onDocumentSelected may run here, before
        // the ad views below are looked up.
        EventBus.getDefault().register(this);
        fbContainer = findViewById(R.id.fb);
        fallbackAdContainer = findViewById(R.id.ralt);
        backgroundLayout = findViewById(R.id.back_ground);
        sponsoredLabel = findViewById(R.id.sfaa);
        nativeAdContainer = findViewById(R.id.native_add);
        fbAdLayout = findViewById(R.id.fb_layout);
        // When ads are enabled the native banner is tried first; otherwise every ad area is
        // hidden.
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

    /**
     * Runs on the main thread because it touches views. The path is given to the presenter and the
     * document list before initData loads the pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDocumentSelected(DocumentInfoHolder documentInfoHolder) {
        documentInfo = documentInfoHolder.getDocumentInfo();

        presenter.setDocumentPath(documentInfo.getDocumentPath());
        documentList.setDocumentPath(documentInfo.getDocumentPath());
        editorDialog.setDocumentList(documentList);
        initData();
        txtNameFile.setText(documentInfo.getName());
        presenter.checkDocumentExists(documentInfo.getDocumentPath());
        // Clears every sticky event type, so this document is not delivered again on a later
        // registration.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe(sticky = true)
    public void onUpdateDocumentEvent(BitmapHolder bitmapHolder) {
        // The event's bitmap is not read here; every row is simply rebound.
        adapter.notifyItemRangeChanged(0, images.size());
        EventBus.getDefault().removeAllStickyEvents();

    }

    @Subscribe(sticky = true)
    public void onUpdateDocumentEvent(ImageHolder imageHolder) {
        // The presenter removes the image carried by the event; all sticky events are then
        // cleared.
        presenter.removeImage(imageHolder.getImage());
        EventBus.getDefault().removeAllStickyEvents();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 99 matches the request in loadImages. A grant repeats the adapter setup from
            // there; a denial closes the screen, since the pages cannot be shown.
            case 99:
                if (PermissionUtils.allGranted(grantResults)) {
                    adapter = new PreviewPdfAdapter(this, images, this, isSelectMode);

                    rcvImage.setAdapter(adapter);
                    for (Image image : images) {
                        totalSize += image.getSize();
                    }
                    txtSizeFile.setText(DocumentFiles.formatFileSize(totalSize));
                    updateSelectAllText();
                } else {
                    Toast.makeText(this, R.string.permission_alert, Toast.LENGTH_LONG).show();
                    PreviewPdfActivity.this.finish();
                }
                break;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Repeats the existence check each time the screen returns from stopped, but only once a
        // document has arrived.
        if (documentInfo != null) {
            presenter.checkDocumentExists(documentInfo.getDocumentPath());
        }
    }

    /**
     * One handler for the header buttons of all three modes, chosen by view id.
     */
    @OnClick({R.id.img_back, R.id.img_menu, R.id.img_close_selected, R.id.txt_select_all,
        R.id.img_close_reoder, R.id.img_tick, R.id.img_menu_select})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back: {
                onBackPressed();
                break;
            }
            case R.id.img_menu: {
                analytics.logEvent(AnalyticsEvents.docMoreShown());
                showMoreMenu(viewArchor);
                break;
            }
            case R.id.img_close_reoder: {
                analytics.logEvent(AnalyticsEvents.reorderCancelClicked());
                // Cancelling a reorder asks the presenter to reset the images before returning to
                // file view.
                presenter.resetImages();
                resetToFileView();
                break;
            }
            case R.id.img_close_selected: {
                analytics.logEvent(AnalyticsEvents.selectCancelClicked());
                exitSelectMode();
                break;
            }
            case R.id.img_tick: {
                analytics.logEvent(AnalyticsEvents.reorderOkClicked());
                // Confirming saves the new order through the presenter, then returns to file view.
                presenter.saveReorder();
                resetToFileView();
                break;
            }
            case R.id.img_menu_select: {
                analytics.logEvent(AnalyticsEvents.selectMoreClicked());
                editorDialog.showEditor();
                break;
            }

            case R.id.txt_select_all: {
                analytics.logEvent(AnalyticsEvents.selectAllClicked());
                // Check if all are currently selected, then deselect all or select all
                if (txtSelectAll.getText().equals(getString(R.string.select_all))) {
                    selectAllImages(true);  // Select all images
                } else {
                    selectAllImages(false);  // Deselect all images
                }
                updateSelectedCount();  // Update the count after the change
                break;
            }
        }
    }


    /**
     * Shows the menu 200dp wide under the anchor, shifted by _15sdp sideways and 8 pixels up.
     * Being focusable and outside-touchable, it closes on a tap outside. This activity is set as
     * the menu's listener.
     */
    private void showMoreMenu(View anchor) {
        Doc_PreviewMenu previewMenu = new Doc_PreviewMenu(this);
        previewMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        previewMenu.setWidth(UiUtils.dpToPx(this, 200));
        previewMenu.setOutsideTouchable(true);
        previewMenu.setFocusable(true);
        previewMenu.showAsDropDown(anchor,
            getResources().getDimensionPixelOffset(R.dimen._15sdp), -8);
        previewMenu.setListener(this);
    }
}
