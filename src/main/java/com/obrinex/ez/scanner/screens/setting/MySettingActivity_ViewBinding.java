/*
 * The constructor finds every view by id in source, failing if any is missing. It stores each
 * clickable view and wraps its click in a debouncing listener that forwards to target.onClick.
 * unbind clears the target's two text fields, removes each listener and drops each reference, and
 * may be called only once.
 */
package com.obrinex.ez.scanner.screens.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

/**
 * ButterKnife binding for MySettingActivity: the two default texts, and the six rows' clicks
 * routed to onClick.
 */
public class MySettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind uses its null value to detect a second call.
   */
  private MySettingActivity target;

  private View btnBackView;

  private View layoutDefaultSizeView;

  private View layoutDefaultFilterView;

  private View txtShareAppView;

  private View txtRateAppView;

  private View txtFeedbackView;

  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    View view;
    // Also checks that the view is a TextView; the quoted string names the field in any error
    // message.
    target.txtDefaultSize = Utils.findRequiredViewAsType(source, R.id.txt_default_size, "field 'txtDefaultSize'", TextView.class);
    target.txtDefaultFilter = Utils.findRequiredViewAsType(source, R.id.txt_default_filter, "field 'txtDefaultFilter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // Debouncing drops a click that follows right after another, so a double tap cannot open two
    // dialogs or two choosers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each row passes its own view, so onClick tells the six apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_default_size, "method 'onClick'");
    layoutDefaultSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_default_filter, "method 'onClick'");
    layoutDefaultFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_share_app, "method 'onClick'");
    txtShareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_rate_app, "method 'onClick'");
    txtRateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_feedback, "method 'onClick'");
    txtFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySettingActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as cleared even if a later line fails.
    this.target = null;

    target.txtDefaultSize = null;
    target.txtDefaultFilter = null;

    // Removing the listeners stops these views from reaching the activity through target after
    // unbinding.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    layoutDefaultSizeView.setOnClickListener(null);
    layoutDefaultSizeView = null;
    layoutDefaultFilterView.setOnClickListener(null);
    layoutDefaultFilterView = null;
    txtShareAppView.setOnClickListener(null);
    txtShareAppView = null;
    txtRateAppView.setOnClickListener(null);
    txtRateAppView = null;
    txtFeedbackView.setOnClickListener(null);
    txtFeedbackView = null;
  }
}
