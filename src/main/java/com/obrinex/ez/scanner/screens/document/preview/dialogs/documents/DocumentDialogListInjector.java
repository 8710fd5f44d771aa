/*
 * Sets a Document_DialogList's package-private adapter and presenter fields from outside its
 * constructor.
 */
package com.obrinex.ez.scanner.screens.document.preview.dialogs.documents;

public final class DocumentDialogListInjector {
  public static void injectAdapter(Document_DialogList dialog, DocumentListAdapter adapter) {
    dialog.adapter = adapter;
  }

  public static void injectPresenter(Document_DialogList dialog, DocumentListPresenter presenter) {
    dialog.presenter = presenter;
  }
}
