/*
 * Binds the create-folder layout to CreateFolderDialog by looking up the name field and sending
 * both button clicks to onClick through debouncing listeners. Each view is required, so a layout
 * missing one fails in the constructor. unbind clears these links and can run once; a second call
 * throws because target is already null.
 */
package com.obrinex.ez.scanner.screens.main.dialogs.create;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class CreateFolderDialog_ViewBinding implements Unbinder {
  private CreateFolderDialog target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View cancelView;

  private View okView;

  public CreateFolderDialog_ViewBinding(CreateFolderDialog target, View source) {
    this.target = target;

    View view;
    target.edtFolderName = Utils.findRequiredViewAsType(source, R.id.edt_new_folder_name, "field 'edtFolderName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateFolderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtFolderName = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
