/*
 * Sets MoveDialog's adapter field, the one injected member the dialog has.
 */
package com.obrinex.ez.scanner.screens.folder.dialogs.move;

public final class MoveDialog_MembersInjector {


  public static void injectAdapter(MoveDialog instance, MoveAdapter adapter) {
    instance.adapter = adapter;
  }
}
