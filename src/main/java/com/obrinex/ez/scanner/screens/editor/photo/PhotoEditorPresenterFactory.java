/*
 * Provider that builds a new PhotoEditorPresenter on each get, taking the Activity from the
 * injected provider at that moment.
 */
package com.obrinex.ez.scanner.screens.editor.photo;

import android.app.Activity;

import javax.inject.Provider;

public final class PhotoEditorPresenterFactory implements Provider<PhotoEditorPresenter> {
    private final Provider<Activity> activity;

    public PhotoEditorPresenterFactory(Provider<Activity> activity) {
        this.activity = activity;
    }

    public static PhotoEditorPresenterFactory create(Provider<Activity> activity) {
        return new PhotoEditorPresenterFactory(activity);
    }

    /**
     * Each call returns a separate instance; nothing is cached here.
     */
    @Override public PhotoEditorPresenter get() {
        return new PhotoEditorPresenter(activity.get());
    }
}
