/*
 * Binds MyCameraActivity's annotated fields and click handlers to views in the inflated layout, in
 * ButterKnife's generated style. The constructor finds each required view by id, checks its type,
 * and stores it in the activity. It gives the clickable views a debouncing listener that forwards
 * to onViewClicked. Those clickable views are also kept here, so unbind can clear their listeners
 * after nulling the activity's fields; the binding can be released only once.
 */
package com.obrinex.ez.scanner.screens.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class MyCameraActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null target marks the bindings as already released.
   */
  private MyCameraActivity target;

  /**
   * Clickable views are held so unbind can remove their listeners, even though two of them, back
   * and done, have no activity field.
   */
  private View viewImgSingle;

  private View viewImgMulti;

  private View viewImgFlash;

  private View viewImgGrid;

  private View viewImgPreview;

  private View viewImgTakePicture;

  private View viewImgBack;

  private View viewBtnDone;

  /**
   * Each required lookup throws if the id is missing from source, and the quoted text names the
   * field or method in that error.
   */
  public MyCameraActivity_ViewBinding(final MyCameraActivity target, View source) {
    this.target = target;

    View view;
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", RelativeLayout.class);
    // findRequiredView then castView: the first finds the view, and the second checks that it is
    // an ImageView before it is assigned.
    view = Utils.findRequiredView(source, R.id.imgSingle, "field 'imgSingle' and method 'onViewClicked'");
    target.imgSingle = Utils.castView(view, R.id.imgSingle, "field 'imgSingle'", ImageView.class);
    viewImgSingle = view;
    // Clicks pass through DebouncingOnClickListener, which drops a click that arrives before an
    // earlier click's re-enable has run on the main thread. A fast double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMulti, "field 'imgMulti' and method 'onViewClicked'");
    target.imgMulti = Utils.castView(view, R.id.imgMulti, "field 'imgMulti'", ImageView.class);
    viewImgMulti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    target.layoutCamera = Utils.findRequiredViewAsType(source, R.id.layoutCamera, "field 'layoutCamera'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgFlash, "field 'imgFlash' and method 'onViewClicked'");
    target.imgFlash = Utils.castView(view, R.id.imgFlash, "field 'imgFlash'", ImageView.class);
    viewImgFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGrid, "field 'imgGrid' and method 'onViewClicked'");
    target.imgGrid = Utils.castView(view, R.id.imgGrid, "field 'imgGrid'", ImageView.class);
    viewImgGrid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgSingleSelect = Utils.findRequiredViewAsType(source, R.id.imgSingleSelect, "field 'imgSingleSelect'", ImageView.class);
    target.imgMutilSelect = Utils.findRequiredViewAsType(source, R.id.imgMutilSelect, "field 'imgMutilSelect'", ImageView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // layoutDone and layoutPdfMode are typed as plain View, so no cast is needed.
    target.layoutDone = Utils.findRequiredView(source, R.id.layout_done, "field 'layoutDone'");
    target.layoutPdfMode = Utils.findRequiredView(source, R.id.layout_pdf_mode, "field 'layoutPdfMode'");
    view = Utils.findRequiredView(source, R.id.img_preview, "field 'imgPreview' and method 'onViewClicked'");
    target.imgPreview = Utils.castView(view, R.id.img_preview, "field 'imgPreview'", ImageView.class);
    viewImgPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtImageNumber = Utils.findRequiredViewAsType(source, R.id.txt_image_number, "field 'txtImageNumber'", TextView.class);
    target.layoutPreviewCapture = Utils.findRequiredView(source, R.id.layout_preview_capture, "field 'layoutPreviewCapture'");
    // The shutter's id is imgTakePicture but its field is btnTakePicture; onViewClicked switches
    // on the id, not the field.
    view = Utils.findRequiredView(source, R.id.imgTakePicture, "field 'btnTakePicture' and method 'onViewClicked'");
    target.btnTakePicture = Utils.castView(view, R.id.imgTakePicture, "field 'btnTakePicture'", ImageView.class);
    viewImgTakePicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and done bind only the click method, so nothing is stored in the activity for them.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onViewClicked'");
    viewBtnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyCameraActivity target = this.target;
    // A second unbind fails here instead of dereferencing the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object lives on.
    target.layoutHeader = null;
    target.imgSingle = null;
    target.imgMulti = null;
    target.layoutBottom = null;
    target.layoutCamera = null;
    target.imgFlash = null;
    target.imgGrid = null;
    target.imgSingleSelect = null;
    target.imgMutilSelect = null;
    target.progress_bar = null;
    target.layoutDone = null;
    target.layoutPdfMode = null;
    target.imgPreview = null;
    target.txtImageNumber = null;
    target.layoutPreviewCapture = null;
    target.btnTakePicture = null;

    // Removing each listener drops its reference to the activity, and each stored view is then
    // cleared.
    viewImgSingle.setOnClickListener(null);
    viewImgSingle = null;
    viewImgMulti.setOnClickListener(null);
    viewImgMulti = null;
    viewImgFlash.setOnClickListener(null);
    viewImgFlash = null;
    viewImgGrid.setOnClickListener(null);
    viewImgGrid = null;
    viewImgPreview.setOnClickListener(null);
    viewImgPreview = null;
    viewImgTakePicture.setOnClickListener(null);
    viewImgTakePicture = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
  }
}
