/*
 * A javax.inject Provider whose get builds a new, separate FolderPresenter on each call, while
 * create always returns the same stateless provider.
 */
package com.obrinex.ez.scanner.screens.folder;

import javax.inject.Provider;

public final class FolderPresenterProvider implements Provider<FolderPresenter> {
    private static final FolderPresenterProvider instance = new FolderPresenterProvider();

    public static FolderPresenterProvider create() {
        return instance;
    }

    @Override
    public FolderPresenter get() {
        return new FolderPresenter();
    }
}
