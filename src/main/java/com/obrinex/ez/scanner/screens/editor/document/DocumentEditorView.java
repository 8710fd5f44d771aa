/*
 * Calls the presenter makes on the editor screen: show a bitmap, or close.
 */
package com.obrinex.ez.scanner.screens.editor.document;

import android.graphics.Bitmap;

import core.base.arch.mvp.BaseView;

public interface DocumentEditorView extends BaseView {

    void showBitmap(Bitmap bm);
    void closeEditor();
}
