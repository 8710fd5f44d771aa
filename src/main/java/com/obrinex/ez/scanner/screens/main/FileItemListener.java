/*
 * Callbacks a document list sends to its host: item taps, long presses and list refreshes.
 */
package com.obrinex.ez.scanner.screens.main;

import com.obrinex.ez.scanner.model.DocumentInfo;

public interface FileItemListener {

    void onDocumentClick(DocumentInfo documentInfo, int position);

    boolean onDocumentLongClick(DocumentInfo documentInfo, int position);

    void onListRefreshed();
}
