/*
 * Contract that MovePresenter calls on the move dialog: show the loaded folders, then act on the
 * folder chosen.
 */
package com.obrinex.ez.scanner.screens.main.dialogs.move;

import com.obrinex.ez.scanner.model.FolderInfo;

import core.base.arch.mvp.BaseView;

import java.util.List;

public interface MoveView extends BaseView {
    void moveToFolder(FolderInfo folder);

    void showFolders(List<FolderInfo> folders);
}
