package com.obrinex.ez.scanner.screens.editor.photo;

import com.obrinex.ez.scanner.screens.editor.photo.dialogs.Dialog_Filter;

/**
 * Sets the activity's package-visible fields. Both must be set before the sticky bundle arrives,
 * because its handler uses the presenter and the dialog.
 */
public final class PhotoEditorInjector {

    /**
     * Injects the filter dialog into the {@code target}'s field {@code filterDialog}.
     */
    public static void setFilterDialog(PhotoEditorActivity target,
                                       Dialog_Filter filterDialog) {
      target.filterDialog = filterDialog;
    }

    /**
     * Injects the {@link PhotoEditorPresenter} into the {@code target}'s field {@code presenter}.
     */
    public static void setPresenter(PhotoEditorActivity target, PhotoEditorPresenter presenter) {
      target.presenter = presenter;
    }
}
