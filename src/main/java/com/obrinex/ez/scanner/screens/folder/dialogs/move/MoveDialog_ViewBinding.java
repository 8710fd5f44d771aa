/*
 * Binds MoveDialog's folder list and alert text by id from the dialog's view and sends taps on the
 * cancel button to MoveDialog.onClick, which dismisses it. Each lookup throws if its view is
 * missing or of the wrong type. unbind clears the fields and the listener. It throws on a second
 * call, because target is nulled on the first.
 */
package com.obrinex.ez.scanner.screens.folder.dialogs.move;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class MoveDialog_ViewBinding implements Unbinder {
  private MoveDialog target;

  private View btnCancelView;

  @UiThread
  public MoveDialog_ViewBinding(MoveDialog target, View source) {
    this.target = target;

    View view;
    target.rcvFolder = Utils.findRequiredViewAsType(source, R.id.rcv_folder, "field 'rcvFolder'", RecyclerView.class);
    target.txtAlert = Utils.findRequiredViewAsType(source, R.id.txt_alert, "field 'txtAlert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    // Kept so unbind can detach the listener from the same button.
    btnCancelView = view;
    // Debounced, so clicks that arrive before the previous one has been handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFolder = null;
    target.txtAlert = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
