/*
 * Binds the fields of DetectPhotoActivity by id from a root view and routes clicks on back,
 * scale-crop, done and page-size to its onViewClicked. Each clickable view is also kept in its own
 * field, so unbind can detach its listener after the activity's fields are cleared. The
 * constructor must run before the activity reads any bound field, and unbind may run only once.
 */
package com.obrinex.ez.scanner.screens.detect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.camescanners.pagescanner.camerasacnner.R;

public class DetectPhotoActivity_ViewBinding implements Unbinder {
  private DetectPhotoActivity target;

  private View btnBackView;

  private View btnScaleCropView;

  private View btnDoneView;

  private View btnPageSizeView;

  /**
   * Each lookup fails with an exception naming the field when its id is missing from the layout,
   * and castView also checks the view's type.
   */
  public DetectPhotoActivity_ViewBinding(DetectPhotoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // A debounced listener drops a second click that arrives before the first is handled, so one
    // fast double tap cannot start two crops.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scale_crop, "field 'btnScaleCrop' and method 'onViewClicked'");
    target.btnScaleCrop = Utils.castView(view, R.id.btn_scale_crop, "field 'btnScaleCrop'", ImageView.class);
    btnScaleCropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    // btnDone and btnPageSize are declared as plain View, so they need no cast.
    target.btnDone = view;
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views carry no click handling and are only looked up and checked by type.
    target.layoutRippleDone = Utils.findRequiredViewAsType(source, R.id.layout_ripple_done, "field 'layoutRippleDone'", MaterialRippleLayout.class);
    target.txtPageSizeName = Utils.findRequiredViewAsType(source, R.id.txt_page_size_name, "field 'txtPageSizeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_page_size, "field 'btnPageSize' and method 'onViewClicked'");
    target.btnPageSize = view;
    btnPageSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.detectImageLayout = Utils.findRequiredViewAsType(source, R.id.detect_image_layout, "field 'detectImageLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetectPhotoActivity target = this.target;
    // target is cleared straight after this check, so a second unbind throws instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnScaleCrop = null;
    target.btnDone = null;
    target.layoutRippleDone = null;
    target.txtPageSizeName = null;
    target.btnPageSize = null;
    target.layoutHeader = null;
    target.detectImageLayout = null;

    // The kept view references are still valid here even though the activity's fields are null,
    // which is why they are stored separately.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnScaleCropView.setOnClickListener(null);
    btnScaleCropView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    btnPageSizeView.setOnClickListener(null);
    btnPageSizeView = null;
  }
}
