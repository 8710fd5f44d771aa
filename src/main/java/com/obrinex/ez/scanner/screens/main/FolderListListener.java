package com.obrinex.ez.scanner.screens.main;

import com.obrinex.ez.scanner.model.DocumentInfo;
import com.obrinex.ez.scanner.model.FolderInfo;

import java.util.List;

public interface FolderListListener extends core.base.arch.mvp.BaseView {

    void onLoadStarted();

    void onLoadFinished();

    void onFoldersLoaded(List<FolderInfo> folders);

    void onFoldersEmpty();

    /**
     * FolderInfoAdapter passes the position captured when the row was bound. It always consumes
     * the long click.
     */
    void onFolderLongClick(FolderInfo folderInfo, int position);

    void onFolderClick(FolderInfo folderInfo, int position);

    void onRefreshRequested();

    void onDocumentsSelected(List<DocumentInfo> documents);

    void onDocumentsMoved(List<DocumentInfo> documents);

    void onDocumentsSorted(List<DocumentInfo> documents);
}
