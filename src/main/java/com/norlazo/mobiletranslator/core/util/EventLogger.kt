/*
 * Forwards tracking events to an optional listener, and while eventSink is null, logEvent drops
 * the event. Each event carries a current local timestamp formatted by DateFormats.
 */
package com.norlazo.mobiletranslator.core.util

import com.norlazo.mobiletranslator.core.ITrackingEventListener
import app.companion.TrackingEventData
import java.time.LocalDateTime

class EventLogger {

    var eventSink: ITrackingEventListener? = null

    fun logEvent(eventId: String, pageId: String, instanceId: String, sessionId: String, clientInfo: String, userInfo: String, clientExperiments: String, additionalData: String) {
        eventSink?.trackEvent(
            TrackingEventData(
                eventId = eventId,
                pageId = pageId,
                additionalData = additionalData,
                timestamp = LocalDateTime.now().format(DateFormats.getDateTimeFormatter()),
                other = listOf(instanceId, sessionId, clientInfo, userInfo, clientExperiments)
            )
        )
    }
}
