/*
 * Binds the Editor_Dialog layout: it fills the txtDocName field and sends all five action buttons
 * to the dialog's single onClick(View). Unbind reverses this exactly once. The dialog's switch on
 * view id depends on each button reaching the same handler.
 */
package com.obrinex.ez.scanner.screens.document.preview.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class Editor_Dialog_ViewBinding implements Unbinder {
  private Editor_Dialog target;

  private View viewBtnExportJpg;

  private View viewBtnMoveToPdf;

  private View viewBtnCopy;

  private View viewBtnShare;

  private View viewBtnDelete;

  public Editor_Dialog_ViewBinding(final Editor_Dialog target, View source) {
    this.target = target;

    View view;
    // A missing txt_doc_name id, or a view that is not a TextView, fails right here at bind time
    // rather than later when showEditor sets the text.
    target.txtDocName = Utils.findRequiredViewAsType(source, R.id.txt_doc_name, "field 'txtDocName'", TextView.class);
    // Each button is kept in its own field only so that unbind can remove its listener later.
    // Debouncing drops rapid double taps, so an action such as delete is not sent twice.
    view = Utils.findRequiredView(source, R.id.btn_export_jpg, "method 'onClick'");
    viewBtnExportJpg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_move_to_pdf, "method 'onClick'");
    viewBtnMoveToPdf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onClick'");
    viewBtnCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Editor_Dialog target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field lets the dialog drop its reference to the old view tree. Any later
    // showEditor call would then hit a null text view.
    target.txtDocName = null;

    viewBtnExportJpg.setOnClickListener(null);
    viewBtnExportJpg = null;
    viewBtnMoveToPdf.setOnClickListener(null);
    viewBtnMoveToPdf = null;
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
