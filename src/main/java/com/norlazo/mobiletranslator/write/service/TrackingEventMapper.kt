/*
 * Routes each TranslatorEvent to the matching mapToEventPair extension from WriteTrackingEventsKt.
 * Action and edit events get the position and languages, and language events get only the
 * languages. Image input events map to null, so nothing is sent for them.
 */
package com.norlazo.mobiletranslator.write.service

import analytics.mapper.EditEvent
import analytics.EventData
import analytics.mapper.TranslatorEvent
import analytics.mapper.TranslatorEvent.LanguageEvent
import analytics.mapper.TranslatorActionEvent
import com.norlazo.mobiletranslator.dap.proto.android.EventID
import app.statistics.mapping.TrackingEventConverter
import app.translate.model.Languages

object TrackingEventMapper : TrackingEventConverter {
    override fun convert(
        trackingEvent: TranslatorEvent,
        position: Int,
        size: Int,
        languages: Languages,
    ): Pair<EventID, EventData?>? =
        when (trackingEvent) {
            is TranslatorActionEvent -> trackingEvent.mapToEventPair(position, languages)
            is EditEvent -> trackingEvent.mapToEventPair(position, languages)
            is LanguageEvent -> trackingEvent.mapToEventPair(languages)
            is TranslatorEvent.ImageInputEvent -> null
        }
}
