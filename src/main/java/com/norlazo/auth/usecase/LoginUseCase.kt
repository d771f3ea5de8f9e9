package com.norlazo.auth.usecase

import auth.AccountConsentRepository
import com.norlazo.auth.AuthRepository

public class LoginUseCase(
  private val loginService: AuthRepository,
) : AccountConsentRepository {
  /**
   * Logs out locally on the repository, whatever account id is passed.
   */
  override suspend fun removeAccountConsent(accountId: String) {
    loginService.logoutLocally()
  }
}
