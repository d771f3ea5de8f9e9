/*
 * Dagger-style factory that builds an ExpiredTranslationsCleaner from four Providers. get resolves
 * every provider on each call and returns a new cleaner. newInstance builds a cleaner directly,
 * and create builds the factory.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

public class ExpiredTranslationsCleanerFactory(
  private val translationHistoryDao: Provider<TranslationHistoryDao>,
  private val accountInformationUseCase: Provider<AccountInformationUseCase>,
  private val userFeatureSetProvider: Provider<FeatureConsentRepository>,
  private val dispatcher: Provider<CoroutineDispatcher>,
) : Factory<ExpiredTranslationsCleaner> {
  /**
   * Each Provider.get() runs in argument order at call time, not when the factory is built.
   */
  public override fun `get`(): ExpiredTranslationsCleaner =
      newInstance(translationHistoryDao.get(), accountInformationUseCase.get(),
      userFeatureSetProvider.get(), dispatcher.get())

  public companion object {
    // Builds the cleaner from dependencies that are already resolved, with no providers involved.
    public fun newInstance(
      translationHistoryDao: TranslationHistoryDao,
      accountInformationUseCase: AccountInformationUseCase,
      userFeatureSetProvider: FeatureConsentRepository,
      dispatcher: CoroutineDispatcher,
    ): ExpiredTranslationsCleaner = ExpiredTranslationsCleaner(translationHistoryDao,
        accountInformationUseCase, userFeatureSetProvider, dispatcher)

    // Marked static on the JVM so Java callers can call create without going through Companion. It
    // only wraps the providers and resolves none of them.
    @JvmStatic
    public fun create(
      translationHistoryDao: Provider<TranslationHistoryDao>,
      accountInformationUseCase: Provider<AccountInformationUseCase>,
      userFeatureSetProvider: Provider<FeatureConsentRepository>,
      dispatcher: Provider<CoroutineDispatcher>,
    ): ExpiredTranslationsCleanerFactory = ExpiredTranslationsCleanerFactory(translationHistoryDao,
        accountInformationUseCase, userFeatureSetProvider, dispatcher)
  }
}
