/*
 * Connects a PageSizeDialog to its five page-size radio buttons inside the given source view. For
 * each button it installs a checked-change listener that forwards the button, cast to RadioButton,
 * to the dialog's onClick, and it fills the dialog's radioButtonList in the same id order. The
 * views are kept in fields so that unbind can detach those listeners. The constructor must run
 * first; unbind may run only once.
 */
package com.obrinex.ez.scanner.screens.detect.dialogs;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class PageSizeDialog_ViewBinding implements Unbinder {
    private PageSizeDialog target;
    private View viewRdbA4;
    private View viewRdbLetter;
    private View viewRdbBusiness;
    private View viewRdbA5;
    private View viewRdbA3;

    /**
     * Every id is looked up with findRequiredView, which throws if the view is missing from
     * source, so a layout lacking any of the five ids fails here rather than later.
     */
    public PageSizeDialog_ViewBinding(final PageSizeDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rdb_a4, "method 'onClick'");
        viewRdbA4 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // The checked flag is dropped; onClick reads isChecked from the button itself, and
            // this fires for both checking and unchecking.
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onClick(Utils.castParam(button, "onCheckedChanged", 0, "onClick", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rdb_letter, "method 'onClick'");
        viewRdbLetter = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onClick(Utils.castParam(button, "onCheckedChanged", 0, "onClick", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rdb_business, "method 'onClick'");
        viewRdbBusiness = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onClick(Utils.castParam(button, "onCheckedChanged", 0, "onClick", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rdb_a5, "method 'onClick'");
        viewRdbA5 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onClick(Utils.castParam(button, "onCheckedChanged", 0, "onClick", 0, RadioButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rdb_a3, "method 'onClick'");
        viewRdbA3 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onClick(Utils.castParam(button, "onCheckedChanged", 0, "onClick", 0, RadioButton.class));
            }
        });

        // listFilteringNull builds the list without null entries; because each view is required,
        // all five buttons end up in it, in the @BindViews order.
        target.radioButtonList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.rdb_a4, "field 'radioButtonList'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rdb_letter, "field 'radioButtonList'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rdb_business, "field 'radioButtonList'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rdb_a5, "field 'radioButtonList'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rdb_a3, "field 'radioButtonList'", RadioButton.class));
    }

    /**
     * The target is cleared first, so a second call throws instead of detaching listeners twice.
     * Removing the listeners keeps the buttons from calling into a dialog whose bindings are gone.
     */
    @Override
    public void unbind() {
        PageSizeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.radioButtonList = null;

        ((CompoundButton) this.viewRdbA4).setOnCheckedChangeListener(null);
        this.viewRdbA4 = null;
        ((CompoundButton) this.viewRdbLetter).setOnCheckedChangeListener(null);
        this.viewRdbLetter = null;
        ((CompoundButton) this.viewRdbBusiness).setOnCheckedChangeListener(null);
        this.viewRdbBusiness = null;
        ((CompoundButton) this.viewRdbA5).setOnCheckedChangeListener(null);
        this.viewRdbA5 = null;
        ((CompoundButton) this.viewRdbA3).setOnCheckedChangeListener(null);
        this.viewRdbA3 = null;
    }
}
