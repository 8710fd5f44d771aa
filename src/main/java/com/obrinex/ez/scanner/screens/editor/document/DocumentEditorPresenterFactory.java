/*
 * Acts as a javax.inject Provider of DocumentEditorPresenter. Each get asks the wrapped Provider
 * for the current Activity and builds a new presenter from it, so no presenter is shared between
 * calls.
 */
package com.obrinex.ez.scanner.screens.editor.document;

import android.app.Activity;

import javax.inject.Provider;

public final class DocumentEditorPresenterFactory implements Provider<DocumentEditorPresenter> {
    private final Provider<Activity> activityProvider;

    public DocumentEditorPresenterFactory(Provider<Activity> activityProvider) {

        this.activityProvider = activityProvider;
    }

    public static DocumentEditorPresenterFactory create(Provider<Activity> activityProvider) {
        return new DocumentEditorPresenterFactory(activityProvider);
    }

    @Override
    public DocumentEditorPresenter get() {

        return new DocumentEditorPresenter(activityProvider.get());
    }
}
