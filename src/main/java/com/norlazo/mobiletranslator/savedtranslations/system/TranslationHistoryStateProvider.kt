/*
 * Supplies TranslationHistoryRequestHandler instances for dependency injection. The class holds a
 * javax.inject.Provider for each dependency, and get resolves all four and passes them to
 * newInstance, which calls the handler constructor. The static create only wraps the providers, so
 * nothing is resolved until get is called.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStore
import com.norlazo.mobiletranslator.savedtranslations.usecase.ObserveTranslationsUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.SaveTranslationHistoryEntryUseCase
import javax.inject.Provider as DependencyProvider
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * DependencyProvider and Provider are the same javax.inject.Provider type under two import names.
 */
class TranslationHistoryStateProvider(
    private val saveTranslationHistoryEntryUseCase: DependencyProvider<SaveTranslationHistoryEntryUseCase>,
    private val translationHistoryEnabledService: DependencyProvider<TranslationHistoryStore>,
    private val observeTranslationsUseCase: DependencyProvider<ObserveTranslationsUseCase>,
    private val ioDispatcher: DependencyProvider<CoroutineDispatcher>
) : Provider<TranslationHistoryRequestHandler> {
    /**
     * Each call resolves the dependencies again and builds a new TranslationHistoryRequestHandler. No
     * instance is cached or shared.
     */
    override fun get(): TranslationHistoryRequestHandler = newInstance(
        saveTranslationHistoryEntryUseCase.get(),
        translationHistoryEnabledService.get(),
        observeTranslationsUseCase.get(),
        ioDispatcher.get()
    )

    companion object {
        // @JvmStatic lets Java code call create on the class itself rather than through Companion.
        @JvmStatic
        fun create(
            saveTranslationHistoryEntryUseCase: DependencyProvider<SaveTranslationHistoryEntryUseCase>,
            translationHistoryEnabledService: DependencyProvider<TranslationHistoryStore>,
            observeTranslationsUseCase: DependencyProvider<ObserveTranslationsUseCase>,
            ioDispatcher: DependencyProvider<CoroutineDispatcher>
        ): TranslationHistoryStateProvider = TranslationHistoryStateProvider(
            saveTranslationHistoryEntryUseCase,
            translationHistoryEnabledService,
            observeTranslationsUseCase,
            ioDispatcher
        )

        // Takes dependencies that are already resolved, so callers that hold instances rather than
        // providers can build a handler directly; the argument order matches the handler
        // constructor.
        fun newInstance(
            saveTranslationHistoryEntryUseCase: SaveTranslationHistoryEntryUseCase,
            translationHistoryEnabledService: TranslationHistoryStore,
            observeTranslationsUseCase: ObserveTranslationsUseCase,
            ioDispatcher: CoroutineDispatcher
        ): TranslationHistoryRequestHandler = TranslationHistoryRequestHandler(
            saveTranslationHistoryEntryUseCase,
            translationHistoryEnabledService,
            observeTranslationsUseCase,
            ioDispatcher
        )
    }
}
