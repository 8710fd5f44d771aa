/*
 * Wires FolderMenu's rename and select buttons to its onClick, each through a debouncing listener
 * that drops a repeat tap until the main thread re-enables clicks. The constructor throws if
 * either id is missing from the source view; unbind removes both listeners and references and
 * throws if called a second time.
 */
package com.obrinex.ez.scanner.menu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class FolderMenu_ViewBinding implements Unbinder {
    private FolderMenu target;

    /**
     * Kept so unbind can take each listener off again.
     */
    private View viewRename;
    private View viewSelect;

    public FolderMenu_ViewBinding(final FolderMenu target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_rename, "method 'onClick'");
        viewRename = view;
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
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewRename.setOnClickListener(null);
        viewRename = null;
        viewSelect.setOnClickListener(null);
        viewSelect = null;
    }
}
