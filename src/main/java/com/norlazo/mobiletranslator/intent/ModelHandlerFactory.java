package com.norlazo.mobiletranslator.intent;

import com.norlazo.mobiletranslator.common.model.TextState;

public final class ModelHandlerFactory implements Q5.d_2 {

    private final p7.a_2 provider;

    public ModelHandlerFactory(p7.a_2 provider) {
        this.provider = provider;
    }

    public static ModelHandlerFactory create(p7.a_2 provider) {
        return new ModelHandlerFactory(provider);
    }

    public static TranslatorIntentHandler newInstance(TextState textState) {
        return new TranslatorIntentHandler(textState);
    }

    /**
     * Creates a new TranslatorIntentHandler on every call, with the text state fetched from the
     * provider at that moment.
     */
    @Override
    public TranslatorIntentHandler get() {
        return newInstance(
                (TextState) provider.get()
        );
    }
}
