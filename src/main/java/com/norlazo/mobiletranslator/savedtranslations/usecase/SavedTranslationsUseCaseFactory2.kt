/*
 * Builds TranslationHistoryUseCase instances for Dagger from four Providers. Each get() call pulls
 * one value from every Provider and hands them to createUseCase, so every call constructs a new
 * use case around whatever instances the Providers return at that moment. The static create wraps
 * the Providers in a factory, while createUseCase takes concrete dependencies and can be used
 * without any Provider lookup.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Providers are stored instead of instances, so no dependency is resolved until get() runs.
 */
class SavedTranslationsUseCaseFactory2(
    private val translationHistoryDao: Provider<TranslationHistoryDao>,
    private val deleteOutdatedTranslationHistoryEntriesUseCase: Provider<ExpiredTranslationsCleaner>,
    private val accountInformationUseCase: Provider<AccountInformationUseCase>,
    private val dispatcher: Provider<CoroutineDispatcher>
): Factory<TranslationHistoryUseCase> {
    /**
     * Each Provider is queried exactly once per call, and the ExpiredTranslationsCleaner is passed
     * on under the deleteOutdatedTranslationHistoryEntriesUseCase name.
     */
    override fun get(): TranslationHistoryUseCase =
        createUseCase(
            translationHistoryDao = translationHistoryDao.get(),
            deleteOutdatedTranslationHistoryEntriesUseCase = deleteOutdatedTranslationHistoryEntriesUseCase.get(),
            accountInformationUseCase = accountInformationUseCase.get(),
            dispatcher = dispatcher.get()
        )

    companion object {
        // JvmStatic lets Java code call create as a static method on the class rather than through
        // Companion.
        @JvmStatic
        fun create(
            translationHistoryDao: Provider<TranslationHistoryDao>,
            deleteOutdatedTranslationHistoryEntriesUseCase: Provider<ExpiredTranslationsCleaner>,
            accountInformationUseCase: Provider<AccountInformationUseCase>,
            dispatcher: Provider<CoroutineDispatcher>,
        ) : SavedTranslationsUseCaseFactory2 =
            SavedTranslationsUseCaseFactory2(
            translationHistoryDao = translationHistoryDao,
            deleteOutdatedTranslationHistoryEntriesUseCase = deleteOutdatedTranslationHistoryEntriesUseCase,
            accountInformationUseCase = accountInformationUseCase,
            dispatcher = dispatcher,
        )

        // Has no JvmStatic, so Java callers reach it through Companion; it only forwards its
        // arguments by name to the constructor.
        fun createUseCase(
            translationHistoryDao: TranslationHistoryDao,
            deleteOutdatedTranslationHistoryEntriesUseCase: ExpiredTranslationsCleaner,
            accountInformationUseCase: AccountInformationUseCase,
            dispatcher: CoroutineDispatcher,
        ) : TranslationHistoryUseCase =
            TranslationHistoryUseCase(
                translationHistoryDao = translationHistoryDao,
                deleteOutdatedTranslationHistoryEntriesUseCase = deleteOutdatedTranslationHistoryEntriesUseCase,
                accountInformationUseCase = accountInformationUseCase,
                dispatcher = dispatcher
            )
    }
}
