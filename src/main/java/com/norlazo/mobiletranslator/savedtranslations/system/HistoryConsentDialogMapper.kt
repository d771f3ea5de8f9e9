/*
 * Converts a translation history status into consent dialog state, and wraps a status in the event
 * that feeds the system's status subscription back into its reducer.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStatus

object HistoryConsentDialogMapper {
    fun toState(status: TranslationHistoryStatus): HistoryConsentDialogSystem.State =
        when (status) {
            TranslationHistoryStatus.ENABLED,
            TranslationHistoryStatus.DISABLED,
            -> HistoryConsentDialogSystem.State.NoConsentRequired
            // Consent is required but the dialog starts hidden; only a later
            // SuccessfulTranslationRequiresConsent event sets it to shown.
            TranslationHistoryStatus.NEEDS_CONSENT -> HistoryConsentDialogSystem.State.ConsentRequired(false)
        }

    fun updateNeedsConsentEvent(translationHistoryStatus: TranslationHistoryStatus): HistoryConsentDialogSystem.Event.ProcessTranslationHistoryStatus =
        HistoryConsentDialogSystem.Event.ProcessTranslationHistoryStatus(translationHistoryStatus)
}
