/*
 * Builds a MoveDialog from an activity and the two presenters; the activity must be a
 * FolderActivity, because the dialog's constructor casts to it.
 */
package com.obrinex.ez.scanner.screens.folder.dialogs.move;

import android.app.Activity;

import com.obrinex.ez.scanner.screens.folder.FolderPresenter;

public final class MoveDialogFactory {

  public static MoveDialog create(Activity activity, FolderPresenter folderPresenter,
      MovePresenter movePresenter) {
    return new MoveDialog(activity, folderPresenter, movePresenter);
  }

}
