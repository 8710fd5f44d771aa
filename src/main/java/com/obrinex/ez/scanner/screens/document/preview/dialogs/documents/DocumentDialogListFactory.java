package com.obrinex.ez.scanner.screens.document.preview.dialogs.documents;

import android.app.Activity;

import com.obrinex.ez.scanner.screens.document.preview.PreviewPdfPresenter;

import inject.internal.Factory;

/**
 * Builds the dialog with its activity and preview presenter.
 */
public final class DocumentDialogListFactory implements Factory {
  public static Document_DialogList proxyCreate(Activity activity, PreviewPdfPresenter presenter) {
    return new Document_DialogList(activity, presenter);
  }
}
