/*
 * Wires a PreviewPdfActivity to its inflated layout. The constructor looks up each view by ID
 * under the given root, casts it to the expected widget type and stores it in the activity's
 * field. It also attaches a debouncing click listener to seven views, and each listener forwards
 * every tap to the activity's single onClick. The seven clickable views are kept here so unbind
 * can detach their listeners later. unbind may run only once, and after it the activity's view
 * fields are null.
 */
package com.obrinex.ez.scanner.screens.document.preview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class PreviewPdfActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PreviewPdfActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener, including the two views that
   * have no field in the activity.
   */
  private View viewImgBack;

  private View viewImgMenu;

  private View viewTxtSelectAll;

  private View viewImgCloseReoder;

  private View viewImgTick;

  private View viewImgCloseSelected;

  private View viewImgMenuSelect;

  public PreviewPdfActivity_ViewBinding(final PreviewPdfActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent from the layout, and the quoted text names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener lets a rapid burst of taps reach onClick once rather than several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven listeners call the same method, so the activity must tell the buttons apart by
        // the clicked view's ID.
        target.onClick(clicked);
      }
    });
    target.txtNameFile = Utils.findRequiredViewAsType(source, R.id.txt_name_file, "field 'txtNameFile'", TextView.class);
    target.txtSizeFile = Utils.findRequiredViewAsType(source, R.id.txt_size_file, "field 'txtSizeFile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'onClick'");
    target.imgMenu = Utils.castView(view, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    viewImgMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutFile = Utils.findRequiredViewAsType(source, R.id.layout_file, "field 'layoutFile'", RelativeLayout.class);
    target.txtNumberSelected = Utils.findRequiredViewAsType(source, R.id.txt_number_selected, "field 'txtNumberSelected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_select_all, "field 'txtSelectAll' and method 'onClick'");
    target.txtSelectAll = Utils.castView(view, R.id.txt_select_all, "field 'txtSelectAll'", TextView.class);
    viewTxtSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutSelectedFile = Utils.findRequiredViewAsType(source, R.id.layout_selected_file, "field 'layoutSelectedFile'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close_reoder, "field 'imgCloseReoder' and method 'onClick'");
    target.imgCloseReoder = Utils.castView(view, R.id.img_close_reoder, "field 'imgCloseReoder'", ImageView.class);
    viewImgCloseReoder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_tick, "field 'imgTick' and method 'onClick'");
    target.imgTick = Utils.castView(view, R.id.img_tick, "field 'imgTick'", ImageView.class);
    viewImgTick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutReoder = Utils.findRequiredViewAsType(source, R.id.layout_reoder, "field 'layoutReoder'", RelativeLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", RelativeLayout.class);
    // The anchor view is cast to Button, so a different widget type in the layout makes the cast
    // fail at bind time.
    target.viewArchor = Utils.findRequiredViewAsType(source, R.id.view_archor, "field 'viewArchor'", Button.class);
    target.rcvImage = Utils.findRequiredViewAsType(source, R.id.rcv_image, "field 'rcvImage'", RecyclerView.class);
    target.txtTutorial = Utils.findRequiredViewAsType(source, R.id.txt_tutorial, "field 'txtTutorial'", TextView.class);
    // Close-selected and select-menu are bound for clicks only; the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.img_close_selected, "method 'onClick'");
    viewImgCloseSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu_select, "method 'onClick'");
    viewImgMenuSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewPdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else makes a second unbind call hit the check above and
    // throw.
    this.target = null;

    target.imgBack = null;
    target.txtNameFile = null;
    target.txtSizeFile = null;
    target.imgMenu = null;
    target.layoutFile = null;
    target.txtNumberSelected = null;
    target.txtSelectAll = null;
    target.layoutSelectedFile = null;
    target.imgCloseReoder = null;
    target.imgTick = null;
    target.layoutReoder = null;
    target.appBar = null;
    target.viewArchor = null;
    target.rcvImage = null;
    target.txtTutorial = null;

    // Listeners are detached so the views no longer call back into the activity after unbinding.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgMenu.setOnClickListener(null);
    viewImgMenu = null;
    viewTxtSelectAll.setOnClickListener(null);
    viewTxtSelectAll = null;
    viewImgCloseReoder.setOnClickListener(null);
    viewImgCloseReoder = null;
    viewImgTick.setOnClickListener(null);
    viewImgTick = null;
    viewImgCloseSelected.setOnClickListener(null);
    viewImgCloseSelected = null;
    viewImgMenuSelect.setOnClickListener(null);
    viewImgMenuSelect = null;
  }
}
