/*
 * Dagger Factory that builds a UserFeatureTranslationObserver from an IO dispatcher and a feature
 * consent repository. get() resolves both providers on each call and hands them to
 * createFeatureObserver, which calls the constructor, so each get() yields a new observer. The
 * companion's create only wraps the two providers without resolving them.
 */
package com.norlazo.mobiletranslator.translator.usecase

import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class UserFeatureObserverProvider(
    private val ioDispatcher: Provider<CoroutineDispatcher>,
    private val userFeatureSetProvider: Provider<FeatureConsentRepository>,
) : Factory<UserFeatureTranslationObserver> {
    override fun get(): UserFeatureTranslationObserver {
        return createFeatureObserver(ioDispatcher.get(), userFeatureSetProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            ioDispatcher: Provider<CoroutineDispatcher>,
            userFeatureSetProvider: Provider<FeatureConsentRepository>,
        ) = UserFeatureObserverProvider(ioDispatcher, userFeatureSetProvider)

        fun createFeatureObserver(
            ioDispatcher: CoroutineDispatcher,
            userFeatureSetProvider: FeatureConsentRepository,
        ) = UserFeatureTranslationObserver(ioDispatcher, userFeatureSetProvider)
    }
}
