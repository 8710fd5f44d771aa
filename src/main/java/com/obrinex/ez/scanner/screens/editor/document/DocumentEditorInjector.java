/*
 * Writes the given presenter into the activity's package-private presenter field.
 */
package com.obrinex.ez.scanner.screens.editor.document;

public final class DocumentEditorInjector {
    public static void injectPresenter(Document_EditorActivity instance,
                                       DocumentEditorPresenter presenter) {
        instance.presenter = presenter;
    }
}
