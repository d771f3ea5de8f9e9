// An action that removes an account's local data after the account was deleted.
package auth

interface AccountConsentRepository {
    suspend fun removeAccountConsent(accountId: String)
}
