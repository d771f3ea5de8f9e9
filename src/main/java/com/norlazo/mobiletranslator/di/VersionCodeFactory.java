/*
 * A Dagger factory for VersionCode. get and the static createVersionCode both call
 * AppModule.versionCode, and a null result throws.
 */
package com.norlazo.mobiletranslator.di;

import com.norlazo.mobiletranslator.core.model.VersionCode;

public final class VersionCodeFactory implements dagger.internal.Factory {
    private final AppModule module;

    public VersionCodeFactory(AppModule module) {
        this.module = module;
    }

    public static VersionCodeFactory create(AppModule module) {
        return new VersionCodeFactory(module);
    }

    public static VersionCode createVersionCode(AppModule module) {
        // This value feeds CommonClientInfoFactory's versionCodeProvider, which in turn builds
        // CommonClientInfo.
        return (VersionCode) dagger.internal.Preconditions.checkNotNullFromProvides(module.versionCode());
    }

    @Override
    public VersionCode get() {
        return createVersionCode(module);
    }
}
