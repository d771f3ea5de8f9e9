/*
 * Drives the onboarding component system through one coach-mark run. Each event is sent with
 * sendAndMap, whose lambda decides which state is returned. The run starts with one step and then
 * receives that step's anchor bounds. It then ignores bounds reported for a step outside the run,
 * and finally returns to Idle on dismiss. Step implements OnboardingScreen with fixed values,
 * since the reducer does not render its composables here.
 */
package com.norlazo.mobiletranslator.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.dp
import app.onboarding.OnboardingModule
import app.onboarding2.OnboardingEvent
import app.onboarding2.OnboardingState
import com.norlazo.mobiletranslator.onboarding.ui.OnEvent
import com.norlazo.mobiletranslator.onboarding.ui.OnboardingScreen
import com.norlazo.mobiletranslator.onboarding.ui.PopupStyle
import highlight.HorizontalConstraints
import highlight.OnboardingHighlight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** OB1: a coach-mark run starts, learns where its anchor is, ignores other steps' anchors and ends on dismiss. */
class OnboardingFlowTest {
    /**
     * As a data class, Step compares by name, so the map at 500 uses that value as its key and the
     * two steps are unequal.
     */
    private data class Step(val name: String) : OnboardingScreen {
        override val skippable = false

        /**
         * The highlight just wraps the anchor bounds it is given.
         */
        @Composable
        override fun calculateHighlight(anchorBounds: Rect) = OnboardingHighlight(anchorBounds)

        override val popupStyle: PopupStyle
            @Composable get() = PopupStyle.default()

        override val horizontalConstraints: HorizontalConstraints
            @Composable get() = HorizontalConstraints.Fixed(320.dp, 16.dp)

        @Composable
        override fun OnboardingPopupContent(modifier: Modifier, onEvent: OnEvent) = Unit
    }

    @Test
    fun coachMarkRunsUntilDismissed() = runBlocking {
        // Dispatchers.Default runs the system off the test thread, so runBlocking can wait for its
        // replies.
        val system = OnboardingModule.provideOnboardingComponentSystem(Dispatchers.Default)
        val selectSource = Step("select source language")
        val elsewhere = Step("not in this run")
        // The anchor spans 100 by 40 pixels, from (10, 20) to (110, 60).
        val anchor = Rect(10f, 20f, 110f, 60f)

        // The whole exchange must finish within 5 seconds, or the test fails instead of hanging.
        withTimeout(5_000) {
            // The lambda accepts only an Active state, so earlier states emitted during the start
            // are skipped.
            val started = system.scope.sendAndMap(OnboardingEvent.StartOnboarding(listOf(selectSource))) { it is OnboardingState.Active }
            assertEquals(selectSource, (started as OnboardingState.Active).activeStep)
            // No anchor bounds exist until the step's anchor reports its place.
            assertNull(started.activeAnchorBounds)

            // A lambda that always returns true takes the next state after the event.
            val placed = system.scope.sendAndMap(OnboardingEvent.SetAnchorBounds(selectSource, anchor)) { true } as OnboardingState.Active
            assertEquals(anchor, placed.activeAnchorBounds)

            // Bounds for a step outside the run leave the map holding only selectSource's anchor.
            val ignored = system.scope.sendAndMap(OnboardingEvent.SetAnchorBounds(elsewhere, Rect.Zero)) { true } as OnboardingState.Active
            assertEquals(mapOf(selectSource to anchor), ignored.onboardingAnchorBounds)

            // Dismiss ends the run and returns the system to Idle.
            val dismissed = system.scope.sendAndMap(OnboardingEvent.Dismiss) { true }
            assertEquals(OnboardingState.Idle, dismissed)
        }
    }
}
