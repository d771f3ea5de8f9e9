/*
 * Exercises the enable and disable use cases against a real settings store and an OverlayManager
 * that only records which of its two methods were called. Enabling is checked three ways: the
 * stored flags, the onboarding reducer's reading of them, and a "start" call; disabling must then
 * clear only the enabled flag and add "stop". Both use cases share the one calls list, so its
 * order shows start came before stop.
 */
package com.norlazo.mobiletranslator.pritezo

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import com.norlazo.mobiletranslator.pritezo.usecase.DisablePriteZoUseCase
import com.norlazo.mobiletranslator.pritezo.usecase.EnablePriteZoUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pritezo.OnboardingStore
import pritezo.OnboardingStoreImpl
import pritezo.observeOnboardingState
import settings.TranslationResultState
import settings.TranslationResultState.Enabled
import settings.TranslationResultState.ResultStatus

/** OV1: enabling stores the setting, turns the first activation into its success step (shown by the onboarding) and starts the icon; disabling keeps the step and stops it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslateAnywhereSettingsTest {
    /**
     * One string per call, in call order; nothing is shown or stopped on screen.
     */
    private val calls = mutableListOf<String>()
    private val overlayManager = object : OverlayManager {
        override fun startIfEnabled() { calls += "start" }
        override fun stop() { calls += "stop" }
    }

    @Test
    fun enableThenDisable() = runBlocking {
        val settings = PriteZoSettingsProvider(ApplicationProvider.getApplicationContext<Context>(), Dispatchers.IO)
        // Onboarding waiting for the first activation is the precondition for the success step;
        // from this state enable is expected to report showSuccess as true.
        settings.updateData { it.copy(onboardingState = ResultStatus.WAITING_FOR_FIRST_FEATURE_ACTIVATION) }

        // The lambda turns the showSuccess flag into the flow's result, so "done true" reads back
        // the use case's choice to show the success step.
        val done = EnablePriteZoUseCase(settings, overlayManager).enable { showSuccess -> "done $showSuccess" }
            .recoveredFlow().first()

        assertEquals("done true", done)
        assertEquals(Enabled.ENABLED_YES, settings.readFirst().enabled)
        assertEquals(ResultStatus.SHOW_FEATURE_ACTIVATION_SUCCESS, settings.readFirst().onboardingState)
        // with makes the store the receiver for observeOnboardingState and initialState; the first
        // observed event, reduced from the initial state, must mark the activation success.
        with(OnboardingStoreImpl(settings)) {
            val observed = settings.observeOnboardingState().recoveredFlow().first() as OnboardingStore.OnboardingEvent
            assertTrue(initialState().reduce(observed).state.isFeatureActivationSuccess)
        }

        // first() only waits for disabling to finish; its "disabled" result is not checked.
        DisablePriteZoUseCase(settings, overlayManager).disable("disabled").recoveredFlow().first()

        val stored: TranslationResultState = settings.readFirst()
        assertEquals(Enabled.ENABLED_NO, stored.enabled)
        // Disabling leaves the onboarding step exactly as enabling set it.
        assertEquals(ResultStatus.SHOW_FEATURE_ACTIVATION_SUCCESS, stored.onboardingState)
        // Exactly one start then one stop: enabling never called stop and disabling never called
        // start.
        assertEquals(listOf("start", "stop"), calls)
    }
}
