/*
 * A Dagger factory for VersionName. get and the static createVersionName both call
 * AppModule.versionName, and a null result throws.
 */
package com.norlazo.mobiletranslator.di;

import com.norlazo.mobiletranslator.core.model.VersionName;

public final class VersionNameFactory implements dagger.internal.Factory {
    private final AppModule module;

    public VersionNameFactory(AppModule module) {
        this.module = module;
    }

    public static VersionNameFactory create(AppModule module) {
        return new VersionNameFactory(module);
    }

    public static VersionName createVersionName(AppModule module) {
        // This value feeds CommonClientInfoFactory's versionNameProvider, which in turn builds
        // CommonClientInfo.
        return (VersionName) dagger.internal.Preconditions.checkNotNullFromProvides(module.versionName());
    }

    @Override
    public VersionName get() {
        return createVersionName(module);
    }
}
