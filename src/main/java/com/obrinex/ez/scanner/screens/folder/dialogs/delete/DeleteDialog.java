/*
 * Shows a confirmation dialog that reports to the activity that opened it. OK calls
 * onDeleteConfirmed on that activity, and both OK and Cancel close the dialog.
 */
package com.obrinex.ez.scanner.screens.folder.dialogs.delete;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import butterknife.OnClick;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.dialog.BaseDialog;
import com.obrinex.ez.scanner.di.component.DialogInjector;
import com.obrinex.ez.scanner.screens.folder.FolderView;

public class DeleteDialog extends BaseDialog {

	private FolderView listener;

	public DeleteDialog(Activity activity) {
		super(activity);

		// Throws ClassCastException unless the opening activity implements FolderView.
		listener = (FolderView) activity;
		setupWindow();
	}

	private void setupWindow() {
		// getWindow may return null, and in that case the transparent background and full-width
		// sizing are skipped.
		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
	}

	@Override
	public void injectComponent(DialogInjector injector) {
		injector.injectDeleteDialog(this);
	}

	@OnClick({R.id.txt_ok, R.id.txt_cancel})
	public void onClick(View v) {
		// Only OK notifies the listener, and the dialog is dismissed whichever button was pressed.
		if (v.getId() == R.id.txt_ok) {
			listener.onDeleteConfirmed();
		}
		dismiss();
	}

	@Override
	public void onShown() {

	}

	@Override
	public void onHidden() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_delete;
	}
}
