package com.obrinex.ez.scanner.screens.folder;

public final class FolderPresenterProvider implements f.a.a_2 {
    private static final FolderPresenterProvider instance = new FolderPresenterProvider();

    public static FolderPresenterProvider getInstance() {
        return instance;
    }

    /**
     * Each call returns a new presenter, not a shared instance.
     */
    @Override
    public FolderPresenter get() {
        return new FolderPresenter();
    }
}
