/*
 * Declares the calls that DialogInjectorImpl in DaggerScannerComponent implements: one method per
 * dialog type, each taking a dialog that has already been constructed.
 */
package com.obrinex.ez.scanner.di.component;

import com.obrinex.ez.scanner.screens.detect.dialogs.PageSizeDialog;
import com.obrinex.ez.scanner.screens.document.preview.dialogs.Dialog_Accept;
import com.obrinex.ez.scanner.screens.document.preview.dialogs.Editor_Dialog;
import com.obrinex.ez.scanner.screens.document.preview.dialogs.documents.Document_DialogList;
import com.obrinex.ez.scanner.screens.editor.photo.dialogs.Dialog_Filter;
import com.obrinex.ez.scanner.screens.folder.dialogs.delete.DeleteDialog;
import com.obrinex.ez.scanner.screens.main.dialogs.create.CreateFolderDialog;
import com.obrinex.ez.scanner.screens.main.dialogs.sort.SortDialog;

public interface DialogInjector {

    void injectPageSizeDialog(PageSizeDialog pageSizeDialog);

    /**
     * Per the import, this takes the folder-screen DeleteDialog; the main-screen one goes through
     * injectMainDeleteDialog.
     */
    void injectDeleteDialog(DeleteDialog deleteDialog);

    void injectDocumentDialogList(Document_DialogList documentDialogList);

    void injectCreateFolderDialog(CreateFolderDialog createFolderDialog);

    /**
     * Fully qualified because the main-screen MoveDialog has the same simple name.
     */
    void injectFolderMoveDialog(com.obrinex.ez.scanner.screens.folder.dialogs.move.MoveDialog moveDialog);

    void injectAcceptDialog(Dialog_Accept dialog_Accept);

    void injectEditorDialog(Editor_Dialog editor_Dialog);

    void injectMainDeleteDialog(com.obrinex.ez.scanner.screens.main.dialogs.delete.DeleteDialog deleteDialog);

    void injectFilterDialog(Dialog_Filter dialog_Filter);

    /**
     * Takes the main-screen MoveDialog; the folder-screen one goes through injectFolderMoveDialog.
     */
    void injectMoveDialog(com.obrinex.ez.scanner.screens.main.dialogs.move.MoveDialog moveDialog);

    void injectSortDialog(SortDialog sortDialog);
}
