/*
 * Wires HomeActivity's layout to its fields and click handler. The constructor finds each view by
 * id in the source view and stores it in the activity. For the nine buttons it also keeps the view
 * and attaches a debouncing listener that calls the activity's onClick. unbind reverses this by
 * clearing every field it set and removing the nine listeners, and it can run only once. Every
 * lookup is required, so the layout must already be in the source view when this is built.
 */
package com.obrinex.ez.scanner.screens.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.customview.TutorialView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HomeActivity target;

  /**
   * These keep the clickable views themselves, so unbind can still remove their listeners after
   * the activity's fields are cleared.
   */
  private View icMenuView;

  private View imgGalleryView;

  private View imgCameraView;

  private View imgBackView;

  private View imgTickView;

  private View imgAddPdfView;

  private View imgMoveView;

  private View imgShareView;

  private View imgDeleteView;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once as a plain View and then cast for the field; the uncast reference
    // gets the listener and is saved for unbind. Either step fails with the quoted description if
    // the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.ic_menu, "field 'icMenu' and method 'onClick'");
    target.icMenu = Utils.castView(view, R.id.ic_menu, "field 'icMenu'", ImageView.class);
    icMenuView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine buttons share target.onClick, which has to tell them apart by the view it is
        // given.
        target.onClick(v);
      }
    });
    // Views with no handler are only found, type-checked and stored; this class keeps nothing of
    // them.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", RelativeLayout.class);
    target.containerBody = Utils.findRequiredViewAsType(source, R.id.container_body, "field 'containerBody'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_gallery, "field 'imgGallery' and method 'onClick'");
    target.imgGallery = Utils.castView(view, R.id.img_gallery, "field 'imgGallery'", ImageView.class);
    imgGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onClick'");
    target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    imgCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The lookup checks against the androidx SearchView class, so the layout must use that class
    // for this id.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutNoneSelect = Utils.findRequiredViewAsType(source, R.id.layout_none_select, "field 'layoutNoneSelect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_tick, "field 'imgTick' and method 'onClick'");
    target.imgTick = Utils.castView(view, R.id.img_tick, "field 'imgTick'", ImageView.class);
    imgTickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layoutSelect'", RelativeLayout.class);
    target.txtNumberSelect = Utils.findRequiredViewAsType(source, R.id.txt_number_select, "field 'txtNumberSelect'", TextView.class);
    target.rcvFolder = Utils.findRequiredViewAsType(source, R.id.rcv_folder, "field 'rcvFolder'", RecyclerView.class);
    target.rcvFile = Utils.findRequiredViewAsType(source, R.id.rcv_file, "field 'rcvFile'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_add_pdf, "field 'imgAddPdf' and method 'onClick'");
    target.imgAddPdf = Utils.castView(view, R.id.img_add_pdf, "field 'imgAddPdf'", ImageView.class);
    imgAddPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtFolder = Utils.findRequiredViewAsType(source, R.id.txt_folder, "field 'txtFolder'", TextView.class);
    target.layoutFolder = Utils.findRequiredViewAsType(source, R.id.layout_folder, "field 'layoutFolder'", RelativeLayout.class);
    target.txtFile = Utils.findRequiredViewAsType(source, R.id.txt_file, "field 'txtFile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_move, "field 'imgMove' and method 'onClick'");
    target.imgMove = Utils.castView(view, R.id.img_move, "field 'imgMove'", ImageView.class);
    imgMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutScan = Utils.findRequiredViewAsType(source, R.id.layout_scan, "field 'layoutScan'", LinearLayout.class);
    target.rcvSearchDocument = Utils.findRequiredViewAsType(source, R.id.rcv_search_document, "field 'rcvSearchDocument'", RecyclerView.class);
    // listDocument and layoutSearch are stored as plain View with no type check, so any view class
    // at these ids is accepted.
    target.listDocument = Utils.findRequiredView(source, R.id.list_document, "field 'listDocument'");
    target.layoutSearch = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.tutorialView = Utils.findRequiredViewAsType(source, R.id.tutorial_view, "field 'tutorialView'", TutorialView.class);
    target.layoutAddPdf = Utils.findRequiredViewAsType(source, R.id.layout_add_pdf, "field 'layoutAddPdf'", LinearLayout.class);
  }

  /**
   * After this runs, every view field this class set in the activity is null.
   */
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Checked first so a second unbind fails with a clear message instead of calling methods on
    // the views that were already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call trips the guard, even if a step below throws.
    this.target = null;

    target.icMenu = null;
    target.appBar = null;
    target.containerBody = null;
    target.imgGallery = null;
    target.imgCamera = null;
    target.searchView = null;
    target.imgTitle = null;
    target.imgBack = null;
    target.layoutNoneSelect = null;
    target.imgTick = null;
    target.layoutSelect = null;
    target.txtNumberSelect = null;
    target.rcvFolder = null;
    target.rcvFile = null;
    target.imgAddPdf = null;
    target.txtFolder = null;
    target.layoutFolder = null;
    target.txtFile = null;
    target.imgMove = null;
    target.imgShare = null;
    target.imgDelete = null;
    target.layoutScan = null;
    target.rcvSearchDocument = null;
    target.listDocument = null;
    target.layoutSearch = null;
    target.tutorialView = null;
    target.layoutAddPdf = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener holds through target.
    icMenuView.setOnClickListener(null);
    icMenuView = null;
    imgGalleryView.setOnClickListener(null);
    imgGalleryView = null;
    imgCameraView.setOnClickListener(null);
    imgCameraView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgTickView.setOnClickListener(null);
    imgTickView = null;
    imgAddPdfView.setOnClickListener(null);
    imgAddPdfView = null;
    imgMoveView.setOnClickListener(null);
    imgMoveView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}
