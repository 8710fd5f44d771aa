/*
 * Finds the holder's preview, number and loading views by id into its fields and sends clicks on
 * the delete button to onDelete through a debounced listener. unbind clears those fields and the
 * listener; a second unbind throws IllegalStateException.
 */
package com.obrinex.ez.scanner.screens.document.create;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CreatePdf_Holder_ViewBinding implements Unbinder {
  private CreatePdf_Holder target;

  private View viewDelete;

  public CreatePdf_Holder_ViewBinding(final CreatePdf_Holder target, View source) {
    this.target = target;
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'imgPreview'", RoundedImageView.class);
    target.txtId = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txtId'", TextView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    // source is reused to hold the delete button, so this must be the last lookup made from the
    // row view.
    source = Utils.findRequiredView(source, R.id.btn_delete, "method 'onDelete'");
    this.viewDelete = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onDelete();
          }
        });
  }

  @Override
  public void unbind() {
    CreatePdf_Holder createPdf_Holder = this.target;
    if (createPdf_Holder != null) {
      this.target = null;
      createPdf_Holder.imgPreview = null;
      createPdf_Holder.txtId = null;
      createPdf_Holder.loadingView = null;
      // Detaching the listener drops its reference to the holder.
      this.viewDelete.setOnClickListener(null);
      this.viewDelete = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
