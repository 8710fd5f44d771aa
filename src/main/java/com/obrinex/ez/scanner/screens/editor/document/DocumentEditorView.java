package com.obrinex.ez.scanner.screens.editor.document;

import android.graphics.Bitmap;

import c.b.a.b.b_2;

/**
 * The presenter drives the screen through this: showBitmap replaces the preview, and closeEditor
 * ends the screen.
 */
public interface DocumentEditorView extends b_2 {

    void showBitmap(Bitmap bm);
    void closeEditor();
}
