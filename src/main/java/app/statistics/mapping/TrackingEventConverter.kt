// Turns a translator event, with the tracker's last character count, glossary highlights and languages, into a statistic's id and data.
package app.statistics.mapping

import analytics.mapper.TranslatorEvent
import app.translate.model.Languages
import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic
import com.norlazo.mobiletranslator.dap.proto.android.EventID
import com.squareup.wire.OneOf

interface TrackingEventConverter {
    fun convert(
        trackingEvent: TranslatorEvent,
        characterCount: Int,
        numGlossaryHighlights: Int,
        languages: Languages,
    ): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?>?
}
