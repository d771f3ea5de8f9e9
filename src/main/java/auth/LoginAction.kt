// An account's action that runs after each login and on logout.
package auth

import login.AuthResult

interface LoginAction {
    suspend fun execute(): AuthResult

    suspend fun executeOnLogout()

    suspend fun verify(loggedIn: Boolean): Boolean
}
