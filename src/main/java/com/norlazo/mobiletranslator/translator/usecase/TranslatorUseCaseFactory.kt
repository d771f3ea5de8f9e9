/*
 * Builds TranslatorUseCaseImpl instances from one caller-supplied LanguageSettingsProvider plus
 * five dependencies held as javax.inject Providers. The instance method resolves every Provider
 * with get() at call time. It then hands the plain values to the companion's createTranslator,
 * which forwards them by position to the TranslatorUseCaseImpl constructor. The companion's create
 * builds the factory itself from the same five Providers.
 */
package com.norlazo.mobiletranslator.translator.usecase

import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import com.norlazo.mobiletranslator.translator.provider.LanguageSettingsProvider
import com.norlazo.mobiletranslator.translator.usecase.TranslatorActions.TranslatorActionHandler
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds Providers rather than instances, so nothing is resolved until createTranslator runs.
 * Whether each get() yields a fresh or a shared object depends on how that Provider is bound.
 */
class TranslatorUseCaseFactory(
    private val ioDispatcher: Provider<CoroutineDispatcher>,
    private val effects: Provider<TranslatorActionHandler.TranslatorActionHandlerFactory>,
    private val triggerTranslationAfterServiceLevelChangeUseCase: Provider<UserFeatureTranslationObserver>,
    private val clearTranslatorAfterLogoutUseCase: Provider<TranslatorLoginUseCase>,
    private val glossarySettingsProvider: Provider<GlossarySettingsProvider>,
) {
    /**
     * Each call resolves all five Providers again, then constructs a new TranslatorUseCaseImpl
     * around the given language settings.
     */
    fun createTranslator(
        languageSettingsProvider: LanguageSettingsProvider
    ): TranslatorUseCaseImpl {
        // Factory here refers to this class's companion object, not the
        // TranslatorUseCaseImpl.AssistedFactory interface.
        return Factory.createTranslator(
            languageSettingsProvider,
            ioDispatcher.get(),
            effects.get(),
            triggerTranslationAfterServiceLevelChangeUseCase.get(),
            clearTranslatorAfterLogoutUseCase.get(),
            glossarySettingsProvider.get(),
        )
    }

    companion object Factory {
        @JvmStatic
        fun create(
            ioDispatcher: Provider<CoroutineDispatcher>,
            effects: Provider<TranslatorActionHandler.TranslatorActionHandlerFactory>,
            triggerTranslationAfterServiceLevelChangeUseCase: Provider<UserFeatureTranslationObserver>,
            clearTranslatorAfterLogoutUseCase: Provider<TranslatorLoginUseCase>,
            glossarySettingsProvider: Provider<GlossarySettingsProvider>,
        ): TranslatorUseCaseFactory = TranslatorUseCaseFactory(
            ioDispatcher,
            effects,
            triggerTranslationAfterServiceLevelChangeUseCase,
            clearTranslatorAfterLogoutUseCase,
            glossarySettingsProvider,
        )

        /**
         * Takes already resolved values, so callers that hold instances can skip the Providers.
         * The parameter order matches the TranslatorUseCaseImpl constructor.
         */
        fun createTranslator(
            languageSettingsProvider: LanguageSettingsProvider,
            ioDispatcher: CoroutineDispatcher,
            effects: TranslatorActionHandler.TranslatorActionHandlerFactory,
            triggerTranslationAfterServiceLevelChangeUseCase: UserFeatureTranslationObserver,
            clearTranslatorAfterLogoutUseCase: TranslatorLoginUseCase,
            glossarySettingsProvider: GlossarySettingsProvider,
        ): TranslatorUseCaseImpl = TranslatorUseCaseImpl(
            languageSettingsProvider,
            ioDispatcher,
            effects,
            triggerTranslationAfterServiceLevelChangeUseCase,
            clearTranslatorAfterLogoutUseCase,
            glossarySettingsProvider,
        )
    }
}
