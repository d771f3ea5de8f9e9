/*
 * Dagger factory that builds a CachedDestinations from a TextState. get asks the stored provider
 * for a TextState on each call and forwards it to newInstance, which calls the constructor, so
 * every get returns a new object.
 */
package com.norlazo.mobiletranslator.intent;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.norlazo.mobiletranslator.common.model.TextState;

public final class ModelSessionFactory implements Factory<CachedDestinations> {

    private final Provider<TextState> provider;

    public ModelSessionFactory(Provider<TextState> provider) {
        this.provider = provider;
    }

    public static ModelSessionFactory create(Provider<TextState> provider) {
        return new ModelSessionFactory(provider);
    }

    public static CachedDestinations newInstance(TextState textState) {
        return new CachedDestinations(textState);
    }

    @Override
    public CachedDestinations get() {
        return newInstance(
                (TextState) provider.get()
        );
    }
}
