/*
 * Builds a Document_DialogList for a given activity and preview presenter, with no other setup.
 */
package com.obrinex.ez.scanner.screens.document.preview.dialogs.documents;

import android.app.Activity;

import com.obrinex.ez.scanner.screens.document.preview.PreviewPdfPresenter;

public final class DocumentDialogListFactory {
  public static Document_DialogList create(Activity activity, PreviewPdfPresenter presenter) {
    return new Document_DialogList(activity, presenter);
  }
}
