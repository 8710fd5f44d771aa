package com.obrinex.ez.scanner.screens.folder.dialogs.move;

public final class MovePresenter_Factory implements f.a.a_2 {
  /**
   * One shared factory instance is used, but each get() builds a new presenter.
   */
  private static final MovePresenter_Factory INSTANCE = new MovePresenter_Factory();

  @Override
  public MovePresenter get() {
    return new MovePresenter();
  }

  public static MovePresenter_Factory getInstance() {
    return INSTANCE;
  }
}
