/*
 * Tests TranscriptionState as a reducer. update feeds an UpdateTranscription event with source
 * length 5 and Japanese, then casts the result back, because reduce returns a wider type.
 * Visibility is reset only when the transcription text changes, each toggle sets a tracking event,
 * and effects() asks for observation from a fresh state.
 */
package com.norlazo.mobiletranslator.translated

import analytics.mapper.UiEvent
import app.translate.model.TargetLanguage
import com.norlazo.mobiletranslator.translated.system.TranscriptionEvent
import com.norlazo.mobiletranslator.translated.system.TranscriptionObserver
import com.norlazo.mobiletranslator.translated.system.TranscriptionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The transcription shown under a translation: a new one starts hidden, toggling is tracked. */
class TranscriptionStateTest {
    private fun TranscriptionState.update(transcription: String?) =
        reduce(TranscriptionEvent.UpdateTranscription(transcription, 5, TargetLanguage.JA)) as TranscriptionState

    @Test
    fun aNewTranscriptionStartsHiddenWhileTheSameOneKeepsItsVisibility() {
        // A toggle from the hidden start shows the transcription and tracks
        // TranscriptionShowClicked.
        val shown = TranscriptionState().update("konnichiwa")
            .reduce(TranscriptionEvent.ToggleTranscriptionVisibility) as TranscriptionState
        assertTrue(shown.showTranscription)
        assertEquals(UiEvent.TranscriptionEvent.TranscriptionShowClicked, shown.trackingEvent)

        // The same text keeps the shown state; a different text starts hidden again, while the
        // language and length from the event are still stored.
        assertTrue(shown.update("konnichiwa").showTranscription)
        val replaced = shown.update("sayounara")
        assertFalse(replaced.showTranscription)
        assertEquals(TargetLanguage.JA, replaced.outputLanguage)
        assertEquals(5, replaced.sourceTextLength)

        // The tracking event is cleared before the second toggle, which hides the transcription
        // and tracks TranscriptionHideClicked.
        val hidden = shown.clearTrackingEvent().reduce(TranscriptionEvent.ToggleTranscriptionVisibility) as TranscriptionState
        assertEquals(UiEvent.TranscriptionEvent.TranscriptionHideClicked, hidden.trackingEvent)
    }

    @Test
    fun aBlankTranscriptionCountsAsMissingAndTheObserverIsAlwaysRequested() {
        // Whitespace and null both give hasTranscription false, while a single letter gives true.
        assertFalse(TranscriptionState().update("  ").hasTranscription)
        assertFalse(TranscriptionState().update(null).hasTranscription)
        assertTrue(TranscriptionState().update("a").hasTranscription)
        assertEquals(setOf(TranscriptionObserver.ObserveTranscription.INSTANCE), TranscriptionState().effects())
    }
}
