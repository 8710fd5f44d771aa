package com.obrinex.ez.scanner.screens.main;

import com.obrinex.ez.scanner.utils.DocumentFiles;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Stateless, so the one INSTANCE is shared. Each call to subscribe emits DocumentFiles.getAllDocuments()
 * to the emitter.
 */
public final class DefaultSettingsApplier implements FlowableOnSubscribe {
    public static final DefaultSettingsApplier INSTANCE = new DefaultSettingsApplier();

    private DefaultSettingsApplier() {
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        emitter.onNext(DocumentFiles.getAllDocuments());
    }
}
