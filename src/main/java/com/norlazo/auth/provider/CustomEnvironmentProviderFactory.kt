/*
 * Lets Dagger build CustomEnvironmentProvider instances: get() takes a LoginSettingsDataStore from
 * the injected provider and hands it to provide, which wraps it in a new
 * CustomEnvironmentProvider.
 */
package com.norlazo.auth.provider

import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    names = ["KotlinInternal", "KotlinInternalInJava", "RedundantVisibilityModifier", "UNCHECKED_CAST"]
)
public class CustomEnvironmentProviderFactory(
    private val loginSettingsProvider: Provider<LoginSettingsDataStore>,
) : Factory<CustomEnvironmentProvider> {
    /**
     * A new CustomEnvironmentProvider is created on every call; the data store inside it is shared
     * only if its provider returns the same instance.
     */
    public override fun `get`(): CustomEnvironmentProvider = provide(loginSettingsProvider.`get`())

    public companion object {
        @JvmStatic
        public fun create(loginSettingsProvider: Provider<LoginSettingsDataStore>):
            CustomEnvironmentProviderFactory = CustomEnvironmentProviderFactory(loginSettingsProvider)

        @JvmStatic
        public fun provide(loginSettingsProvider: LoginSettingsDataStore):
            CustomEnvironmentProvider = CustomEnvironmentProvider(loginSettingsProvider)
    }
}
