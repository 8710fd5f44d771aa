package com.obrinex.ez.scanner.screens.document.create;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Stateless singleton that hands every edit to CreatePdf_Activity.filterSpecialChars. Because it
 * holds no state, one instance can serve any number of fields.
 */
public final class CreatePdfInputFilter implements InputFilter {
    public static final CreatePdfInputFilter instance = new CreatePdfInputFilter();

    private CreatePdfInputFilter() {
    }

    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return CreatePdf_Activity.filterSpecialChars(source, start, end, dest, dstart, dend);
    }
}
