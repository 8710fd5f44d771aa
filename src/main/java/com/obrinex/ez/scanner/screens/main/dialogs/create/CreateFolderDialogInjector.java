/*
 * Sets the dialog's package-private presenter field.
 */
package com.obrinex.ez.scanner.screens.main.dialogs.create;

public final class CreateFolderDialogInjector {
  public static void injectPresenter(CreateFolderDialog instance, CreateFolderPresenter presenter) {
    instance.presenter = presenter;
  }
}
