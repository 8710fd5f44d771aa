/*
 * Presenter for the filter dialog; it adds nothing to BasePresenter and has an untyped view.
 */
package com.obrinex.ez.scanner.screens.editor.photo.dialogs;

import core.base.arch.mvp.BasePresenter;

public class FilterDialogPresenter extends BasePresenter<Object> {
}
