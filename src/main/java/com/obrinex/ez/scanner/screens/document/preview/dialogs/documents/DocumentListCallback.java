/*
 * The view contract for the document picker: it receives the loaded list and reacts when a
 * document is tapped.
 */
package com.obrinex.ez.scanner.screens.document.preview.dialogs.documents;

import core.base.arch.mvp.BaseView;
import com.obrinex.ez.scanner.model.DocumentInfo;

import java.util.List;

public interface DocumentListCallback extends BaseView {
  void showDocuments(List<DocumentInfo> documents);

  void onDocumentSelected(DocumentInfo documentInfo);

}
