/*
 * Static setters that each write one dependency, a dialog, the presenter or the search adapter,
 * straight into the matching HomeActivity field. The setters are independent of each other and do
 * no checks, so they can run in any order and a null argument leaves the field null.
 */
package com.obrinex.ez.scanner.screens.main;

import com.obrinex.ez.scanner.screens.main.dialogs.create.CreateFolderDialog;
import com.obrinex.ez.scanner.screens.main.dialogs.delete.DeleteDialog;
import com.obrinex.ez.scanner.screens.main.dialogs.move.MoveDialog;
import com.obrinex.ez.scanner.screens.main.dialogs.sort.SortDialog;
import com.obrinex.ez.scanner.screens.main.search.SearchAdapter;

/**
 * Assigns HomeActivity's dependencies.
 */
public final class HomeActivityFieldBinder {

    public static void setCreateFolderDialog(HomeActivity activity, CreateFolderDialog createFolderDialog) {
        activity.createFolderDialog = createFolderDialog;
    }

    public static void setDeleteDialog(HomeActivity activity, DeleteDialog deleteDialog) {
        activity.deleteDialog = deleteDialog;
    }

    public static void setMoveDialog(HomeActivity activity, MoveDialog moveDialog) {
        activity.moveDialog = moveDialog;
    }

    /**
     * Replaces any presenter already held; nothing is done to the previous one.
     */
    public static void setPresenter(HomeActivity activity, DocumentListPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void setSearchAdapter(HomeActivity activity, SearchAdapter searchAdapter) {
        activity.searchAdapter = searchAdapter;
    }

    public static void setSortDialog(HomeActivity activity, SortDialog sortDialog) {
        activity.sortDialog = sortDialog;
    }
}
