/*
 * Writes a delete dialog, a move dialog and a presenter straight into a FolderActivity's fields,
 * so those fields must stay visible to this package.
 */
package com.obrinex.ez.scanner.screens.folder;

import com.obrinex.ez.scanner.screens.folder.dialogs.delete.DeleteDialog;
import com.obrinex.ez.scanner.screens.folder.dialogs.move.MoveDialog;

/**
 * Assigns injected dependencies to the fields of {@link FolderActivity}.
 */
public final class FolderActivityAccessor {

	public static void setDeleteDialog(FolderActivity activity, DeleteDialog deleteDialog) {
        activity.deleteDialog = deleteDialog;
	}

    public static void setMoveDialog(FolderActivity activity, MoveDialog moveDialog) {
        activity.moveDialog = moveDialog;
    }

	/**
	 * Replaces any presenter already set, and nothing here checks either argument for null.
	 */
	public static void setFolderPresenter(FolderActivity activity, FolderPresenter presenter) {
        activity.presenter = presenter;
    }
}
