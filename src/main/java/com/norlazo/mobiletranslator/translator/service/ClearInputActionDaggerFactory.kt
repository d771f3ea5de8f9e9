/*
 * Supplies ClearInputActionProvider to Dagger. get resolves the TranslatorStore provider and
 * builds a new action provider through the companion's createClearInputService, while create only
 * wraps the store provider.
 */
package com.norlazo.mobiletranslator.translator.service

import com.norlazo.mobiletranslator.common.TranslatorStore
import dagger.internal.Factory
import javax.inject.Provider

public class ClearInputActionDaggerFactory(
    private val translator: Provider<TranslatorStore>,
) : Factory<ClearInputActionProvider> {
    override fun get(): ClearInputActionProvider {
        // The store is read on each get, not when the factory is built.
        return Companion.createClearInputService(translator.get())
    }

    public companion object {
        @JvmStatic
        public fun create(translator: Provider<TranslatorStore>): ClearInputActionDaggerFactory {
            return ClearInputActionDaggerFactory(translator)
        }

        public fun createClearInputService(translator: TranslatorStore): ClearInputActionProvider {
            return ClearInputActionProvider(translator)
        }
    }
}
