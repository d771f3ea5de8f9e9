package com.norlazo.mobiletranslator.intent;

import com.norlazo.mobiletranslator.translator.usecase.ClipboardUseCase;

public final class TranslatorIntentFactory implements Q5.d_2 {

    private final p7.a_2 provider;

    public TranslatorIntentFactory(p7.a_2 provider) {
        this.provider = provider;
    }

    public static TranslatorIntentFactory create(p7.a_2 provider) {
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
