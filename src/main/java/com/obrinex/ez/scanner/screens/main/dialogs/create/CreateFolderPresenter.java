/*
 * Checks a proposed folder name and either reports an error to the attached view or creates the
 * folder and notifies it.
 */
package com.obrinex.ez.scanner.screens.main.dialogs.create;

import android.content.Context;

import com.camescanners.pagescanner.camerasacnner.R;
import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.utils.DocumentFiles;

import core.base.arch.mvp.BasePresenter;

public class CreateFolderPresenter extends BasePresenter<CreateFolderView> {

    /**
     * Checks run in order and the first failure picks the message: "" is empty, " a" starts with a
     * space, and only a name not yet present under AppPaths.foldersPath is created.
     */
    public void createFolder(Context context, String name) {
        if (name.isEmpty()) {
            getView().showError(context.getString(R.string.folder_name_empty));
        } else if (name.startsWith(" ")) {
            getView().showError(context.getString(R.string.folder_name_start_with_space));
        } else if (DocumentFiles.fileExists(AppPaths.foldersPath + name)) {
            getView().showError(context.getString(R.string.folder_exist));
        } else {
            DocumentFiles.createFolderDir(name);
            getView().onFolderCreated();
        }
    }
}
