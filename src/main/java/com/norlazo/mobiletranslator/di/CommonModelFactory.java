/*
 * Adapts AppModule.provideIntentProvider to Dagger's Factory contract. get reads a Context and a
 * CoroutineDispatcher from the stored providers, and createCommonModel passes them to the module
 * and rejects a null IntentFactory.
 */
package com.norlazo.mobiletranslator.di;

import android.content.Context;
import com.norlazo.mobiletranslator.common.model.IntentFactory;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds an IntentFactory from the module, using a Context and an CoroutineDispatcher supplied lazily by
 * providers.
 */
public final class CommonModelFactory implements dagger.internal.Factory {
    private final AppModule module;
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider scopeProvider;

    public CommonModelFactory(AppModule module, javax.inject.Provider contextProvider, javax.inject.Provider scopeProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.scopeProvider = scopeProvider;
    }

    public static CommonModelFactory create(AppModule module, javax.inject.Provider contextProvider, javax.inject.Provider scopeProvider) {
        return new CommonModelFactory(module, contextProvider, scopeProvider);
    }

    public static IntentFactory createCommonModel(AppModule module, Context context, CoroutineDispatcher scope) {
        // checkNotNullFromProvides throws when the module returns null, so a null never reaches
        // injected code.
        return (IntentFactory) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideIntentProvider(context, scope));
    }

    @Override
    public IntentFactory get() {
        // Each get queries both providers again, and a provider bound to the wrong type fails at
        // the cast.
        return createCommonModel(module, (Context) contextProvider.get(), (CoroutineDispatcher) scopeProvider.get());
    }
}
