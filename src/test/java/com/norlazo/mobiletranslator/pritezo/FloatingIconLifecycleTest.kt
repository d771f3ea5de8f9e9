/*
 * Drives the icon service's lifecycle reducer by hand rather than through a running service:
 * State.reduce is fed events taken from the effects' overlay-setting observation and an app-opened
 * change, and each resulting lifecycleState is checked. The effects get the stored setting from
 * the settings provider and a LifecycleStateHolder built over a bare LifecycleOwner, so no
 * activity or service is involved. Saving an invisible overlay and observing again must drop the
 * icon back to CREATED, and the saved position must be readable from the store.
 */
package com.norlazo.mobiletranslator.pritezo

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import com.norlazo.mobiletranslator.pritezo.usecase.SaveOverlayUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pritezo.IconServiceLifecycleSystem.Effects
import pritezo.IconServiceLifecycleSystem.OverlayEvent
import pritezo.IconServiceLifecycleSystem.OverlayRequest
import pritezo.IconServiceLifecycleSystem.State
import settings.Overlay

/** OV2/OV4: the icon is shown (RESUMED) only while it is set visible and the app is not open; hiding it is saved and observed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FloatingIconLifecycleTest {
    @Test
    fun iconShowsOnlyOutsideTheAppWhileVisible() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val settings = PriteZoSettingsProvider(context, Dispatchers.IO)
        val owner = object : LifecycleOwner {
            // createUnsafe gives a registry that skips LifecycleRegistry's main-thread checks.
            override val lifecycle: Lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        val effects = Effects(settings, LifecycleStateHolder(Dispatchers.IO, owner.lifecycle))

        var state = State()
        // Only the first emission of a fresh observation is taken, so state reflects the setting
        // as stored at this moment; the cast throws if that first item is not an OverlayEvent.
        state = state.reduce(effects.handle(OverlayRequest.ObserveOverlaySetting).recoveredFlow().first() as OverlayEvent)
        assertEquals(Lifecycle.State.CREATED, state.lifecycleState)
        // Reporting the app as not open is what moves the state from CREATED to RESUMED, the icon
        // shown.
        state = state.reduce(OverlayEvent.AppOpenedChanged(false))
        assertEquals(Lifecycle.State.RESUMED, state.lifecycleState)

        // The position 0.4 is saved along with INVISIBLE so the last assertion can check that the
        // save persisted more than the visibility.
        SaveOverlayUseCase(context, settings).save(Overlay(visibility = Overlay.Visibility.INVISIBLE, side = Overlay.Side.LEFT, position_percent = 0.4f))
        // A new observation is started so first() reads the setting just saved, not the one seen
        // earlier.
        state = state.reduce(effects.handle(OverlayRequest.ObserveOverlaySetting).recoveredFlow().first() as OverlayEvent)
        assertEquals(Lifecycle.State.CREATED, state.lifecycleState)
        assertEquals(0.4f, settings.readFirst().overlay!!.position_percent)
    }
}
