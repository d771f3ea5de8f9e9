package com.norlazo.mobiletranslator.savedtranslations.service

import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.savedtranslations.model.FavoriteDao
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao

/**
 * Each get resolves all three providers at that moment and builds a new service.
 */
public class SavedTranslationsServiceProvider(
    private val favoriteDao: p7.a_2<FavoriteDao>,
    private val translationHistoryDao: p7.a_2<TranslationDao>,
    private val accountInformationUseCase: p7.a_2<AccountInformationUseCase>,
) : Q5.d_2<SavedTranslationsService> {
  public override fun `get`(): SavedTranslationsService = newInstance(favoriteDao.get(),
      translationHistoryDao.get(), accountInformationUseCase.get())

  public companion object {
    // Only wraps the providers; nothing is resolved until get is called.
    @JvmStatic
    public fun create(
      favoriteDao: p7.a_2<FavoriteDao>,
      translationHistoryDao: p7.a_2<TranslationDao>,
      accountInformationUseCase: p7.a_2<AccountInformationUseCase>,
    ): SavedTranslationsServiceProvider = SavedTranslationsServiceProvider(favoriteDao,
        translationHistoryDao, accountInformationUseCase)

    // Builds the service straight from resolved dependencies, without going through any provider.
    public fun newInstance(
      favoriteDao: FavoriteDao,
      translationHistoryDao: TranslationDao,
      accountInformationUseCase: AccountInformationUseCase,
    ): SavedTranslationsService = SavedTranslationsService(favoriteDao, translationHistoryDao,
        accountInformationUseCase)
  }
}
