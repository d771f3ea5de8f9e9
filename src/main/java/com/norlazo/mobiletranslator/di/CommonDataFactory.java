package com.norlazo.mobiletranslator.di;

import com.norlazo.mobiletranslator.common.model.TextState;
import kotlinx.coroutines.L_2;
import textsource.TextSource;

/**
 * Builds TextState from a TextSource and an L_2 scope supplied lazily by providers.
 */
public final class CommonDataFactory implements Q5.d_2 {
    private final AppModule module;
    private final p7.a_2 dependencyProvider;
    private final p7.a_2 scopeProvider;

    /**
     * Stores providers only; nothing is resolved until get() is called.
     */
    public CommonDataFactory(AppModule module, p7.a_2 dependencyProvider, p7.a_2 scopeProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
        this.scopeProvider = scopeProvider;
    }

    public static CommonDataFactory create(AppModule module, p7.a_2 dependencyProvider, p7.a_2 scopeProvider) {
        return new CommonDataFactory(module, dependencyProvider, scopeProvider);
    }

    /**
     * The module's result passes through Q5.f_2.d before the cast to TextState.
     */
    public static TextState createCommonData(AppModule module, TextSource dependency, L_2 scope) {
        return (TextState) Q5.f_2.d(module.createTextState(dependency, scope));
    }

    /**
     * Reads both providers on every call, so each call asks the module for a new TextState.
     */
    @Override
    public TextState get() {
        // A provider yielding the wrong type fails here with ClassCastException before the module
        // runs.
        return createCommonData(
                module,
                (TextSource) dependencyProvider.get(),
                (L_2) scopeProvider.get()
        );
    }
}
