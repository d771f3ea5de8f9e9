package com.norlazo.mobiletranslator.savedtranslations.usecase

import Q5.d_2
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.savedtranslations.model.FavoriteDao
import kotlinx.coroutines.CoroutineDispatcher
import p7.a_2

public class SaveTranslationHistoryEntryUseCaseProvider(
  private val translationHistoryDao: a_2<FavoriteDao>,
  private val accountInformationUseCase: a_2<AccountInformationUseCase>,
  private val ioDispatcher: a_2<CoroutineDispatcher>,
) : d_2<SaveTranslationHistoryEntryUseCase> {
  /**
   * All three dependencies are fetched again on every call, yielding a fresh use case each time.
   */
  override fun `get`(): SaveTranslationHistoryEntryUseCase = newInstance(
      translationHistoryDao.`get`(),
      accountInformationUseCase.`get`(),
      ioDispatcher.`get`(),
  )

  public companion object {
    // Only stores the given values; nothing is resolved until get() runs.
    @JvmStatic
    public fun create(
      translationHistoryDao: a_2<FavoriteDao>,
      accountInformationUseCase: a_2<AccountInformationUseCase>,
      ioDispatcher: a_2<CoroutineDispatcher>,
    ): SaveTranslationHistoryEntryUseCaseProvider =
        SaveTranslationHistoryEntryUseCaseProvider(translationHistoryDao, accountInformationUseCase,
        ioDispatcher)

    // Takes resolved dependencies in the same order as the use case constructor.
    @JvmStatic
    public fun newInstance(
      translationHistoryDao: FavoriteDao,
      accountInformationUseCase: AccountInformationUseCase,
      ioDispatcher: CoroutineDispatcher,
    ): SaveTranslationHistoryEntryUseCase = SaveTranslationHistoryEntryUseCase(translationHistoryDao,
        accountInformationUseCase, ioDispatcher)
  }
}
