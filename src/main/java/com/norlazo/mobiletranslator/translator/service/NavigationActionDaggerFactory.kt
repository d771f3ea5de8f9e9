/*
 * Supplies NavigationActionProvider to Dagger. get resolves the TranslatorStore provider on each
 * call and builds a new provider through the companion's createNavigationAction, while create only
 * wraps the store provider for later use.
 */
package com.norlazo.mobiletranslator.translator.service

import com.norlazo.mobiletranslator.common.TranslatorStore
import dagger.internal.Factory
import javax.inject.Provider

public class NavigationActionDaggerFactory(
    private val translator: Provider<TranslatorStore>,
) : Factory<NavigationActionProvider> {
    override fun get(): NavigationActionProvider {
        return Companion.createNavigationAction(translator.get())
    }

    public companion object {
        @JvmStatic
        public fun create(translator: Provider<TranslatorStore>): NavigationActionDaggerFactory {
            return NavigationActionDaggerFactory(translator)
        }

        public fun createNavigationAction(translator: TranslatorStore): NavigationActionProvider {
            return NavigationActionProvider(translator)
        }
    }
}
