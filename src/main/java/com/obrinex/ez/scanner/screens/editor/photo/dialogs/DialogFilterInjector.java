/*
 * Sets a Dialog_Filter's package-private presenter field from outside the dialog class.
 */
package com.obrinex.ez.scanner.screens.editor.photo.dialogs;

public final class DialogFilterInjector {
  public static void injectPresenter(Dialog_Filter instance, FilterDialogPresenter presenter) {
    instance.presenter = presenter;
  }
}
