// Mini translator menu (SystemFeature): the turn-off entry follows the stored floating icon settings; turning off pushes the settings screen.
package com.norlazo.mobiletranslator.translator

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import com.norlazo.mobiletranslator.translator.system.SystemFeature
import com.norlazo.mobiletranslator.translator.system.SystemFeature.SystemFeatureEvent
import com.norlazo.mobiletranslator.translator.system.SystemFeatureImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.Overlay
import settings.TranslationResultState
import java.lang.reflect.Proxy

/**
 * Robolectric runs with a plain Application, so the context is a bare one and the test builds each
 * of the feature's collaborators itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MiniTranslatorMenuTest {
    @Test
    fun turnOffEntryFollowsOverlaySettings() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val settings = PriteZoSettingsProvider(context, Dispatchers.IO)
        // This dynamic proxy makes every TranslatorStore call throw with the called method's name,
        // so the test fails at once if the overlay path touches the translator.
        val unusedTranslator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TranslatorStore::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as TranslatorStore
        val feature = SystemFeatureImpl(unusedTranslator, settings, Channel())

        // Applies one settings emission to the state. single() fails unless the state has exactly
        // one subscription, first() takes one event from its flow, and the cast fails on any other
        // event type. The test relies on that first event already reflecting the settings written
        // just before the call.
        suspend fun observed(state: SystemFeature.State): SystemFeature.State = with(feature) {
            val event = state.subscriptions().single().run { subscribe() }.recoveredFlow().first() as SystemFeatureEvent
            state.reduce(event).state
        }

        // Nothing has been written to the settings yet, so the initial state must not show the
        // overlay.
        var state = with(feature) { initialState() }
        assertFalse(state.isPriteZoOverlayVisible)
        // The test writes both the enabled flag and a visible overlay, and expects the flag only
        // once this write is observed.
        settings.updateData { it.copy(enabled = TranslationResultState.Enabled.ENABLED_YES, overlay = Overlay(visibility = Overlay.Visibility.VISIBLE)) }
        state = observed(state)
        assertTrue(state.isPriteZoOverlayVisible)

        // Reducing the turn-off event must leave the state equal and yield exactly one side
        // effect. The settings write below, not this reduce, is what clears the flag in the
        // observed state.
        val turnOff = with(feature) { state.reduce(SystemFeatureEvent.TurnOffPriteZoOverlay) }
        assertEquals(state, turnOff.state)
        assertEquals(1, turnOff.sideEffects.size)

        settings.updateData { it.copy(overlay = Overlay(visibility = Overlay.Visibility.INVISIBLE)) }
        assertFalse(observed(state).isPriteZoOverlayVisible)
    }
}
