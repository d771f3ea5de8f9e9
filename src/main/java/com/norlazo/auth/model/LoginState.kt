// The login state as callers outside the login flow see it.
package com.norlazo.auth.model

enum class LoginState {
    LoggedIn,
    LoggedOut,
    Changing,
}
