/*
 * Fills Document_DialogList's list, title and alert view fields from its layout and sends the
 * cancel button to onCancel. unbind reverses this exactly once.
 */
package com.obrinex.ez.scanner.screens.document.preview.dialogs.documents;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class Document_DialogList_ViewBinding implements Unbinder {
  private Document_DialogList target;

  private View viewBtnCancel;

  public Document_DialogList_ViewBinding(final Document_DialogList target, View source) {
    this.target = target;

    View view;
    // Required, type-checked lookups make a layout missing rcv_document, txt_title or txt_alert
    // fail at bind time, before setMoveMode or showDocuments try to use these fields.
    target.rcvDocument = Utils.findRequiredViewAsType(source, R.id.rcv_document, "field 'rcvDocument'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAlert = Utils.findRequiredViewAsType(source, R.id.txt_alert, "field 'txtAlert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    Document_DialogList target = this.target;
    // A second unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvDocument = null;
    target.txtTitle = null;
    target.txtAlert = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
