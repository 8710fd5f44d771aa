/*
 * Emits one value, the folder list that DocumentFiles builds from AppPaths.foldersPath, to each
 * subscriber; MovePresenter wraps the single shared INSTANCE in a Flowable.
 */
package com.obrinex.ez.scanner.screens.main.dialogs.move;

import com.obrinex.ez.scanner.AppPaths;
import com.obrinex.ez.scanner.utils.DocumentFiles;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public final class FolderListSource implements FlowableOnSubscribe {
    public static final FolderListSource INSTANCE = new FolderListSource();

    private FolderListSource() {
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        // This runs on whichever thread subscribes, and the emitted value is cast to a List by
        // MovePresenter.
        emitter.onNext(DocumentFiles.getFolderInfos(AppPaths.foldersPath));
    }
}
