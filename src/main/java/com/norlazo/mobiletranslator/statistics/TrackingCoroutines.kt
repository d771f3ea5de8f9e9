/*
 * Supplies the inputs that feed TrackingReducer: a delayed event that fires ten seconds after an
 * edit, and two mappings from ResultStore state into TrackingEvents.
 */
package com.norlazo.mobiletranslator.statistics

import analytics.mapper.EditEvent
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.common.ResultStore
import com.norlazo.mobiletranslator.common.model.SuccessfulTextTransformation
import com.norlazo.mobiletranslator.common.model.isSuccessNotPending
import com.norlazo.mobiletranslator.core.model.Result
import kotlinx.coroutines.delay

suspend fun waitAndReset(event: EditEvent.EditedEvent): TrackingReducer.TrackingEvent {
    // Suspends for 10000 ms, then returns EditedDelayPassed. delay is cancellable, so cancelling
    // the caller during the wait means no event is returned.
    delay(10000)
    return TrackingReducer.TrackingEvent.EditedDelayPassed
}

fun ResultStore.toStateFlow(): RecoverableFlow<Any?> {
    return mapState { t -> TrackingReducer.TrackingEvent.LanguagesUpdated(t.snapshot) }
        .conflate()
}

fun ResultStore.toSnapshotFlow(): RecoverableFlow<Any?> {
    // States where isSuccessNotPending is false map to null and produce no TextTransformationDone.
    return mapStateDistinct { t ->
        if(!t.isSuccessNotPending) return@mapStateDistinct null
        val languageState = t.snapshot
        val success = t.result is Result.Success
        // Gives 0 when the result is not a Success or its value is null. A Success whose value
        // reports 3 highlights yields 3.
        val numGlossaryHighlights = ((t.result as? Result.Success)?.value as SuccessfulTextTransformation?)?.numGlossaryHighlights ?: 0
        TrackingReducer.TrackingEvent.TextTransformationDone(languageState, success, numGlossaryHighlights)
    }
}
