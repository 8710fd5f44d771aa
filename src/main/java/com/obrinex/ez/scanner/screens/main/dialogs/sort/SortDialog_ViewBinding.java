/*
 * Binds SortDialog's two tick views and wires both sort rows to the same SortDialog.onClick, which
 * tells the rows apart by view id. Each lookup throws if its id is missing from the layout. unbind
 * clears the fields and both listeners, and it can only succeed once.
 */
package com.obrinex.ez.scanner.screens.main.dialogs.sort;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class SortDialog_ViewBinding implements Unbinder {
    private SortDialog target;

    private View dateCreateView;
    private View titleView;

    public SortDialog_ViewBinding(final SortDialog target, View source) {
        this.target = target;

        View view;
        target.imgTickDateCreate = Utils.findRequiredView(source, R.id.img_tick_date_create, "field 'imgTickDateCreate'");
        target.imgTickTitle = Utils.findRequiredView(source, R.id.img_tick_title, "field 'imgTickTitle'");
        view = Utils.findRequiredView(source, R.id.layout_date_create, "method 'onClick'");
        dateCreateView = view;
        // The clicked view is passed on so onClick can switch on its id; the debouncing listener
        // ignores a rapid repeat tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_title, "method 'onClick'");
        titleView = view;
        // Same routing as the date row, so both rows share one click handler in the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SortDialog target = this.target;
        // Clearing target on the first call makes any second unbind throw rather than reset views
        // that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgTickDateCreate = null;
        target.imgTickTitle = null;

        dateCreateView.setOnClickListener(null);
        dateCreateView = null;
        titleView.setOnClickListener(null);
        titleView = null;
    }
}
