/*
 * Exposes a single Android Context to whoever holds an implementation.
 */
package com.obrinex.ez.scanner.di.component;

import android.content.Context;

public interface ContextProvider {

    Context getContext();
}
