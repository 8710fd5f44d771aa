package com.obrinex.ez.scanner.screens.main;

import com.obrinex.ez.scanner.utils.DocumentFiles;

/**
 * Stateless, so the one INSTANCE is shared. Each call to a emits DocumentFiles.getAllDocuments()
 * to the emitter.
 */
public final class DefaultSettingsApplier implements e.a.e_2 {
    public static final DefaultSettingsApplier INSTANCE = new DefaultSettingsApplier();

    private DefaultSettingsApplier() {
    }

    @Override
    public final void a(e.a.d_2 emitter) {
        emitter.b(DocumentFiles.getAllDocuments());
    }
}
