/*
 * A Dagger factory for DebugTracingConfigLoader. get() resolves the DebugSettings data store
 * provider and wraps it in a new loader, which is the type OpenTelemetryConfigProvider needs in
 * order to build the config.
 */
package com.norlazo.tracing.provider

import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import dagger.internal.Factory
import javax.inject.Provider
import proto.debug.DebugSettings

class TracingConfigLoaderProvider(
    private val debugSettingsProvider: Provider<DataStoreProvider<DebugSettings>>
) : Factory<DebugTracingConfigLoader> {
    companion object {
        @JvmStatic
        fun create(debugSettingsProvider: Provider<DataStoreProvider<DebugSettings>>) = TracingConfigLoaderProvider(debugSettingsProvider)

        fun createDebugConfigLoader(debugSettingsProvider: DataStoreProvider<DebugSettings>) = DebugTracingConfigLoader(debugSettingsProvider)
    }

    override fun get(): DebugTracingConfigLoader =
        createDebugConfigLoader(debugSettingsProvider.get())
}
