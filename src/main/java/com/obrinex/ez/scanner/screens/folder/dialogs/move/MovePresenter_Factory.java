/*
 * Provider that builds a new MovePresenter on every get, with no dependencies; create always
 * returns the single shared factory instance.
 */
package com.obrinex.ez.scanner.screens.folder.dialogs.move;

import javax.inject.Provider;

public final class MovePresenter_Factory implements Provider<MovePresenter> {
  private static final MovePresenter_Factory INSTANCE = new MovePresenter_Factory();

  @Override
  public MovePresenter get() {
    return new MovePresenter();
  }

  public static MovePresenter_Factory create() {
    return INSTANCE;
  }
}
