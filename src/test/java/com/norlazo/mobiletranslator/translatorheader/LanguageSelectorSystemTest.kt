/*
 * Tests a LanguageSelectorSystem driven through a DefaultFeedbackStore, using in-memory fakes for
 * its header service, tracker and side effects. Each test sends events into the store's scope. It
 * then waits, with five-second timeouts, on the store's state, on the fakes' flows and on the
 * selector's events channel. The store runs on one Dispatchers.Default scope, which is cancelled
 * after each test.
 */
package com.norlazo.mobiletranslator.translatorheader

import analytics.mapper.UiEvent
import androidx.compose.ui.text.input.TextFieldValue
import app.language.select.LanguageGroup
import app.translate.model.LanguageInfo
import app.translate.model.SourceLanguage
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.flowfeedback.model.SideEffect
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic
import com.norlazo.mobiletranslator.dap.proto.android.AppTrackingContext
import com.norlazo.mobiletranslator.dap.proto.android.EventID
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.translatorheader.service.TranslatorHeaderService
import com.norlazo.mobiletranslator.translatorheader.system.LanguageSelectorSystem
import com.norlazo.mobiletranslator.translatorheader.system.LanguageSelectorSystem.Event
import com.norlazo.mobiletranslator.translatorheader.system.LanguageSelectorSystem.State.Action
import com.norlazo.mobiletranslator.uicomponents.model.GoBack
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.squareup.wire.OneOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** T2: picking a language in the selector persists it through the header service and closes the sheet. */
class LanguageSelectorSystemTest {
    /**
     * submitAction writes into selected, which is also headerEvents, so every submitted language
     * comes back as a header event. The returned "saved <locale>" string is what the first test
     * expects the persisted side effect to receive.
     */
    private class InMemoryHeaderService : TranslatorHeaderService<LanguageInfo> {
        val selected = MutableStateFlow<LanguageInfo>(SourceLanguage.AUTODETECT)
        /**
         * A single success with no groups, so the sheet gets an empty language list.
         */
        override val headerState: Flow<Result<List<LanguageGroup>, ApiError>> = flowOf(Result.Success(emptyList()))
        override val headerEvents: Flow<LanguageInfo> = selected

        override suspend fun submitAction(language: LanguageInfo): Any? {
            selected.value = language
            return "saved ${language.locale}"
        }
    }

    /**
     * Only logEvent records anything; the page and context setters are ignored, and getPage always
     * reports the input-language page.
     */
    private class Tracker : PageTracker {
        val logged = mutableListOf<UiEvent>()
        override fun getPage(): PageID = PageID.PAGE_ID_SELECT_INPUT_LANGUAGE
        override fun setPage(page: PageID) {}
        override fun setTrackingContext(TrackingContext: AppTrackingContext) {}
        override fun setPageWithContext(
            pageWithContext: Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>>,
            startContext: PageID,
        ) {}
        override fun logEvent(event: UiEvent) { logged += event }
    }

    /**
     * The events channel is unlimited, so sending GoBack never suspends and the test can receive
     * it later. cancelSideEffect returns null, so there is no cancel effect.
     */
    private class Selector(override val service: InMemoryHeaderService, override val tracker: PageTracker) : LanguageSelectorSystem {
        override val events = Channel<SystemAction>(Channel.UNLIMITED)
        val persisted = MutableStateFlow<Any?>(null)
        override fun cancelSideEffect(): SideEffect? = null
        /**
         * Stores the tracking data, so a test can wait for persisted to become non-null.
         */
        override fun persistedSideEffect(trackingData: Any?): SideEffect = object : SideEffect {
            override suspend fun perform() { persisted.value = trackingData }
        }
    }

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Cancels the store's coroutines so they don't outlive the test.
     */
    @After
    fun tearDown() = scope.cancel()

    @Test
    fun aSelectedLanguageIsSavedThroughTheServiceAndTheSheetGoesBack() = runBlocking {
        val service = InMemoryHeaderService()
        val selector = Selector(service, Tracker())
        val store = DefaultFeedbackStore(scope, selector)
        // A change reported by the service shows in the sheet before anything is tapped.
        service.selected.value = SourceLanguage.DE
        // Waits for the service's DE to reach the state before sending the tap.
        withTimeout(5_000) { store.state.first { it.selectedLanguage == SourceLanguage.DE } }

        store.scope.send(Event.LanguageSelected(SourceLanguage.FR))

        // The checks follow the expected chain: the service is updated, then the side effect
        // persists its result, then GoBack is sent, and finally the state settles with Action.NONE
        // and FR selected.
        withTimeout(5_000) { service.selected.first { it == SourceLanguage.FR } }
        assertEquals("saved ${SourceLanguage.FR.locale}", withTimeout(5_000) { selector.persisted.first { it != null } })
        assertEquals(GoBack(), withTimeout(5_000) { selector.events.receive() })
        val state = withTimeout(5_000) { store.state.first { it.action == Action.NONE && it.selectedLanguage == SourceLanguage.FR } }
        assertEquals(SourceLanguage.FR, state.selectedLanguage)
    }

    @Test
    fun aFilterLongerThan5000CharactersIsCutAndBackIsTracked() = runBlocking {
        val tracker = Tracker()
        val selector = Selector(InMemoryHeaderService(), tracker)
        val store = DefaultFeedbackStore(scope, selector)

        // 6,000 characters are sent; the state is expected to keep the first 5,000.
        store.scope.send(Event.FilterChanged(TextFieldValue("a".repeat(6_000))))
        val state = withTimeout(5_000) { store.state.first { it.filter.text.isNotEmpty() } }
        assertEquals(5_000, state.filter.text.length)

        store.scope.send(Event.BackButtonPressed)
        assertEquals(GoBack(), withTimeout(5_000) { selector.events.receive() })
        // The tracker exposes no flow, so the test polls its list every 10 ms until something is
        // logged.
        withTimeout(5_000) { while (tracker.logged.isEmpty()) delay(10) }
        assertTrue(UiEvent.ScreenEvent.BackButtonPressed in tracker.logged)
    }
}
