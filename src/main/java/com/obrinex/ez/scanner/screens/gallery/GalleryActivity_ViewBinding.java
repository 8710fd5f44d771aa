/*
 * Connects the gallery screen's layout to its activity. The constructor looks up each view by id,
 * stores it in the matching activity field and gives five of them a click listener that forwards
 * to the activity's single onClick. unbind reverses this once: it clears the activity fields and
 * detaches the listeners from the views it kept for that purpose.
 */
package com.obrinex.ez.scanner.screens.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  /**
   * These five fields hold the clickable views apart from the activity's fields, so unbind can
   * still reach them to remove listeners after it has nulled the target's references.
   */
  private View overlayClickView;

  private View btnBackView;

  private View btnFolderView;

  private View btnNextView;

  private View loadingClickView;

  /**
   * Every lookup here is required: if any of the eleven ids is missing from the inflated layout,
   * the call throws with the quoted field name instead of leaving a null field.
   */
  public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
    this.target = target;

    View view;
    target.rcvImage = Utils.findRequiredViewAsType(source, R.id.rcv_image, "field 'rcvImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.overlay_view, "field 'overlayView' and method 'onClick'");
    target.overlayView = view;
    overlayClickView = view;
    // All five listeners call the same target.onClick, so the activity must tell the views apart
    // by the view it is passed. DebouncingOnClickListener drops clicks that come too quickly after
    // another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcvFolder = Utils.findRequiredViewAsType(source, R.id.rcv_folder, "field 'rcvFolder'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    // The view is first found untyped so that this exact reference can keep the listener. castView
    // then fails if the layout declares btn_back as something other than an ImageView.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtFolderName = Utils.findRequiredViewAsType(source, R.id.txt_folder_name, "field 'txtFolderName'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_folder, "field 'btnFolder' and method 'onClick'");
    target.btnFolder = Utils.castView(view, R.id.btn_folder, "field 'btnFolder'", LinearLayout.class);
    btnFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutAppBar = Utils.findRequiredViewAsType(source, R.id.layout_app_bar, "field 'layoutAppBar'", RelativeLayout.class);
    target.txtAlert = Utils.findRequiredViewAsType(source, R.id.txt_alert, "field 'txtAlert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView' and method 'onClick'");
    target.loadingView = view;
    loadingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    // Bindings can be released only once; a second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the work below is what makes the check above fail on any later call.
    this.target = null;

    target.rcvImage = null;
    target.overlayView = null;
    target.rcvFolder = null;
    target.btnBack = null;
    target.txtFolderName = null;
    target.imgArrow = null;
    target.btnFolder = null;
    target.btnNext = null;
    target.layoutAppBar = null;
    target.txtAlert = null;
    target.loadingView = null;

    // Each anonymous listener captures the activity, so leaving one attached would keep the
    // activity reachable from its view.
    overlayClickView.setOnClickListener(null);
    overlayClickView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnFolderView.setOnClickListener(null);
    btnFolderView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    loadingClickView.setOnClickListener(null);
    loadingClickView = null;
  }
}
