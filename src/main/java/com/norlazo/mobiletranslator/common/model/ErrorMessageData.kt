/*
 * Holds an error's message, optional title, optional recovery action and whether Play services
 * should be checked.
 */
package com.norlazo.mobiletranslator.common.model

data class ErrorMessageData(
    val message: String,
    val title: String? = null,
    val resolveErrorAction: ResolveErrorAction? = null,
    val checkPlayServices: Boolean = false,
) {
    enum class ResolveErrorAction {
        RETRY,
        LOG_IN_TO_PRO,
        SIGN_UP
    }
}
