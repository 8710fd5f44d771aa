/*
 * Builds a Dialog_Filter for the given activity and passes the photo editor presenter through as
 * its listener.
 */
package com.obrinex.ez.scanner.screens.editor.photo.dialogs;

import android.app.Activity;

import com.obrinex.ez.scanner.screens.editor.photo.PhotoEditorPresenter;

public final class DialogFilterFactory {
  public static Dialog_Filter create(Activity context, PhotoEditorPresenter listener) {
    return new Dialog_Filter(context, listener);
  }
}
