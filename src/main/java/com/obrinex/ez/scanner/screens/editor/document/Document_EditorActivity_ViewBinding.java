/*
 * Connects Document_EditorActivity to its layout. The constructor finds the preview image and the
 * option, crop, back and rotate buttons in the given root view, and stores them on the activity or
 * on itself. Each button's clicks go through a DebouncingOnClickListener to the activity's single
 * onClick. unbind undoes this once, nulling the activity's view fields and removing every
 * listener.
 */
package com.obrinex.ez.scanner.screens.editor.document;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camescanners.pagescanner.camerasacnner.R;

public class Document_EditorActivity_ViewBinding implements Unbinder {
    private Document_EditorActivity target;

    private View optionButtonView;
    private View cropButtonView;
    private View backButtonView;
    private View rotateButtonView;

    /**
     * Utils.findRequiredView throws when an id is absent from source and puts the quoted
     * description in its message, so a layout lacking any of these views fails here rather than at
     * click time.
     */
    public Document_EditorActivity_ViewBinding(final Document_EditorActivity target, View source) {
        this.target = target;
        target.imgPreview = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'imgPreview'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.btn_option, "field 'btnOption' and method 'onClick'");
        target.btnOption = view;
        this.optionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_crop, "field 'btnCrop' and method 'onClick'");
        target.btnCrop = view;
        this.cropButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Back and rotate have no field on the activity; they are kept only here so that unbind
        // can remove their listeners.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        this.backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rotate, "method 'onClick'");
        this.rotateButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Document_EditorActivity target = this.target;
        // A second call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPreview = null;
        target.btnOption = null;
        target.btnCrop = null;

        this.optionButtonView.setOnClickListener(null);
        this.optionButtonView = null;
        this.cropButtonView.setOnClickListener(null);
        this.cropButtonView = null;
        this.backButtonView.setOnClickListener(null);
        this.backButtonView = null;
        this.rotateButtonView.setOnClickListener(null);
        this.rotateButtonView = null;
    }
}
