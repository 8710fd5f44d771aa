/*
 * Sets the dialog's package-visible adapter field to the adapter given.
 */
package com.obrinex.ez.scanner.screens.main.dialogs.move;

public final class MoveDialogInjector {

    public static void injectAdapter(MoveDialog target, MoveAdapter adapter) {
        target.adapter = adapter;
    }
}
