/*
 * Binds the create-PDF activity's views by id into its fields and sends clicks on the lock view,
 * back button and done button to its one onClick handler, which must tell them apart by the
 * clicked view. Each listener is a ButterKnife DebouncingOnClickListener. unbind reverses this: it
 * nulls the activity's fields and detaches every listener, and it may run only once.
 */
package com.obrinex.ez.scanner.screens.document.create;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class CreatePdf_Activity_ViewBinding implements Unbinder {
  private CreatePdf_Activity target;

  private View viewLock;

  private View viewBack;

  private View viewDone;

  public CreatePdf_Activity_ViewBinding(final CreatePdf_Activity target, View source) {
    this.target = target;
    target.rcvImage = Utils.findRequiredViewAsType(source, R.id.rcv_image, "field 'rcvImage'", RecyclerView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    // The description names both the field and the method, so the error thrown when the view is
    // missing points at both.
    View view = Utils.findRequiredView(source, R.id.lock_view, "field 'lockView' and method 'onClick'");
    target.lockView = view;
    this.viewLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    this.viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    // source is reused to hold the done button, so this must stay the last lookup made from the
    // root view.
    source = Utils.findRequiredView(source, R.id.btn_done, "method 'onClick'");
    this.viewDone = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
  }

  @Override
  public void unbind() {
    CreatePdf_Activity createPdf_Activity = this.target;
    // A null target means unbind has already run; a second call throws IllegalStateException.
    if (createPdf_Activity != null) {
      this.target = null;
      createPdf_Activity.rcvImage = null;
      createPdf_Activity.edtName = null;
      createPdf_Activity.lockView = null;
      createPdf_Activity.progressBar = null;
      this.viewLock.setOnClickListener(null);
      this.viewLock = null;
      this.viewBack.setOnClickListener(null);
      this.viewBack = null;
      this.viewDone.setOnClickListener(null);
      this.viewDone = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
