/*
 * Dagger factory that creates a SavedTranslationsService from providers for the favorite DAO, the
 * history DAO and the account information use case.
 */
package com.norlazo.mobiletranslator.savedtranslations.service

import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao

public class SavedTranslationsServiceProvider(
    private val favoriteDao: javax.inject.Provider<TranslationDao>,
    private val translationHistoryDao: javax.inject.Provider<TranslationHistoryDao>,
    private val accountInformationUseCase: javax.inject.Provider<AccountInformationUseCase>,
) : dagger.internal.Factory<SavedTranslationsService> {
  /**
   * Resolves all three providers on every call and returns a new service each time; no instance is
   * cached in this factory.
   */
  public override fun `get`(): SavedTranslationsService = newInstance(favoriteDao.get(),
      translationHistoryDao.get(), accountInformationUseCase.get())

  public companion object {
    // create only stores the providers; nothing is resolved until get is called.
    @JvmStatic
    public fun create(
      favoriteDao: javax.inject.Provider<TranslationDao>,
      translationHistoryDao: javax.inject.Provider<TranslationHistoryDao>,
      accountInformationUseCase: javax.inject.Provider<AccountInformationUseCase>,
    ): SavedTranslationsServiceProvider = SavedTranslationsServiceProvider(favoriteDao,
        translationHistoryDao, accountInformationUseCase)

    // Builds the service from already resolved dependencies, for callers that hold instances
    // rather than providers.
    public fun newInstance(
      favoriteDao: TranslationDao,
      translationHistoryDao: TranslationHistoryDao,
      accountInformationUseCase: AccountInformationUseCase,
    ): SavedTranslationsService = SavedTranslationsService(favoriteDao, translationHistoryDao,
        accountInformationUseCase)
  }
}
