/*
 * Connects the OK and cancel buttons of the Dialog_Accept layout to the dialog's shared onClick
 * handler, and disconnects them again on unbind. Both ids must exist in the source view, or the
 * lookup fails while the binding is being built.
 */
package com.obrinex.ez.scanner.screens.document.preview.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class Dialog_Accept_ViewBinding implements Unbinder {
  private Dialog_Accept target;

  private View viewBtnOk;

  private View viewBtnCancel;

  /**
   * Both buttons send their clicks to the same target.onClick(View), so the dialog tells them
   * apart by view id. The debouncing listener drops rapid repeat taps.
   */
  public Dialog_Accept_ViewBinding(final Dialog_Accept target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Dialog_Accept target = this.target;
    // Each binding can be unbound only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
