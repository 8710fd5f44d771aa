/*
 * Dialog that lists folders and moves the selected documents into the one the user taps. Opening
 * it attaches the view to MovePresenter and loads folders; the presenter then calls showFolders
 * with the result and moveToFolder on a tap. The move itself is handed to DocumentListPresenter.
 * The window setup runs in the constructor, and the adapter must be assigned, for example through
 * MoveDialogInjector, before showFolders runs.
 */
package com.obrinex.ez.scanner.screens.main.dialogs.move;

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
import com.obrinex.ez.scanner.analytics.AnalyticsEvents;
import com.obrinex.ez.scanner.dialog.BaseDialog;
import com.obrinex.ez.scanner.di.component.DialogInjector;
import com.obrinex.ez.scanner.model.FolderInfo;
import com.obrinex.ez.scanner.screens.main.DocumentListPresenter;

import com.obrinex.ez.scanner.analytics.Analytics;

import java.util.List;

public class MoveDialog extends BaseDialog implements MoveView {
    private MovePresenter presenter;
    private DocumentListPresenter documentPresenter;

    @BindView(R.id.rcv_folder)
    RecyclerView rcvFolder;
    @BindView(R.id.txt_alert)
    TextView txtAlert;

    /**
     * Assigned from outside the class and not created here, so it must be set before the list
     * arrives.
     */
    MoveAdapter adapter;

    public MoveDialog(Activity activity, DocumentListPresenter documentPresenter, MovePresenter presenter) {
        super(activity);
        this.documentPresenter = documentPresenter;
        this.presenter = presenter;
        setupWindow();
    }

    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A transparent background lets the layout's own shape show, and the width fills the
            // screen while the height follows the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_move;
    }

    @Override
    public void injectComponent(DialogInjector dialogInjector) {
        dialogInjector.injectMoveDialog(this);
    }

    @Override
    public void moveToFolder(FolderInfo folder) {
        // The document presenter does the move before the dialog closes.
        documentPresenter.moveSelectedTo(folder);
        dismiss();
    }

    @Override
    public void showFolders(List<FolderInfo> folders) {
        // An empty list shows the no-folder message and hides the RecyclerView, leaving the
        // adapter untouched.
        if (folders.size() == 0) {
            txtAlert.setVisibility(View.VISIBLE);
            txtAlert.setText(getContext().getString(R.string.no_folder_to_move));
            rcvFolder.setVisibility(View.GONE);
            return;
        }
        txtAlert.setVisibility(View.GONE);
        rcvFolder.setVisibility(View.VISIBLE);
        adapter.setFolders(folders);
        adapter.setSelectMode(false);
        rcvFolder.setAdapter(adapter);
        // Heights are only known after layout, so the check waits for the first global layout
        // pass.
        rcvFolder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the cap is checked once per showFolders
                // call, not on every later layout.
                rcvFolder.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                // Cap the list height once it has been laid out
                final int maxHeight = getContext().getResources().getDimensionPixelSize(R.dimen._250sdp);
                // If the laid-out list is 900 px and the dimension resolves to 500 px, the height
                // becomes 500 and requestLayout applies it; shorter lists keep their own height.
                if (rcvFolder.getHeight() > maxHeight) {
                    rcvFolder.getLayoutParams().height = maxHeight;
                    rcvFolder.requestLayout();
                }
            }
        });
    }

    @Override
    public void onShown() {
        // attachView has to come before loadFolders, because the loaded result is passed back
        // through the presenter's view.
        presenter.attachView(this);
        presenter.loadFolders();
    }

    @Override
    public void onHidden() {
        // Detaching when hidden stops the presenter from calling back into this dialog after it
        // closes.
        presenter.detachView();
    }

    @OnClick(R.id.btn_cancel)
    public void onClick() {
        Analytics.getInstance().logEvent(AnalyticsEvents.selectMoveDialogCancelClicked());
        dismiss();
    }
}
