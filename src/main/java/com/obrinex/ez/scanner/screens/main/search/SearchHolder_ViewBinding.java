/*
 * Wires a SearchHolder to its item view: each annotated field gets the view with its id, and the
 * item view's click and long click are routed to the holder's handlers. unbind reverses both,
 * clearing the fields and the listeners.
 */
package com.obrinex.ez.scanner.screens.main.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class SearchHolder_ViewBinding implements Unbinder {
    private SearchHolder target;

    private View sourceView;

    public SearchHolder_ViewBinding(final SearchHolder target, View source) {
        this.target = target;

        // Each lookup throws with the named field in its message when the view is missing or has
        // the wrong type.
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.txtNameFile = Utils.findRequiredViewAsType(source, R.id.txt_name_file, "field 'txtNameFile'", TextView.class);
        target.txtPage = Utils.findRequiredViewAsType(source, R.id.txt_page, "field 'txtPage'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
        target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
        target.layoutItem = Utils.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
        sourceView = source;
        // The debouncing listener drops clicks that come before its reset, so a fast double tap
        // reaches onClick once.
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        source.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                target.onLongClick(view);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public void unbind() {
        SearchHolder target = this.target;
        // target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgIcon = null;
        target.txtNameFile = null;
        target.txtPage = null;
        target.txtDate = null;
        target.imgSelect = null;
        target.layoutItem = null;

        // Removing the listeners stops the item view from holding on to the holder.
        sourceView.setOnClickListener(null);
        sourceView.setOnLongClickListener(null);
        sourceView = null;
    }
}
