/*
 * Looks up each widget of the folder screen by resource id in the given root view, casts it and
 * stores it in the matching FolderActivity field. Ten of these widgets also get a click listener,
 * and each one forwards to the activity's single onClick. The activity tells them apart by the
 * view's id. The binding keeps those ten views in its own fields so that unbind can later clear
 * the activity's fields, detach every listener and mark itself spent. A second unbind call throws.
 */
package com.obrinex.ez.scanner.screens.folder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class FolderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FolderActivity target;

  /**
   * Each view* field keeps a clickable view so unbind can still reach it and detach its listener
   * after the matching activity field has been nulled.
   */
  private View viewImgBack;

  private View viewIcMoreFolder;

  private View viewImgTick;

  private View viewTxtNumberSelect;

  private View viewImgMove;

  private View viewImgShare;

  private View viewImgDelete;

  private View viewImgGallery;

  private View viewImgCamera;

  private View viewImgAddPdf;

  /**
   * Every lookup is required: Utils.findRequiredView throws if the id is absent from source, and
   * the quoted string names the field and method in that error message.
   */
  public FolderActivity_ViewBinding(final FolderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped view is also needed for the listener and for viewImgBack.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, and the
    // clicked view is passed on so the activity's onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are fetched already cast, so a widget of the wrong type in the
    // layout fails here during binding rather than later.
    target.txtNameFolder = Utils.findRequiredViewAsType(source, R.id.txt_name_folder, "field 'txtNameFolder'", TextView.class);
    target.txtSizeFolder = Utils.findRequiredViewAsType(source, R.id.txt_size_folder, "field 'txtSizeFolder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_more_folder, "field 'icMoreFolder' and method 'onClick'");
    target.icMoreFolder = Utils.castView(view, R.id.ic_more_folder, "field 'icMoreFolder'", ImageView.class);
    viewIcMoreFolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutAppBar = Utils.findRequiredViewAsType(source, R.id.layout_app_bar, "field 'layoutAppBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_tick, "field 'imgTick' and method 'onClick'");
    target.imgTick = Utils.castView(view, R.id.img_tick, "field 'imgTick'", ImageView.class);
    viewImgTick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_number_select, "field 'txtNumberSelect' and method 'onClick'");
    target.txtNumberSelect = Utils.castView(view, R.id.txt_number_select, "field 'txtNumberSelect'", TextView.class);
    viewTxtNumberSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layoutSelect'", RelativeLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", RelativeLayout.class);
    // The field is recyclerView while the message says rcvFile, so an error for a missing
    // R.id.rcv_file names rcvFile.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_file, "field 'rcvFile'", RecyclerView.class);
    // Cast to Button, so the view with id view_archor in the layout must be a Button or a subclass
    // of it.
    target.viewArchor = Utils.findRequiredViewAsType(source, R.id.view_archor, "field 'viewArchor'", Button.class);
    view = Utils.findRequiredView(source, R.id.img_move, "field 'imgMove' and method 'onClick'");
    target.imgMove = Utils.castView(view, R.id.img_move, "field 'imgMove'", ImageView.class);
    viewImgMove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gallery, "field 'imgGallery' and method 'onClick'");
    target.imgGallery = Utils.castView(view, R.id.img_gallery, "field 'imgGallery'", ImageView.class);
    viewImgGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onClick'");
    target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    viewImgCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutScan = Utils.findRequiredViewAsType(source, R.id.layout_scan, "field 'layoutScan'", LinearLayout.class);
    // The add-PDF button is bound in the same way as the other nine clickable views and uses the
    // same onClick.
    view = Utils.findRequiredView(source, R.id.img_add_pdf, "field 'imgAddPdf' and method 'onClick'");
    target.imgAddPdf = Utils.castView(view, R.id.img_add_pdf, "field 'imgAddPdf'", ImageView.class);
    viewImgAddPdf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the activity's fields can still be
    // cleared after the binding has marked itself unbound.
    FolderActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field assigned in the constructor, so the activity no longer holds any
    // of these views.
    target.imgBack = null;
    target.txtNameFolder = null;
    target.txtSizeFolder = null;
    target.icMoreFolder = null;
    target.layoutAppBar = null;
    target.imgTick = null;
    target.txtNumberSelect = null;
    target.layoutSelect = null;
    target.appBar = null;
    target.recyclerView = null;
    target.viewArchor = null;
    target.imgMove = null;
    target.imgShare = null;
    target.imgDelete = null;
    target.imgGallery = null;
    target.imgCamera = null;
    target.layoutScan = null;
    target.imgAddPdf = null;

    // The anonymous listeners capture the activity, so they are detached from the kept views as
    // well; nulling only the activity fields would leave those views pointing back at it.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIcMoreFolder.setOnClickListener(null);
    viewIcMoreFolder = null;
    viewImgTick.setOnClickListener(null);
    viewImgTick = null;
    viewTxtNumberSelect.setOnClickListener(null);
    viewTxtNumberSelect = null;
    viewImgMove.setOnClickListener(null);
    viewImgMove = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewImgGallery.setOnClickListener(null);
    viewImgGallery = null;
    viewImgCamera.setOnClickListener(null);
    viewImgCamera = null;
    viewImgAddPdf.setOnClickListener(null);
    viewImgAddPdf = null;
  }
}
