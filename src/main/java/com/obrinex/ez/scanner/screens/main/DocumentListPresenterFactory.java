package com.obrinex.ez.scanner.screens.main;

public final class DocumentListPresenterFactory implements f.a.a_2 {
  private static final DocumentListPresenterFactory INSTANCE = new DocumentListPresenterFactory();

  public static DocumentListPresenterFactory getInstance() {
    return INSTANCE;
  }

  /**
   * Only the factory is a singleton; each call returns a fresh presenter.
   */
  @Override
  public DocumentListPresenter get() {
    return new DocumentListPresenter();
  }
}
