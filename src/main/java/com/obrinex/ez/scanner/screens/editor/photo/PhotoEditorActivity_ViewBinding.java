/*
 * Binds the editor's preview, filter label and lock overlay fields to the layout, and routes taps
 * on the lock overlay and on the back, done, rotate and filter buttons to
 * PhotoEditorActivity.onClick. Each clickable view is kept in a field so that unbind can detach
 * its listener. unbind clears everything once and rejects a second call.
 */
package com.obrinex.ez.scanner.screens.editor.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class PhotoEditorActivity_ViewBinding implements Unbinder {
    private PhotoEditorActivity target;

    private View lockViewRef;
    private View backButtonView;
    private View doneButtonView;
    private View rotateButtonView;
    private View filterButtonView;

    public PhotoEditorActivity_ViewBinding(PhotoEditorActivity target, View source) {
        this.target = target;

        // The required lookups throw, naming the quoted field or method, when the id is missing
        // or, for the typed form, the view has another type, so layout mismatches fail at bind
        // time.
        target.imgPreview = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'imgPreview'", ImageView.class);
        target.txtFilterName = Utils.findRequiredViewAsType(source, R.id.txt_filter_name, "field 'txtFilterName'", TextView.class);
        View lockView;
        target.lockView = Utils.findRequiredView(source, R.id.lock_view, "field 'lockView' and method 'onClick'");
        lockView = target.lockView;
        lockViewRef = lockView;
        // DebouncingOnClickListener ignores further clicks until the main thread has run again
        // after the current one, which keeps a quick double tap from calling onClick twice.
        lockView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                 target.onClick(p0);
            }
        });

        backButtonView = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        doneButtonView = Utils.findRequiredView(source, R.id.btn_done, "method 'onClick'");
        doneButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        rotateButtonView = Utils.findRequiredView(source, R.id.btn_rotate, "method 'onClick'");
        rotateButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        filterButtonView = Utils.findRequiredView(source, R.id.btn_filter, "method 'onClick'");
        filterButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoEditorActivity target = this.target;
        // target is nulled before anything else, so any later call fails here instead of clearing
        // views a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPreview = null;
        target.txtFilterName = null;
        target.lockView = null;

        // Removing the listeners drops the views' references to the activity held through the
        // anonymous listeners.
        lockViewRef.setOnClickListener(null);
        lockViewRef = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;

        doneButtonView.setOnClickListener(null);
        doneButtonView = null;

        rotateButtonView.setOnClickListener(null);
        rotateButtonView = null;

        filterButtonView.setOnClickListener(null);
        filterButtonView = null;
    }
}
