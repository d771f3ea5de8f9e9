/*
 * Dagger factory that builds a TranslatorIntentHandler from a TextState. get pulls a TextState
 * from the injected provider on each call and passes it to newInstance, which calls the
 * constructor, so every get yields a new handler.
 */
package com.norlazo.mobiletranslator.intent;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.norlazo.mobiletranslator.common.model.TextState;

public final class ModelHandlerFactory implements Factory<TranslatorIntentHandler> {

    private final Provider<TextState> provider;

    public ModelHandlerFactory(Provider<TextState> provider) {
        this.provider = provider;
    }

    public static ModelHandlerFactory create(Provider<TextState> provider) {
        return new ModelHandlerFactory(provider);
    }

    public static TranslatorIntentHandler newInstance(TextState textState) {
        return new TranslatorIntentHandler(textState);
    }

    @Override
    public TranslatorIntentHandler get() {
        return newInstance(
                (TextState) provider.get()
        );
    }
}
