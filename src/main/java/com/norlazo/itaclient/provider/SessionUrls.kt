package com.norlazo.itaclient.provider

import app.annotation.LoginState2

/**
 * Provider for the session URLs which can be used for retrieving cookies depending on the login state.
 */
val sessionUrlProvider: (LoginState2) -> String =
    { loginState: LoginState2 ->
        sessionUrl(loginState)
    }

/**
 * ANONYMOUS and FREE share the free endpoint; only PRO gets the pro one. With no else branch, a
 * new state must be mapped here.
 */
private fun sessionUrl(loginState: LoginState2): String =
    when (loginState) {
        LoginState2.ANONYMOUS, LoginState2.FREE -> "https://ita-free.service.example/v1/sessions"
        LoginState2.PRO -> "https://ita-pro.service.example/v1/sessions"
    }
