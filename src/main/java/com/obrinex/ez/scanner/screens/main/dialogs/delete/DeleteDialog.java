/*
 * Asks the user to confirm a delete and passes a confirmation to the activity that opened it.
 */
package com.obrinex.ez.scanner.screens.main.dialogs.delete;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.OnClick;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.dialog.BaseDialog;
import com.obrinex.ez.scanner.di.component.DialogInjector;
import com.obrinex.ez.scanner.screens.main.FolderListListener;

public class DeleteDialog extends BaseDialog {
    private FolderListListener listener;

    /**
     * The activity has to implement FolderListListener; otherwise this cast throws
     * ClassCastException.
     */
    public DeleteDialog(Activity context) {
        super(context);
        this.listener = (FolderListListener) context;
        setupWindow();
    }

    @Override
    public void onShown() {

    }

    @Override
    public void onHidden() {

    }

    /**
     * Transparent background, full width, content height.
     */
    private void setupWindow() {
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete;
    }

    @Override
    public void injectComponent(DialogInjector injector) {
        injector.injectMainDeleteDialog(this);
    }

    /**
     * Cancel dismisses the dialog; OK only calls onDeleteConfirmed and does not dismiss here.
     */
    @OnClick({R.id.txt_ok, R.id.txt_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_cancel:
                dismiss();
                break;
            case R.id.txt_ok:
                listener.onDeleteConfirmed();
                break;
        }
    }
}
