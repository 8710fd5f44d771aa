/*
 * Wraps FolderActivity.blockSpecialCharacters as a shared InputFilter and passes every argument
 * through unchanged. The private constructor makes INSTANCE the only object.
 */
package com.obrinex.ez.scanner.screens.folder;

import android.text.InputFilter;
import android.text.Spanned;

public final class FolderNameFilter implements InputFilter {
  public static final FolderNameFilter INSTANCE = new FolderNameFilter();

  private FolderNameFilter() {
  }

  @Override
  public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
    return FolderActivity.blockSpecialCharacters(charSequence, i, i2, spanned, i3, i4);
  }
}
