/*
 * Wires Doc_PreviewMenu's five action buttons to its onClick and can later undo that. The
 * constructor finds each button in the source view by id, keeps it in a field, and sets a
 * debouncing listener that passes the clicked view to target.onClick. unbind removes those
 * listeners and drops every reference, and may run only once per binder.
 */
package com.obrinex.ez.scanner.menu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class Doc_PreviewMenu_ViewBinding implements Unbinder {
    private Doc_PreviewMenu target;

    /**
     * Held only so unbind can take the listener off each button again.
     */
    private View viewRename;
    private View viewSelect;
    private View viewReorder;
    private View viewShare;
    private View viewDelete;

    public Doc_PreviewMenu_ViewBinding(final Doc_PreviewMenu target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the source view; the text names the bound method in
        // that error.
        view = Utils.findRequiredView(source, R.id.btn_rename, "method 'onClick'");
        viewRename = view;
        // The debouncing listener ignores further clicks until its re-enable runs on the main
        // thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_select, "method 'onClick'");
        viewSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reorder, "method 'onClick'");
        viewReorder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners stops later taps from reaching the released menu.
        viewRename.setOnClickListener(null);
        viewRename = null;
        viewSelect.setOnClickListener(null);
        viewSelect = null;
        viewReorder.setOnClickListener(null);
        viewReorder = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
