/*
 * Fills DocumentListHolder's four view fields from the row layout and sends taps on the whole row
 * item to onItemClicked. unbind clears these fields once.
 */
package com.obrinex.ez.scanner.screens.document.preview.dialogs.documents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class DocumentListHolder_ViewBinding implements Unbinder {
  private DocumentListHolder target;

  private View viewLayoutItem;

  public DocumentListHolder_ViewBinding(final DocumentListHolder target, View source) {
    this.target = target;

    View view;
    // Every lookup is required and type-checked. If a row layout lacks one of these ids, or has
    // the wrong view type, the holder fails as soon as it is built.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.txtDocumentName = Utils.findRequiredViewAsType(source, R.id.txt_name_file, "field 'txtDocumentName'", TextView.class);
    target.txtPages = Utils.findRequiredViewAsType(source, R.id.txt_page, "field 'txtPages'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    // The listener goes on layout_item, the row container, not on a single child, so a tap
    // anywhere on the row selects the document.
    view = Utils.findRequiredView(source, R.id.layout_item, "method 'onItemClicked'");
    viewLayoutItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DocumentListHolder target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.txtDocumentName = null;
    target.txtPages = null;
    target.txtDate = null;

    viewLayoutItem.setOnClickListener(null);
    viewLayoutItem = null;
  }
}
