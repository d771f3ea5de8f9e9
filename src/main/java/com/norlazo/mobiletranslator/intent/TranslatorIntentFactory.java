package com.norlazo.mobiletranslator.intent;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.norlazo.mobiletranslator.translator.usecase.ClipboardUseCase;

public final class TranslatorIntentFactory implements Factory<ClipboardIntentHandler> {

    private final Provider<ClipboardUseCase> provider;

    public TranslatorIntentFactory(Provider<ClipboardUseCase> provider) {
        this.provider = provider;
    }

    public static TranslatorIntentFactory create(Provider<ClipboardUseCase> provider) {
        return new TranslatorIntentFactory(provider);
    }

    public static ClipboardIntentHandler newInstance(ClipboardUseCase clipboardUseCase) {
        return new ClipboardIntentHandler(clipboardUseCase);
    }

    /**
     * Builds a new ClipboardIntentHandler on every call; the use case is read from the provider
     * each time and not cached.
     */
    @Override
    public ClipboardIntentHandler get() {
        return newInstance(
                (ClipboardUseCase) provider.get()
        );
    }
}
