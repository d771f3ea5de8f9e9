/*
 * Tests the output box's rules as pure functions. TranslationFeature states are reduced event by
 * event: trackingEvent holds an analytics event until clearTrackingEvent, and effects() derives
 * the set of requests from the current state. TranscriptionVisibility.of is checked case by case
 * for hidden, visible and button.
 */
package com.norlazo.mobiletranslator.translated

import analytics.mapper.UiEvent
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.translated.system.TranslationFeature
import com.norlazo.mobiletranslator.translated.system.TranslationFeature.TranslationEvent
import com.norlazo.mobiletranslator.translated.system.TranslationFeature.TranslationRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import transcription.TranscriptionVisibility

/** The output box: retry only after an error, errors tracked, and how the transcription under it is offered. */
class OutputBoxRulesTest {
    @Test
    fun retryIsRequestedOnlyAfterAnErrorAndEndsWhenDone() {
        val start = TranslationFeature.initialState
        // assertSame shows that a retry without a prior error returns the very same state
        // instance, so nothing is requested.
        assertSame(start, start.reduce(TranslationEvent.RetryPressed))

        // A Generic ApiError is tracked as TemporaryTranslationApiOutage with a null argument,
        // while the effects remain only the observation.
        val failed = start.reduce(TranslationEvent.TranslationUpdated(TranslationResult.TranslationError(ApiError.Generic)))
        assertEquals(UiEvent.ErrorEvent.TemporaryTranslationApiOutage(null), failed.trackingEvent)
        assertEquals(setOf(TranslationRequest.ObserveTranslation), failed.effects())

        // The tracking event is cleared first, as the view would after logging it; then
        // RetryPressed adds Retry beside ObserveTranslation.
        val retrying = failed.clearTrackingEvent().reduce(TranslationEvent.RetryPressed)
        assertEquals(setOf(TranslationRequest.ObserveTranslation, TranslationRequest.Retry), retrying.effects())

        // ActionDone drops the pending Retry, so the request is made once.
        val done = retrying.reduce(TranslationEvent.ActionDone)
        assertEquals(setOf(TranslationRequest.ObserveTranslation), done.effects())
        val recovered = done.reduce(TranslationEvent.TranslationUpdated(TranslationResult.Translated("Haus", null)))
        assertNull(recovered.trackingEvent)
    }

    @Test
    fun theTranscriptionIsShownOnTabletsAndOtherwiseOfferedByAButton() {
        // A false first argument hides the transcription, and so does a blank one; VISIBLE needs a
        // tablet with the keyboard not about to show, and every other case gives BUTTON.
        assertEquals(TranscriptionVisibility.HIDDEN, TranscriptionVisibility.of(false, null, isTablet = true, imeWillBeVisible = false))
        assertEquals(TranscriptionVisibility.HIDDEN, TranscriptionVisibility.of(true, " ", isTablet = true, imeWillBeVisible = false))
        assertEquals(TranscriptionVisibility.VISIBLE, TranscriptionVisibility.of(true, "ie", isTablet = true, imeWillBeVisible = false))
        assertEquals(TranscriptionVisibility.BUTTON, TranscriptionVisibility.of(true, "ie", isTablet = true, imeWillBeVisible = true))
        assertEquals(TranscriptionVisibility.BUTTON, TranscriptionVisibility.of(true, "ie", isTablet = false, imeWillBeVisible = false))
    }
}
