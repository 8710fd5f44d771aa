package com.obrinex.ez.scanner.screens.main;

import com.obrinex.ez.scanner.utils.DocumentFiles;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Stateless, so the one INSTANCE is shared. Each call to subscribe emits DocumentFiles.getAllDocuments()
 * to the emitter.
 */
public final class AllDocumentsSource implements FlowableOnSubscribe {
    public static final AllDocumentsSource INSTANCE = new AllDocumentsSource();

    private AllDocumentsSource() {
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        emitter.onNext(DocumentFiles.getAllDocuments());
    }
}
