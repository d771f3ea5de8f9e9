/*
 * Adapts AppModule.homeScreenActions to Dagger's Factory contract. get resolves both dependencies
 * from their providers, and createCommonData calls the module and rejects a null result.
 */
package com.norlazo.mobiletranslator.di;

import com.norlazo.mobiletranslator.common.model.TextState;
import com.norlazo.mobiletranslator.homescreen.provider.HomeScreenSettingsProvider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds TextState from a HomeScreenSettingsProvider and an CoroutineDispatcher scope supplied lazily by providers.
 */
public final class CommonDataFactory implements dagger.internal.Factory {
    private final AppModule module;
    private final javax.inject.Provider dependencyProvider;
    /**
     * Despite its name, this provider must yield a CoroutineDispatcher, because get casts its
     * value to that type.
     */
    private final javax.inject.Provider scopeProvider;

    public CommonDataFactory(AppModule module, javax.inject.Provider dependencyProvider, javax.inject.Provider scopeProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
        this.scopeProvider = scopeProvider;
    }

    public static CommonDataFactory create(AppModule module, javax.inject.Provider dependencyProvider, javax.inject.Provider scopeProvider) {
        return new CommonDataFactory(module, dependencyProvider, scopeProvider);
    }

    public static TextState createCommonData(AppModule module, HomeScreenSettingsProvider dependency, CoroutineDispatcher scope) {
        // The module method here is homeScreenActions, while the returned type is TextState; a
        // null result throws instead of being injected.
        return (TextState) dagger.internal.Preconditions.checkNotNullFromProvides(module.homeScreenActions(dependency, scope));
    }

    @Override
    public TextState get() {
        // Both providers are queried on every get, so no TextState is cached at this level.
        return createCommonData(
                module,
                (HomeScreenSettingsProvider) dependencyProvider.get(),
                (CoroutineDispatcher) scopeProvider.get()
        );
    }
}
