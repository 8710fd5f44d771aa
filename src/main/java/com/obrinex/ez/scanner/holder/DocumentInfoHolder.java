/*
 * Wraps one DocumentInfo, set only in the constructor and read back through its getter; null is
 * accepted unchanged.
 */
package com.obrinex.ez.scanner.holder;

import com.obrinex.ez.scanner.model.DocumentInfo;

public class DocumentInfoHolder {
    private DocumentInfo documentInfo;

    public DocumentInfoHolder(DocumentInfo documentInfo) {
        this.documentInfo = documentInfo;
    }

    public DocumentInfo getDocumentInfo() {
        return documentInfo;
    }
}
