/*
 * Runs the settings item's state machine inside a DefaultFeedbackStore and drives it from two
 * sides: writes to the stored setting must show up in isPriteZoEnabled, and an OpenSettings event
 * must produce a navigation action that a Done event clears again. Each step waits for the first
 * matching state on store.state under a five-second timeout, so a state that never arrives fails
 * by timeout instead of hanging. The steps run in order: enabled first, then open and close the
 * settings screen, and only then disabled, so each wait starts from the state the previous one
 * left.
 */
package com.norlazo.mobiletranslator.pritezo

import analytics.mapper.UiEvent
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.flowfeedback.StateMachine
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import com.norlazo.mobiletranslator.pritezo.ui.PriteZoSettingsScreen
import com.norlazo.mobiletranslator.uicomponents.model.PushLegacyEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pritezo.ObservePriteZoEffects
import pritezo.PriteZoState2
import pritezo.PriteZoStateEvent
import settings.TranslationResultState.Enabled

/** ST9: the settings item follows the stored translate-anywhere setting, and tapping it opens the translate-anywhere settings once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslateAnywhereSettingsItemTest {
    /**
     * Dispatchers.Default runs the store's work apart from the runBlocking thread; tearDown
     * cancels the scope so the store's collectors do not outlive the test.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun theItemFollowsTheSettingAndOpensTheSettingsScreen(): Unit = runBlocking {
        val settings = PriteZoSettingsProvider(ApplicationProvider.getApplicationContext<Context>(), Dispatchers.IO)
        val store = DefaultFeedbackStore(scope, StateMachine(PriteZoState2(), ObservePriteZoEffects(settings)))

        settings.updateData { it.copy(enabled = Enabled.ENABLED_YES) }
        // Waiting for a matching state instead of asserting once lets the store's observation of
        // the stored setting catch up with the write.
        withTimeout(5_000) { store.state.first { (it as PriteZoState2).isPriteZoEnabled } }

        store.scope.send(PriteZoStateEvent.OpenSettings)
        // The navigation action carries both the screen to push and the event to send back once
        // that screen is done.
        val opened = withTimeout(5_000) { store.state.first { (it as PriteZoState2).navigationAction != null } } as PriteZoState2
        assertTrue((opened.navigationAction as PushLegacyEvent<*>).screen is PriteZoSettingsScreen)
        assertEquals(PriteZoStateEvent.Done, (opened.navigationAction as PushLegacyEvent<*>).doneEvent)
        assertEquals(UiEvent.SettingsEvent.PriteZo, opened.trackingEvent)

        // Sending the same Done event the action carries, as the navigation would, is what clears
        // navigationAction.
        store.scope.send(PriteZoStateEvent.Done)
        val done = withTimeout(5_000) { store.state.first { (it as PriteZoState2).navigationAction == null } } as PriteZoState2
        assertNull(done.navigationAction)

        // Turning the setting back off shows the flag follows the stored value in both directions,
        // not only its first emission.
        settings.updateData { it.copy(enabled = Enabled.ENABLED_NO) }
        withTimeout(5_000) { store.state.first { !(it as PriteZoState2).isPriteZoEnabled } }
    }
}
