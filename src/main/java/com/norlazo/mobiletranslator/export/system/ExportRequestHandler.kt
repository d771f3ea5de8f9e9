package com.norlazo.mobiletranslator.export.system

import com.norlazo.flowfeedback.coroutines.InfallibleFlow
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.core.provider.CoreSettingsStore

/**
 * Runs session requests against two stores: the session count comes from core settings, and the
 * review flag lives in user settings.
 */
class ExportRequestHandler(
    private val userSettingsProvider: UserSettingsStore,
    private val coreSettingsProvider: CoreSettingsStore,
) : FeedbackEffects<SessionRequest, SessionEvent> {
    /**
     * Each request becomes a flow of session events rather than a single result.
     */
    override fun handleEffect(request: SessionRequest): InfallibleFlow<SessionEvent> {
        return when (request) {
            is SessionRequest.ObserveSessionCount ->
                coreSettingsProvider.mapData { SessionEvent.SessionCountLoaded(it.sessionCount) }

            // Marks the flag in the user settings and reports the change as an event
            is SessionRequest.SetReviewShown ->
                userSettingsProvider.modifyData({ SessionEvent.ReviewShown }) { settings ->
                    settings.copy(reviewShown = true)
                }
        }
    }
}
