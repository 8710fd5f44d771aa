/*
 * Writes the accept dialog, editor dialog, document dialog list and presenter into the matching
 * fields of a PreviewPdfActivity. There is one static setter per field, and each is a plain
 * assignment that replaces any earlier value.
 */
package com.obrinex.ez.scanner.screens.document.preview;

import com.obrinex.ez.scanner.screens.document.preview.dialogs.Dialog_Accept;
import com.obrinex.ez.scanner.screens.document.preview.dialogs.Editor_Dialog;
import com.obrinex.ez.scanner.screens.document.preview.dialogs.documents.Document_DialogList;

public final class PreviewPdfActivityInjector {
    /**
     * The fields are written directly, so these setters only work from this package, and none of
     * them checks for null.
     */
    public static void setAcceptDialog(PreviewPdfActivity previewPdfActivity, Dialog_Accept dialog_Accept) {
        previewPdfActivity.acceptDialog = dialog_Accept;
    }

    public static void setEditorDialog(PreviewPdfActivity previewPdfActivity, Editor_Dialog editor_Dialog) {
        previewPdfActivity.editorDialog = editor_Dialog;
    }

    public static void setDocumentDialogList(PreviewPdfActivity previewPdfActivity, Document_DialogList document_DialogList) {
        previewPdfActivity.documentList = document_DialogList;
    }

    public static void setPresenter(PreviewPdfActivity previewPdfActivity, PreviewPdfPresenter previewPdfPresenter) {
        previewPdfActivity.presenter = previewPdfPresenter;
    }
}
