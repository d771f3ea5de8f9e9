/*
 * Dagger factory that builds a ClipboardIntentHandler from a TranslateClipboardUseCase. create
 * stores the provider, and get asks it for a use case on every call and passes it to newInstance,
 * which calls the handler constructor. Each get therefore returns a new handler.
 */
package com.norlazo.mobiletranslator.intent;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.norlazo.mobiletranslator.translator.usecase.TranslateClipboardUseCase;

public final class TranslatorIntentFactory implements Factory<ClipboardIntentHandler> {

    private final Provider<TranslateClipboardUseCase> provider;

    public TranslatorIntentFactory(Provider<TranslateClipboardUseCase> provider) {
        this.provider = provider;
    }

    public static TranslatorIntentFactory create(Provider<TranslateClipboardUseCase> provider) {
        return new TranslatorIntentFactory(provider);
    }

    public static ClipboardIntentHandler newInstance(TranslateClipboardUseCase clipboardUseCase) {
        return new ClipboardIntentHandler(clipboardUseCase);
    }

    @Override
    public ClipboardIntentHandler get() {
        return newInstance(
                (TranslateClipboardUseCase) provider.get()
        );
    }
}
