/*
 * A Dagger factory that exposes the module's RedirectUri, taken from AppModule.deepLinkUri. Each
 * get calls the module again, and a null result throws.
 */
package com.norlazo.mobiletranslator.di;

import app.auth.RedirectUri;

public final class ModuleFactoryHolder implements dagger.internal.Factory {
    private final AppModule module;

    public ModuleFactoryHolder(AppModule module) {
        this.module = module;
    }

    public static ModuleFactoryHolder create(AppModule module) {
        return new ModuleFactoryHolder(module);
    }

    public static RedirectUri createRedirectUri(AppModule module) {
        // checkNotNullFromProvides throws on null, so injected code never receives a missing
        // RedirectUri.
        return (RedirectUri) dagger.internal.Preconditions.checkNotNullFromProvides(module.deepLinkUri());
    }

    @Override
    public RedirectUri get() {
        return createRedirectUri(module);
    }
}
