package com.obrinex.ez.scanner.screens.main.dialogs.create;

import core.base.arch.mvp.BaseView;

public interface CreateFolderView extends BaseView {
    /**
     * Called once createFolderDir has returned; failures go to showError.
     */
    void onFolderCreated();
    void showError(String message);
}
