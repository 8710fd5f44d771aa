/*
 * Builds a CreateFolderDialog for the activity, tied to the given list presenter.
 */
package com.obrinex.ez.scanner.screens.main.dialogs.create;

import android.app.Activity;

import com.obrinex.ez.scanner.screens.main.DocumentListPresenter;

public final class CreateFolderDialogFactory {
  public static CreateFolderDialog create(Activity activity, DocumentListPresenter presenter) {
    return new CreateFolderDialog(activity, presenter);
  }
}
