package com.norlazo.auth.usecase

import auth.AccountConsentRepository
import com.norlazo.auth.AuthRepository

public class LoginUseCase(
  private val loginService: AuthRepository,
) : AccountConsentRepository {
  /**
   * Delegates to checkLoginState on the repository, whatever value do_login holds.
   */
  override suspend fun verifyConsent(do_login: String) {
    loginService.checkLoginState()
  }
}
