/*
 * Clears the translator input when the user logs out. handleLoginChanges collects the login-state
 * flow on the IO dispatcher. drop(1) skips the first emitted value, so a logged-out state already
 * present at start leaves the input alone. Each later false value sets an empty committed text.
 */
package com.norlazo.mobiletranslator.translator.usecase

import com.norlazo.auth.AuthRepository
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach

class TranslatorLoginUseCase(
    private val ioDispatcher: CoroutineDispatcher,
    private val loginService: AuthRepository,
) {

    fun handleLoginChanges(translator: TranslatorStore) {
        launchInDispatcher(ioDispatcher) {
            loginService.loginStateFlow()
                .drop(1)
                .onEach { isLoggedIn ->
                    if (!isLoggedIn) {
                        translator.setInput(com.norlazo.mobiletranslator.common.model.TextState2.CommittedText(""))
                    }
                }
                .collect()
        }
    }
}
