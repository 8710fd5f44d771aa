/*
 * Provider that returns a new DocumentListPresenter on every get; create always returns the same
 * stateless factory instance.
 */
package com.obrinex.ez.scanner.screens.main;

import javax.inject.Provider;

public final class DocumentListPresenterFactory implements Provider<DocumentListPresenter> {
  private static final DocumentListPresenterFactory INSTANCE = new DocumentListPresenterFactory();

  public static DocumentListPresenterFactory create() {
    return INSTANCE;
  }

  @Override
  public DocumentListPresenter get() {
    return new DocumentListPresenter();
  }
}
