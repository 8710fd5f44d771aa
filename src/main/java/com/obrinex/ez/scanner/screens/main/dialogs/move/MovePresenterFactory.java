package com.obrinex.ez.scanner.screens.main.dialogs.move;

import javax.inject.Provider;

/**
 * Provider that hands out one shared factory instance, while get builds a new MovePresenter on
 * each call.
 */
public final class MovePresenterFactory implements Provider<MovePresenter> {
    private static final MovePresenterFactory INSTANCE = new MovePresenterFactory();

    public static MovePresenterFactory create() {
        return INSTANCE;
    }

    @Override
    public MovePresenter get() {
        return new MovePresenter();
    }
}
