package com.norlazo.mobiletranslator.di;

import com.norlazo.mobiletranslator.core.model.VersionName;

/**
 * Supplies the module's VersionName. It is one of the inputs to CommonClientInfoFactory.
 */
public final class VersionNameFactory implements Q5.d_2 {
    private final AppModule module;

    public VersionNameFactory(AppModule module) {
        this.module = module;
    }

    public static VersionNameFactory create(AppModule module) {
        return new VersionNameFactory(module);
    }

    /**
     * The module's value passes through Q5.f_2.d before the cast to VersionName.
     */
    public static VersionName createVersionName(AppModule module) {
        return (VersionName) Q5.f_2.d(module.provideVersionName());
    }

    /**
     * Asks the module again on every call.
     */
    @Override
    public VersionName get() {
        return createVersionName(module);
    }
}
