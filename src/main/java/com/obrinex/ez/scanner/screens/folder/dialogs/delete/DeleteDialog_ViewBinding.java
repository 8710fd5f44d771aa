/*
 * Finds the OK and Cancel views in the dialog's root view and routes both to DeleteDialog.onClick
 * through debouncing listeners. unbind detaches them once.
 */
package com.obrinex.ez.scanner.screens.folder.dialogs.delete;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class DeleteDialog_ViewBinding implements Unbinder {
  private DeleteDialog target;

  private View viewTxtOk;

  private View viewTxtCancel;

  /**
   * Both lookups are required, so a dialog layout without txt_ok or txt_cancel throws here.
   */
  public DeleteDialog_ViewBinding(DeleteDialog target, View source) {
    this.target = target;

    viewTxtOk = Utils.findRequiredView(source, R.id.txt_ok, "method 'onClick'");
    viewTxtOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewTxtCancel = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onClick'");
    viewTxtCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // No dialog fields need clearing because none were assigned. Only the listeners and the kept
    // views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners capture the dialog, so removing them drops the views' reference to it.
    viewTxtOk.setOnClickListener(null);
    viewTxtOk = null;
    viewTxtCancel.setOnClickListener(null);
    viewTxtCancel = null;
  }
}
