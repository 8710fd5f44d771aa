package com.obrinex.ez.scanner.screens.main.dialogs.move;

public final class MovePresenterFactory implements f.a.a_2 {
    private static final MovePresenterFactory INSTANCE = new MovePresenterFactory();

    public static MovePresenterFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public MovePresenter get() {
        return new MovePresenter();
    }
}
