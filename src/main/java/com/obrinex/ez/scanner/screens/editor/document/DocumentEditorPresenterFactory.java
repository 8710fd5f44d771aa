package com.obrinex.ez.scanner.screens.editor.document;

import android.app.Activity;

import f.a.a_2;

/**
 * No presenter is cached: each get() builds a new one from the activity that activityProvider
 * currently supplies.
 */
public final class DocumentEditorPresenterFactory implements a_2<DocumentEditorPresenter> {
    private final a_2<Activity> activityProvider;

    public DocumentEditorPresenterFactory(a_2<Activity> activityProvider) {

        this.activityProvider = activityProvider;
    }

    public static DocumentEditorPresenterFactory create(a_2<Activity> activityProvider) {
        return new DocumentEditorPresenterFactory(activityProvider);
    }

    @Override
    public DocumentEditorPresenter get() {

        return new DocumentEditorPresenter(activityProvider.get());
    }
}
