/*
 * Builds a MoveDialog from an activity and the two presenters, passing them to its constructor
 * unchanged.
 */
package com.obrinex.ez.scanner.screens.main.dialogs.move;

import android.app.Activity;

import com.obrinex.ez.scanner.screens.main.DocumentListPresenter;

public final class MoveDialogFactory {

    public static MoveDialog create(Activity activity, DocumentListPresenter documentPresenter, MovePresenter presenter) {
        return new MoveDialog(activity, documentPresenter, presenter);
    }
}
