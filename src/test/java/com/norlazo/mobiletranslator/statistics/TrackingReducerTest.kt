// Rules of the translator's statistics reducer: edits wait for their delay, full translations for a successful result.
package com.norlazo.mobiletranslator.statistics

import analytics.mapper.EditEvent
import analytics.mapper.TranslatorActionEvent
import analytics.mapper.TranslatorEvent
import app.statistics.mapping.TrackingEventConverter
import app.translate.model.Languages
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.common.ResultStore
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.common.model.TranslationState
import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic
import com.norlazo.mobiletranslator.dap.proto.android.AppTrackingContext
import com.norlazo.mobiletranslator.dap.proto.android.EventID
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorInputSource
import analytics.mapper.UiEvent
import com.squareup.wire.OneOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Runs the reducer directly. The page tracker always reports PAGE_ID_TRANSLATOR, the converter
 * maps every event to PARTIAL_TRANSLATION with no extra data, and the store's state throws if it
 * is read.
 */
class TrackingReducerTest {
    /**
     * The languages are only passed through the reducer. SourceLanguage.EN and the first target
     * value are enough.
     */
    private val languages = Languages(SourceLanguage.EN, TargetLanguage.values().first(), null, null, false)
    private val page = object : PageTracker {
        override fun getPage(): PageID = PageID.PAGE_ID_TRANSLATOR
        override fun setPage(page: PageID) {}
        override fun setTrackingContext(TrackingContext: AppTrackingContext) {}
        override fun setPageWithContext(pageWithContext: Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>>?, startContext: PageID?) {}
        override fun logEvent(event: UiEvent) {}
    }
    private val converter = object : TrackingEventConverter {
        override fun convert(trackingEvent: TranslatorEvent, characterCount: Int, numGlossaryHighlights: Int, languages: Languages) =
            EventID.EVENT_ID_TRANSLATOR_PARTIAL_TRANSLATION to null
    }
    private val noStore = object : ResultStore {
        // If reduce read the state, the error would fail the test, so each passing test shows that
        // reduce does not read it.
        override val state: TranslationState get() = error("not read by reduce")
        override fun mapState(transform: suspend (TranslationState) -> Any?): RecoverableFlow<Any?> = RecoverableFlow.empty()
        override fun <T> mapInputNamed(textToAppend: String, done: (Int) -> T): RecoverableFlow<T> = RecoverableFlow.empty()
        override fun setInput(input: TextState2) {}
    }
    private val reducer = TrackingReducerImpl(page, noStore, converter)

    /**
     * reduce is called with the reducer as receiver. Each call gives back the next state together
     * with the side effects to run.
     */
    private fun TrackingReducer.State.on(event: TrackingReducer.TrackingEvent) = with(reducer) { reduce(event) }

    @Test
    fun anEditIsHeldWithItsPageAndSentWhenTheDelayHasPassed() {
        val edited = EditEvent.EditedEvent(newTextLength = 12)
        // Starting from a count of 3, an edit to 12 characters is held together with its page,
        // sends nothing yet, and leaves the count unchanged until the delay passes.
        val held = TrackingReducer.State(languages, lastCharacterCount = 3).on(TrackingReducer.TrackingEvent.OnTrackingEvent(edited))

        assertEquals(TrackingReducer.State.DelayedState(edited, PageID.PAGE_ID_TRANSLATOR), held.state.delayedState)
        assertTrue(held.sideEffects.isEmpty())

        // When the delay passes, the held edit is sent as one side effect, the count becomes 12,
        // and nothing is held any more.
        val sent = held.state.on(TrackingReducer.TrackingEvent.EditedDelayPassed)
        assertEquals(12, sent.state.lastCharacterCount)
        assertNull(sent.state.delayedState)
        assertEquals(1, sent.sideEffects.size)
    }

    @Test
    fun aFullTranslationIsDroppedWhenTheTranslationFailed() {
        val full = EditEvent.FullTranslationEvent(20, TranslatorInputSource.values().first())
        // The full translation of 20 characters is held until the text transformation reports its
        // result.
        val held = TrackingReducer.State(languages).on(TrackingReducer.TrackingEvent.OnTrackingEvent(full)).state

        // A failed translation drops the held event without sending it, but the count still moves
        // to its 20 characters.
        val done = held.on(TrackingReducer.TrackingEvent.TextTransformationDone(languages, wasTranslationSuccessful = false, numGlossaryHighlights = 2))
        assertNull(done.state.delayedState)
        assertEquals(20, done.state.lastCharacterCount)
        assertTrue(done.sideEffects.isEmpty())
    }

    @Test
    fun deletingZeroesTheCountAndDropsAPendingEdit() {
        // Starting from a count of 8, an edit to 9 characters is left pending.
        val held = TrackingReducer.State(languages, lastCharacterCount = 8)
            .on(TrackingReducer.TrackingEvent.OnTrackingEvent(EditEvent.EditedEvent(9))).state

        // Delete sets the count to 0, discards the pending edit, and gives exactly one side
        // effect.
        val cleared = held.on(TrackingReducer.TrackingEvent.OnTrackingEvent(TranslatorActionEvent.DeleteButtonClicked))
        assertEquals(0, cleared.state.lastCharacterCount)
        assertNull(cleared.state.delayedState)
        assertEquals(1, cleared.sideEffects.size)
    }
}
