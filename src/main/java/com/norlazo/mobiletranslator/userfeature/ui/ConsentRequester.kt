package com.norlazo.mobiletranslator.userfeature.ui

interface ConsentRequester {
    /**
     * Asks for consent to use the feature and reports the outcome through [onGranted] or [onDeclined].
     */
    fun requestConsent(
        onGranted: () -> Unit = {},
        onDeclined: () -> Unit = {},
    )

    /**
     * Withdraws consent; featureActive sends RevokeConsent for it.
     */
    fun dismiss()
}
