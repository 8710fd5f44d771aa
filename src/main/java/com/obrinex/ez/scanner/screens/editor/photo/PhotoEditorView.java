/*
 * Callbacks through which the presenter returns saved pages, rotated and filtered previews, and
 * the end of an overwrite to the editor screen.
 */
package com.obrinex.ez.scanner.screens.editor.photo;

import android.graphics.Bitmap;

import com.obrinex.ez.scanner.model.Image;

import core.base.arch.mvp.BaseView;

import java.util.List;

public interface PhotoEditorView extends BaseView {

    void onImagesReady(List<Image> list);

    void onRotationDone(Bitmap rotated);

    void showFilterPreview(String filterName, Bitmap bitmap);

    void onImageSaved();

}
