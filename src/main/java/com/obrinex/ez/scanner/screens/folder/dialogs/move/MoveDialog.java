/*
 * Dialog where the user picks the folder that the folder screen's selected documents move into.
 * Each time it is shown, it reads the activity's current folder, attaches to MovePresenter and
 * asks for the other folders. The presenter answers through showFolders, which fills the injected
 * MoveAdapter in move mode and caps the list height. A row tap comes back through the presenter to
 * moveToFolder, which hands the folder to the shared FolderPresenter and dismisses the dialog.
 * Hiding the dialog detaches the presenter.
 */
package com.obrinex.ez.scanner.screens.folder.dialogs.move;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.dialog.BaseDialog;
import com.obrinex.ez.scanner.di.component.DialogInjector;
import com.obrinex.ez.scanner.model.FolderInfo;
import com.obrinex.ez.scanner.screens.folder.FolderActivity;
import com.obrinex.ez.scanner.screens.folder.FolderPresenter;

import java.util.List;

import javax.inject.Inject;

public class MoveDialog extends BaseDialog implements MoveView {


    private FolderActivity activity;
    private MovePresenter presenter;
    private FolderPresenter folderPresenter;
    private FolderInfo folder;

    @BindView(R.id.rcv_folder)
    RecyclerView rcvFolder;
    @BindView(R.id.txt_alert)
    TextView txtAlert;
    @Inject
    MoveAdapter adapter;

    public MoveDialog(Activity context, FolderPresenter folderPresenter, MovePresenter movePresenter) {
        super(context);
        // The cast needs the passed Activity to be a FolderActivity; any other Activity throws
        // ClassCastException here.
        activity = (FolderActivity) context;
        presenter = movePresenter;
        this.folderPresenter = folderPresenter;
        setupWindow();
    }

    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the dialog layout's own drawing visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full screen width, with height following the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void showFolders(List<FolderInfo> folders) {
        txtAlert.setVisibility(View.GONE);
        rcvFolder.setVisibility(View.VISIBLE);
        adapter.setFolders(folders);
        // Move mode is set before setAdapter, so the first bind already draws the last row as the
        // move-out entry.
        adapter.setMoveMode(true);
        rcvFolder.setAdapter(adapter);
        // The height is checked only after layout, when the list's measured height is known.
        rcvFolder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // remove the listener to prevent multiple callback
                rcvFolder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // cap the list height
                int maxHeight = getContext().getResources().getDimensionPixelSize(R.dimen._250sdp);
                // If the list lays out at 400 px and _250sdp resolves to 300 px, its height is
                // fixed at 300 and it scrolls. A 200 px list keeps its own height.
                if (rcvFolder.getHeight() > maxHeight) {
                    rcvFolder.getLayoutParams().height = maxHeight;
                    rcvFolder.requestLayout();
                }

            }
        });
    }

    @Override
    public void moveToFolder(FolderInfo folder) {
        // The shared FolderPresenter moves the activity's selected documents before the dialog
        // closes.
        folderPresenter.moveSelectedTo(folder);
        dismiss();
    }

    @Override
    public void onShown() {
        // Read on each show, so the folder being moved from is excluded from the list.
        folder = activity.currentFolder;
        // Attached before the fetch, because the presenter reports back through its view.
        presenter.attachView(this);
        presenter.fetchFolders(getContext(), folder);

    }

    @Override
    public void onHidden() {
        presenter.detachView();
    }

    @Override
    public void injectComponent(DialogInjector dialogInjector) {
        // Fills the @Inject adapter field.
        dialogInjector.injectFolderMoveDialog(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_move;
    }

    @OnClick(R.id.btn_cancel)
    public void onClick() {
        dismiss();
    }
}
