package com.norlazo.mobiletranslator.intent;

import com.norlazo.mobiletranslator.common.model.TextState;

public final class ModelSessionFactory implements Q5.d_2 {

    private final p7.a_2 provider;

    public ModelSessionFactory(p7.a_2 provider) {
        this.provider = provider;
    }

    public static ModelSessionFactory create(p7.a_2 provider) {
        return new ModelSessionFactory(provider);
    }

    public static CachedDestinations newInstance(TextState textState) {
        return new CachedDestinations(textState);
    }

    /**
     * Each get() creates a new CachedDestinations; the text state is read from the provider at
     * call time.
     */
    @Override
    public CachedDestinations get() {
        return newInstance(
                (TextState) provider.get()
        );
    }
}
