/*
 * A Dagger factory that exposes the CompositeLogger returned by
 * AppModule.provideMultiLogcatLogger. Each get calls the module again, and a null result throws.
 */
package com.norlazo.mobiletranslator.di;

import com.norlazo.mobiletranslator.core.util.CompositeLogger;

public final class ModuleFactory implements dagger.internal.Factory {
    private final AppModule module;

    public ModuleFactory(AppModule module) {
        this.module = module;
    }

    public static ModuleFactory create(AppModule module) {
        return new ModuleFactory(module);
    }

    public static CompositeLogger createCompositeLogger(AppModule module) {
        // The module method's name differs from the result type; the cast requires it to return a
        // CompositeLogger.
        return (CompositeLogger) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMultiLogcatLogger());
    }

    @Override
    public CompositeLogger get() {
        return createCompositeLogger(module);
    }
}
