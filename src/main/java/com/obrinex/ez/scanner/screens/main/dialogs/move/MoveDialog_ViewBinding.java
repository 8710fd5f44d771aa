package com.obrinex.ez.scanner.screens.main.dialogs.move;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

/**
 * Binds MoveDialog's list and alert views from the source view and routes the cancel button to
 * MoveDialog.onClick. Both field lookups throw if an id is missing or has the wrong type. unbind
 * reverses this once, nulling the fields and removing the cancel listener.
 */
public class MoveDialog_ViewBinding implements Unbinder {
    private MoveDialog target;

    private View btnCancelView;

    public MoveDialog_ViewBinding(final MoveDialog target, View source) {
        this.target = target;

        View view;
        target.rcvFolder = Utils.findRequiredViewAsType(source, R.id.rcv_folder, "field 'rcvFolder'", RecyclerView.class);
        target.txtAlert = Utils.findRequiredViewAsType(source, R.id.txt_alert, "field 'txtAlert'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        btnCancelView = view;
        // DebouncingOnClickListener drops a rapid repeat tap, so cancel is not handled twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        MoveDialog target = this.target;
        // The target is cleared on the first unbind, so a second call throws instead of touching
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvFolder = null;
        target.txtAlert = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
