/*
 * Callbacks MovePresenter makes into the move dialog: one shows the folder list and one acts on
 * the chosen folder.
 */
package com.obrinex.ez.scanner.screens.folder.dialogs.move;

import com.obrinex.ez.scanner.model.FolderInfo;

import java.util.List;

public interface MoveView extends core.base.arch.mvp.BaseView {

    void showFolders(List<FolderInfo> folders);

    void moveToFolder(FolderInfo folder);
}
