/*
 * Contract for the folder screen's view: it gets folder taps and long presses from
 * FolderInfoAdapter, plus callbacks when loading, searching, sorting, moving or deleting finishes,
 * with the resulting list where there is one.
 */
package com.obrinex.ez.scanner.screens.main;

import com.obrinex.ez.scanner.model.DocumentInfo;
import com.obrinex.ez.scanner.model.FolderInfo;

import java.util.List;

public interface FolderListListener extends core.base.arch.mvp.BaseView {

    void onDeleteConfirmed();

    void onSortByDateCreated();

    void onFoldersLoaded(List<FolderInfo> folders);

    void onDocumentsMoved();

    void onFolderLongClick(FolderInfo folderInfo, int position);

    void onFolderClick(FolderInfo folderInfo, int position);

    void onSortByTitle();

    void onSearchDocumentsLoaded(List<DocumentInfo> documents);

    void onSearchResults(List<DocumentInfo> documents);

    void onDocumentsLoaded(List<DocumentInfo> documents);
}
