package com.obrinex.ez.scanner.inject;

import android.app.Dialog;

/**
 * A module to wrap the Dialog state and expose it to the graph.
 */
public class DialogModule {

    // region Member Variables
    private Dialog dialog;
    // endregion

    // region Constructors

    /**
     * Construct a new DialogModule with the specified {@link Dialog}.
     *
     * @param dialog The dialog.
     */
    public DialogModule(Dialog dialog) {
        // Kept as given. The constructor performs no null check, so a null dialog is accepted
        // here.
        this.dialog = dialog;
    }

    // endregion

}
