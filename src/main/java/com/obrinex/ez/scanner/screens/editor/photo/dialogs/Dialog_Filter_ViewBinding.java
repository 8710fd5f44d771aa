/*
 * Wires the dialog's four filter radio buttons to Dialog_Filter. The checked-change events of each
 * button are forwarded to onClick, and the same four buttons fill radioButtonList. The constructor
 * does all the binding against the inflated view, and unbind reverses it and may run only once.
 */
package com.obrinex.ez.scanner.screens.editor.photo.dialogs;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class Dialog_Filter_ViewBinding implements Unbinder {
  private Dialog_Filter target;

  /**
   * Kept so that unbind can remove the listener set on each button.
   */
  private View originalView;

  private View bwView;

  private View grayModeView;

  private View magicColorView;

  public Dialog_Filter_ViewBinding(final Dialog_Filter target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the string names the
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.rdb_original, "method 'onClick'");
    originalView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Forwarded for both checking and unchecking. isChecked is dropped, so onClick reads the
        // state from the button itself.
        target.onClick(Utils.castParam(button, "onCheckedChanged", 0, "onClick", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rdb_bw, "method 'onClick'");
    bwView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onClick(Utils.castParam(button, "onCheckedChanged", 0, "onClick", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rdb_gray_mode, "method 'onClick'");
    grayModeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onClick(Utils.castParam(button, "onCheckedChanged", 0, "onClick", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rdb_magic_color, "method 'onClick'");
    magicColorView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onClick(Utils.castParam(button, "onCheckedChanged", 0, "onClick", 0, RadioButton.class));
      }
    });
    // Every view here is required, so none can be null and the list always holds the four buttons
    // in the order listed.
    target.radioButtonList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rdb_original, "field 'radioButtonList'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rdb_bw, "field 'radioButtonList'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rdb_gray_mode, "field 'radioButtonList'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.rdb_magic_color, "field 'radioButtonList'", RadioButton.class));
  }

  @Override
  public void unbind() {
    Dialog_Filter target = this.target;
    // A second unbind throws, and target is cleared before the rest so that this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed and references dropped, so the views no longer keep the dialog
    // reachable.
    target.radioButtonList = null;

    ((CompoundButton) originalView).setOnCheckedChangeListener(null);
    originalView = null;
    ((CompoundButton) bwView).setOnCheckedChangeListener(null);
    bwView = null;
    ((CompoundButton) grayModeView).setOnCheckedChangeListener(null);
    grayModeView = null;
    ((CompoundButton) magicColorView).setOnCheckedChangeListener(null);
    magicColorView = null;
  }
}
