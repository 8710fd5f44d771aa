package com.obrinex.ez.scanner.screens.gallery;

// Injects the presenter into the gallery screen.
public final class PresenterBinder {
    /**
     * Plain field write; a later call replaces the earlier presenter.
     */
    public static void setPresenter(GalleryActivity target, GalleryPresenter presenter) {
        target.presenter = presenter;
    }
}
