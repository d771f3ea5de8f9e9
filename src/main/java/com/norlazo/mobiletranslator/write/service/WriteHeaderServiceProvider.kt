/*
 * Dagger Factory for WriteHeaderService. get() resolves the WriteSettingsProvider from its
 * Provider and builds a new WriteHeaderService on every call. create wraps a Provider, and
 * newInstance builds the service from an already resolved provider.
 */
package com.norlazo.mobiletranslator.write.service

import dagger.internal.Factory
import javax.inject.Provider
import com.norlazo.mobiletranslator.write.provider.WriteSettingsProvider

class WriteHeaderServiceProvider
    constructor(
        private val writeSettingsProvider: Provider<WriteSettingsProvider>,
    ) : Factory<WriteHeaderService> {
        override fun get(): WriteHeaderService = newInstance(writeSettingsProvider.get())

        companion object {
            @JvmStatic
            fun create(writeSettingsProvider: Provider<WriteSettingsProvider>): WriteHeaderServiceProvider =
                WriteHeaderServiceProvider(writeSettingsProvider)

            fun newInstance(writeSettingsProvider: WriteSettingsProvider): WriteHeaderService =
                WriteHeaderService(writeSettingsProvider)
        }
    }
