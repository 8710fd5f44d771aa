package com.obrinex.ez.scanner.screens.document.preview;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * A stateless shared filter that passes every call, with the same arguments, to
 * PreviewPdfActivity.filterChars.
 */
public final class NameInputFilter implements InputFilter {
    public static final NameInputFilter INSTANCE = new NameInputFilter();

    private NameInputFilter() {
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return PreviewPdfActivity.filterChars(source, start, end, dest, dstart, dend);
    }
}
