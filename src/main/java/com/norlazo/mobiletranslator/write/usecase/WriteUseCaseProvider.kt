/*
 * A Dagger factory that builds a WriteStoreImpl from an ImproveTextUseCase and a
 * WriteSettingsProvider. get() resolves both providers and passes the results to newInstance, so
 * each call gives a new store built from whatever the providers return at that moment.
 */
package com.norlazo.mobiletranslator.write.usecase

import dagger.internal.Factory
import javax.inject.Provider
import com.norlazo.mobiletranslator.write.provider.WriteSettingsProvider

class WriteUseCaseProvider(
    private val improveTextUseCase: Provider<ImproveTextUseCase>,
    private val writeSettingsProvider: Provider<WriteSettingsProvider>
) : Factory<WriteStoreImpl> {
    companion object {
        @JvmStatic
        fun create(
            improveTextUseCase: Provider<ImproveTextUseCase>,
            writeSettingsProvider: Provider<WriteSettingsProvider>
        ) = WriteUseCaseProvider(improveTextUseCase, writeSettingsProvider)

        /**
         * Calls the constructor directly with dependencies that are already resolved, and get()
         * goes through this path.
         */
        fun newInstance(improveTextUseCase: ImproveTextUseCase, writeSettingsProvider: WriteSettingsProvider): WriteStoreImpl =
            WriteStoreImpl(improveTextUseCase, writeSettingsProvider)
    }

    override fun get(): WriteStoreImpl =
        newInstance(
            improveTextUseCase.get(),
            writeSettingsProvider.get()
        )
}
