/*
 * Drives the OCR language-support reducer by hand, with no coroutines. Each reduce returns a new
 * state that replaces the old one, and effects() lists the requests that state asks for. The
 * sequence checks two things. The last supported language survives several unsupported reports.
 * Its selection is requested only until the screen resumes.
 */
package com.norlazo.mobiletranslator.ocr

import app.ocr.factory.OcrLanguageSupportFlow
import app.ocr.factory.OcrLanguageSupportFlow.LanguageSupportEvent
import app.ocr.factory.OcrLanguageSupportFlow.LanguageSupportRequest
import app.ocr.factory.OcrLanguageSupportFlow.LanguageSupportState
import app.translate.model.SourceLanguage
import com.norlazo.mobiletranslator.ocr.model.SupportStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** O5: an input language without OCR support raises the alert, whose action goes back to the last supported language. */
class OcrUnsupportedLanguageTest {
    @Test
    fun alertSelectsTheLastSupportedLanguage() {
        var state: LanguageSupportState = OcrLanguageSupportFlow.initialState
        // German is reported supported first, so it becomes the language the alert can fall back
        // to.
        state = state.reduce(LanguageSupportEvent.LanguageSupportReceived(SourceLanguage.DE, SupportStatus.SUPPORTED))
        state = state.reduce(LanguageSupportEvent.LanguageSupportReceived(SourceLanguage.RU, SupportStatus.UNSUPPORTED))
        // A second unsupported language must not overwrite German as the last supported one.
        state = state.reduce(LanguageSupportEvent.LanguageSupportReceived(SourceLanguage.EL, SupportStatus.UNSUPPORTED))

        val unsupported = state as LanguageSupportState.Unsupported
        assertEquals(SourceLanguage.DE, unsupported.lastSupportedLanguage)
        assertTrue(unsupported.showAlertDialog)

        // Clicking the alert action keeps observing support and also asks to switch back to
        // German.
        state = state.reduce(LanguageSupportEvent.AlertActionClicked)
        assertEquals(
            setOf(LanguageSupportRequest.ObserveCurrentInputLanguageSupport, LanguageSupportRequest.SelectLastSupportedLanguage(SourceLanguage.DE)),
            state.effects(),
        )

        // After ScreenResumed the selection request is gone, so German is selected only once.
        state = state.reduce(LanguageSupportEvent.ScreenResumed)
        assertEquals(setOf(LanguageSupportRequest.ObserveCurrentInputLanguageSupport), state.effects())
    }
}
