/*
 * Walks RatingDialogState through the rating flow, using real settings stores. effects() lists the
 * SessionEvent requests the state wants run, the handler turns each request into a flow whose
 * first value is a RatingEvent, and reduce folds every event into a new state. With 9 stored
 * sessions the prompt stays off; with 10 it turns on. Rating fires a navigation action whose
 * result, fed back, marks the review done, and the SetReviewShown effect then writes
 * play_store_review_shown.
 */
package com.norlazo.mobiletranslator.export

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.norlazo.mobiletranslator.common.provider.UserSettingsProvider
import com.norlazo.mobiletranslator.core.provider.CoreSettingsProvider
import com.norlazo.mobiletranslator.export.system.ExportRequestHandler
import com.norlazo.mobiletranslator.export.system.RatingDialogState
import com.norlazo.mobiletranslator.export.system.RatingEvent
import com.norlazo.mobiletranslator.export.system.ReviewRequest
import com.norlazo.mobiletranslator.export.system.SessionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.NavigationAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** E4: from the tenth session on a copy asks for a rating; rating opens the store and marks the review shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingPromptTest {
    /**
     * A getter, so every use reads the current application context.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    fun tenthSessionAsksForRatingAndRatingMarksTheReviewShown() = runBlocking {
        val userSettings = UserSettingsProvider(context, Dispatchers.IO)
        val coreSettings = CoreSettingsProvider(context, Dispatchers.IO)
        // 9 is one below the count that triggers the prompt.
        coreSettings.updateData { it.copy(session_count = 9) }
        val effects = ExportRequestHandler(userSettings, coreSettings)
        // Runs one request through the handler, takes the first emission, casts it to RatingEvent
        // (ClassCastException otherwise) and reduces it into this state.
        suspend fun RatingDialogState.handle(request: SessionEvent) =
            reduce(effects.handle(request).recoveredFlow().first() as RatingEvent)

        var state = RatingDialogState()
        assertTrue(SessionEvent.ObserveSessionCount.INSTANCE in state.effects())
        // The stored count is observed first and then SessionStarted is applied; with 9 sessions
        // askForRating stays false.
        state = state.handle(SessionEvent.ObserveSessionCount.INSTANCE).reduce(RatingEvent.SessionStarted)
        assertFalse(state.askForRating)

        coreSettings.updateData { it.copy(session_count = 10) }
        // The same two steps with 10 stored sessions now set askForRating.
        state = state.handle(SessionEvent.ObserveSessionCount.INSTANCE).reduce(RatingEvent.SessionStarted)
        assertTrue(state.askForRating)

        state = state.reduce(RatingEvent.RateNow)
        assertEquals(NavigationAction(RatingEvent.OpenPlayStoreReview), state.navigationAction)
        // The navigation action's result is fed back, as if the store page had returned.
        state = state.reduce(state.navigationAction!!.result as RatingEvent)
        assertEquals(ReviewRequest.SetPlayStoreReviewDone, state.action)
        assertFalse(state.askForRating)

        assertTrue(SessionEvent.SetReviewShown.INSTANCE in state.effects())
        // Running the effect writes the flag to the user settings, and the reduced event clears
        // the pending action.
        state = state.handle(SessionEvent.SetReviewShown.INSTANCE)
        assertTrue(userSettings.readFirst().play_store_review_shown)
        assertEquals(null, state.action)
    }
}
