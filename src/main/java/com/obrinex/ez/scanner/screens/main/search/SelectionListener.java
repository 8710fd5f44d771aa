/*
 * Receives selection counts after long presses, and counts with the tapped document after taps.
 */
package com.obrinex.ez.scanner.screens.main.search;

import com.obrinex.ez.scanner.model.DocumentInfo;

public interface SelectionListener {
    void onSelectionCountChanged(int count);
    void onItemChecked(int count, DocumentInfo doc);
}
