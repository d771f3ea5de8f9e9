package com.norlazo.mobiletranslator.di;

import android.content.Context;
import com.norlazo.mobiletranslator.common.model.IntentFactory;
import kotlinx.coroutines.L_2;

/**
 * Builds an IntentFactory from the module, using a Context and an L_2 supplied lazily by
 * providers.
 */
public final class CommonModelFactory implements Q5.d_2 {
    private final AppModule module;
    private final p7.a_2 contextProvider;
    private final p7.a_2 scopeProvider;

    /**
     * Stores providers only; nothing is resolved until get() is called.
     */
    public CommonModelFactory(AppModule module, p7.a_2 contextProvider, p7.a_2 scopeProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.scopeProvider = scopeProvider;
    }

    public static CommonModelFactory create(AppModule module, p7.a_2 contextProvider, p7.a_2 scopeProvider) {
        return new CommonModelFactory(module, contextProvider, scopeProvider);
    }

    /**
     * The module's result passes through Q5.f_2.d before the cast to IntentFactory.
     */
    public static IntentFactory createCommonModel(AppModule module, Context context, L_2 scope) {
        return (IntentFactory) Q5.f_2.d(module.createIntentProvider(context, scope));
    }

    /**
     * Reads both providers on every call, so each call asks the module for a new IntentFactory.
     */
    @Override
    public IntentFactory get() {
        // A provider yielding the wrong type fails here with ClassCastException.
        return createCommonModel(module, (Context) contextProvider.get(), (L_2) scopeProvider.get());
    }
}
