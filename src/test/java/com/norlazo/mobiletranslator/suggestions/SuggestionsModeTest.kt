package com.norlazo.mobiletranslator.suggestions

import analytics.mapper.UiEvent
import app.annotation.Alternative
import app.annotation.AlternativeType2
import app.annotation.ItaTranslatorState
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic
import com.norlazo.mobiletranslator.dap.proto.android.AppTrackingContext
import com.norlazo.mobiletranslator.dap.proto.android.EventID
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsStore.Event
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsStore.State
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsReducer
import com.norlazo.mobiletranslator.suggestions.system.TrackedSuggestionsReducer
import com.norlazo.mobiletranslator.suggestions.system.TranslatorSuggestionsStore
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2.ItemStyle
import com.squareup.wire.OneOf
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** SG2: the suggestions icon turns suggestion mode on and off; SG3: applying an alternative shows a hint until dismissed. */
class SuggestionsModeTest {
    /**
     * Both lists are synchronized because the tracker and the translator are called off the test's
     * thread; assertions compare toList snapshots.
     */
    private val logged = java.util.Collections.synchronizedList(mutableListOf<UiEvent>())
    private val optionEnabled = java.util.Collections.synchronizedList(mutableListOf<Boolean>())

    /**
     * Only logEvent records anything; getPage always reports the translator page, and the other
     * setters ignore their input.
     */
    private val tracker = object : PageTracker {
        override fun getPage(): PageID = PageID.PAGE_ID_TRANSLATOR
        override fun setPage(page: PageID) {}
        override fun setTrackingContext(TrackingContext: AppTrackingContext) {}
        override fun setPageWithContext(
            pageWithContext: Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>>,
            startContext: PageID,
        ) {}
        override fun logEvent(event: UiEvent) { logged += event }
    }

    /**
     * Each setOptionEnabled call appends its first argument and returns Unit, and every other
     * method, including toString or equals, throws.
     */
    private val translator = Proxy.newProxyInstance(TranslatorStore::class.java.classLoader, arrayOf(TranslatorStore::class.java)) { _, method, args ->
        if (method.name == "setOptionEnabled") { optionEnabled += args[0] as Boolean; Unit } else throw UnsupportedOperationException(method.name)
    } as TranslatorStore

    private val store = TranslatorSuggestionsStore(translator, tracker)

    /**
     * The state is read only after all side effects have run, so each step sees the previous
     * step's effects launched.
     */
    private fun State.step(event: Event): State = with(store) {
        val next = reduce(event)
        runBlocking { next.sideEffects.forEach { it.perform() } }
        next.state
    }

    /** The translator is told on Dispatchers.IO, so wait for the calls to arrive. */
    private fun awaitOptions(expected: List<Boolean>) {
        // Polls for up to five seconds until at least as many calls as expected arrived, then
        // compares the whole list, so an extra or missing call still fails.
        val until = System.currentTimeMillis() + 5_000
        while (optionEnabled.size < expected.size && System.currentTimeMillis() < until) Thread.sleep(10)
        assertEquals(expected, optionEnabled.toList())
    }

    @Test
    fun iconAndCloseSwitchSuggestionMode() {
        // Input length 12 with suggestions supported turns the mode on by itself: the button is
        // ACTIVE and the translator receives true.
        var state = store.initialState().step(Event.TranslatorStateChange(inputLength = 12, supportsSuggestions = true))
        assertEquals(ItemStyle.ACTIVE, state.buttonState)
        awaitOptions(listOf(true))

        // Each icon click flips the mode, and each flip is sent to the translator as the new
        // Boolean.
        state = state.step(Event.IconClicked)
        assertEquals(ItemStyle.ENABLED, state.buttonState)
        awaitOptions(listOf(true, false))
        state = state.step(Event.IconClicked)
        assertEquals(ItemStyle.ACTIVE, state.buttonState)
        awaitOptions(listOf(true, false, true))
        state = state.step(Event.CloseClicked)
        assertEquals(ItemStyle.ENABLED, state.buttonState)
        awaitOptions(listOf(true, false, true, false))
        val until = System.currentTimeMillis() + 5_000 // the tracker, too, is told off the test's thread
        // Three events are expected for the two clicks and the close; the automatic activation
        // from the state change is not among them.
        while (logged.size < 3 && System.currentTimeMillis() < until) Thread.sleep(10)
        assertEquals(
            listOf(UiEvent.SuggestionEvent.Deactivated, UiEvent.SuggestionEvent.Activated, UiEvent.SuggestionEvent.Close),
            logged.toList(),
        )

        // With an empty input the button is DISABLED, and no further setOptionEnabled call is
        // expected.
        state = state.step(Event.TranslatorStateChange(inputLength = 0, supportsSuggestions = true))
        assertEquals(ItemStyle.DISABLED, state.buttonState)
        assertEquals(listOf(true, false, true, false), optionEnabled.toList())
    }

    @Test
    fun appliedAlternativeShowsHintUntilDismissed() {
        val reducer = TrackedSuggestionsReducer(translator, tracker)
        // Twelve alternatives are offered so that the shown list's limit can be checked.
        val alternatives = ItaTranslatorState.AlternativesState(
            isActive = true,
            selectedAlternativeType = AlternativeType2.WORD,
            availableAlternativeTypes = listOf(AlternativeType2.WORD, AlternativeType2.TEXT_UNIT),
            alternativeTargetRange = 0..4,
            alternatives = (1..12).map { Alternative("Haus$it", emptyList(), null) },
        )
        with(reducer) {
            val shown = SuggestionsReducer.State(alternatives, error = null, isLoading = false)
            // Of the 12 alternatives, getAlternativeTexts returns 10.
            assertEquals(10, shown.getAlternativeTexts()!!.size)

            // Selecting "Haus3" at index 2 yields an ApplyAlternative action carrying the selected
            // type WORD and the chosen text, but no hint yet.
            val selected = shown.reduce(SuggestionsReducer.Event.AlternativeSelected("Haus3", listIndex = 2)).state
            assertEquals(SuggestionsReducer.State.Action.ApplyAlternative(AlternativeType2.WORD, "Haus3"), selected.action)
            assertFalse(selected.getIsShowingAlternativeAppliedHint())

            // The hint appears only once AlternativeApplied arrives and lasts until
            // DismissAlternativeAppliedHint.
            val applied = selected.reduce(SuggestionsReducer.Event.AlternativeApplied).state
            assertTrue(applied.getIsShowingAlternativeAppliedHint())
            assertFalse(applied.reduce(SuggestionsReducer.Event.DismissAlternativeAppliedHint).state.getIsShowingAlternativeAppliedHint())
        }
    }
}
