/*
 * A Dagger factory for the module's Context. Each get calls AppModule.provideContext again, and a
 * null result throws instead of being returned.
 */
package com.norlazo.mobiletranslator.di;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    public static Context createContext(AppModule module) {
        // checkNotNullFromProvides turns a null from the module into an exception at injection
        // time.
        return (Context) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideContext());
    }

    @Override
    public Context get() {
        return createContext(module);
    }
}
