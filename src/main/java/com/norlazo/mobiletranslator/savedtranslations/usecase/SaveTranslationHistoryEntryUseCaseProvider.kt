/*
 * Dagger factory that builds SaveTranslationHistoryEntryUseCase from providers of the DAO, the
 * account use case and the dispatcher.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import dagger.internal.Factory
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Provider

public class SaveTranslationHistoryEntryUseCaseProvider(
  private val translationHistoryDao: Provider<TranslationHistoryDao>,
  private val accountInformationUseCase: Provider<AccountInformationUseCase>,
  private val ioDispatcher: Provider<CoroutineDispatcher>,
) : Factory<SaveTranslationHistoryEntryUseCase> {
  /**
   * Each call resolves all three providers in the listed order and constructs a new use case.
   * Whether the dependencies are shared depends on what the providers return.
   */
  override fun `get`(): SaveTranslationHistoryEntryUseCase = newInstance(
      translationHistoryDao.`get`(),
      accountInformationUseCase.`get`(),
      ioDispatcher.`get`(),
  )

  public companion object {
    // Wraps the providers without resolving them, so resolution waits until get.
    @JvmStatic
    public fun create(
      translationHistoryDao: Provider<TranslationHistoryDao>,
      accountInformationUseCase: Provider<AccountInformationUseCase>,
      ioDispatcher: Provider<CoroutineDispatcher>,
    ): SaveTranslationHistoryEntryUseCaseProvider =
        SaveTranslationHistoryEntryUseCaseProvider(translationHistoryDao, accountInformationUseCase,
        ioDispatcher)

    // Builds the use case directly from already resolved dependencies; get delegates here.
    @JvmStatic
    public fun newInstance(
      translationHistoryDao: TranslationHistoryDao,
      accountInformationUseCase: AccountInformationUseCase,
      ioDispatcher: CoroutineDispatcher,
    ): SaveTranslationHistoryEntryUseCase = SaveTranslationHistoryEntryUseCase(translationHistoryDao,
        accountInformationUseCase, ioDispatcher)
  }
}
