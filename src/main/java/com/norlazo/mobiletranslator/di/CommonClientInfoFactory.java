/*
 * A Dagger factory that builds CommonClientInfo. The constructor and create only store the module
 * and three providers. get then reads a VersionCode, a VersionName and an InstanceId and passes
 * them to AppModule.createCommonClientInfo through the static createCommonClientInfo. The static
 * method can also be called directly with ready values, which skips the providers.
 */
package com.norlazo.mobiletranslator.di;

import com.norlazo.mobiletranslator.core.model.CommonClientInfo;
import com.norlazo.mobiletranslator.core.model.InstanceId;
import com.norlazo.mobiletranslator.core.model.VersionCode;
import com.norlazo.mobiletranslator.core.model.VersionName;

public final class CommonClientInfoFactory implements dagger.internal.Factory {
    private final AppModule module;
    private final javax.inject.Provider versionCodeProvider;
    private final javax.inject.Provider versionNameProvider;
    private final javax.inject.Provider instanceIdProvider;

    public CommonClientInfoFactory(AppModule module, javax.inject.Provider versionCodeProvider, javax.inject.Provider versionNameProvider, javax.inject.Provider instanceIdProvider) {
        this.module = module;
        this.versionCodeProvider = versionCodeProvider;
        this.versionNameProvider = versionNameProvider;
        this.instanceIdProvider = instanceIdProvider;
    }

    public static CommonClientInfoFactory create(AppModule module, javax.inject.Provider versionCodeProvider, javax.inject.Provider versionNameProvider, javax.inject.Provider instanceIdProvider) {
        return new CommonClientInfoFactory(module, versionCodeProvider, versionNameProvider, instanceIdProvider);
    }

    public static CommonClientInfo createCommonClientInfo(AppModule module, VersionCode versionCode, VersionName versionName, InstanceId instanceId) {
        // checkNotNullFromProvides throws if the module method returns null, so a null never
        // reaches injected code.
        return (CommonClientInfo) dagger.internal.Preconditions.checkNotNullFromProvides(module.createCommonClientInfo(versionCode, versionName, instanceId));
    }

    @Override
    public CommonClientInfo get() {
        // All three providers are read again on each get, in the order code, name, instance id to
        // match the module's parameters. The casts throw ClassCastException if a provider is bound
        // to a different type.
        return createCommonClientInfo(
                module,
                (VersionCode) versionCodeProvider.get(),
                (VersionName) versionNameProvider.get(),
                (InstanceId) instanceIdProvider.get()
        );
    }
}
