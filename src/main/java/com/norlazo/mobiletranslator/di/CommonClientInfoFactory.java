package com.norlazo.mobiletranslator.di;

import com.norlazo.mobiletranslator.core.model.CommonClientInfo;
import com.norlazo.mobiletranslator.core.model.InstanceId;
import com.norlazo.mobiletranslator.core.model.VersionCode;
import com.norlazo.mobiletranslator.core.model.VersionName;

/**
 * Builds CommonClientInfo from the version code, version name and instance id, each taken from its
 * own provider.
 */
public final class CommonClientInfoFactory implements Q5.d_2 {
    private final AppModule module;
    private final p7.a_2 versionCodeProvider;
    private final p7.a_2 versionNameProvider;
    private final p7.a_2 instanceIdProvider;

    /**
     * Stores providers only; nothing is resolved until get() is called.
     */
    public CommonClientInfoFactory(AppModule module, p7.a_2 versionCodeProvider, p7.a_2 versionNameProvider, p7.a_2 instanceIdProvider) {
        this.module = module;
        this.versionCodeProvider = versionCodeProvider;
        this.versionNameProvider = versionNameProvider;
        this.instanceIdProvider = instanceIdProvider;
    }

    /**
     * Does the same as the constructor and is kept for generated wiring code.
     */
    public static CommonClientInfoFactory create(AppModule module, p7.a_2 versionCodeProvider, p7.a_2 versionNameProvider, p7.a_2 instanceIdProvider) {
        return new CommonClientInfoFactory(module, versionCodeProvider, versionNameProvider, instanceIdProvider);
    }

    /**
     * The module's result passes through Q5.f_2.d before the cast to CommonClientInfo.
     */
    public static CommonClientInfo createCommonClientInfo(AppModule module, VersionCode versionCode, VersionName versionName, InstanceId instanceId) {
        return (CommonClientInfo) Q5.f_2.d(module.createCommonClientInfo(versionCode, versionName, instanceId));
    }

    /**
     * Java evaluates the arguments left to right, so the providers are read in the order version
     * code, version name, instance id.
     */
    @Override
    public CommonClientInfo get() {
        // A provider yielding the wrong type fails its cast with ClassCastException before the
        // module is called.
        return createCommonClientInfo(
                module,
                (VersionCode) versionCodeProvider.get(),
                (VersionName) versionNameProvider.get(),
                (InstanceId) instanceIdProvider.get()
        );
    }
}
