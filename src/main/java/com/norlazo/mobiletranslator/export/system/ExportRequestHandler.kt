/*
 * Turns SessionEvent requests into recoverable flows whose items are RatingEvent values.
 * ObserveSessionCount builds its flow from the core settings provider through mapData, emitting
 * SessionCountChanged with session_count. SetReviewShown writes to user settings.
 */
package com.norlazo.mobiletranslator.export.system

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.core.provider.CoreSettingsProvider

class ExportRequestHandler(
    private val userSettingsProvider: UserSettingsStore,
    private val coreSettingsProvider: CoreSettingsProvider,
) : FeedbackEffects<SessionEvent> {
    override fun handle(request: SessionEvent): RecoverableFlow<Any?> {
        // The when is returned as a value, so it must cover every SessionEvent subtype. The
        // RecoverableFlow<Any?> return type lets both branches fit.
        return when (request) {
            is SessionEvent.ObserveSessionCount ->
                coreSettingsProvider.mapData { RatingEvent.SessionCountChanged(it.session_count) }

            // Marks the flag in the user settings and reports the change as an event
            is SessionEvent.SetReviewShown ->
                userSettingsProvider.collectWithFeedback({ RatingEvent.Ignored }) { settings ->
                    settings.copy(play_store_review_shown = true)
                }
        }
    }
}
