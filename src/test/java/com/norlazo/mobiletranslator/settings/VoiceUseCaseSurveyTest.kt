/*
 * Drives a SurveyStoreImpl through a feedback store and checks that its availability follows both
 * the core session count and the requested language. Session counts live in the core settings
 * store, which the survey reads through SurveySettingsRepository. Shown dialogs are recorded in a
 * separate settings store under the "MOB-1155" key given to the store. The steps depend on the
 * state each earlier step left, so their order matters.
 */
package com.norlazo.mobiletranslator.settings

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import appsettings.SettingsProvider
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.mobiletranslator.core.provider.CoreSettingsProvider
import com.norlazo.mobiletranslator.settings.experiment.SurveySettingsRepository
import com.norlazo.mobiletranslator.settings.model.SurveyAvailability
import com.norlazo.mobiletranslator.settings.system.SurveyStore.SurveyEvent
import com.norlazo.mobiletranslator.settings.system.SurveyStoreImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** ST10: the voice use-case survey is offered from the second session on and only in English or Japanese; answering it records the dialog as shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceUseCaseSurveyTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(Dispatchers.Default)

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun theSurveyFollowsSessionsAndLanguageAndIsRecordedOnceShown() = runBlocking {
        val core = CoreSettingsProvider(context, Dispatchers.IO)
        // A session count of 1 is the case in which the test expects no offer.
        core.updateData { it.copy(session_count = 1) }
        val settings = SettingsProvider(context, Dispatchers.IO)
        val survey = SurveyStoreImpl(SurveySettingsRepository(core), settings, "MOB-1155")
        val store = DefaultFeedbackStore(scope, survey)

        store.scope.send(SurveyEvent.UpdateSurveyStateForLanguage("en"))
        // A fixed pause is used here because the state is expected to stay as it was, so there is
        // no change to wait for.
        delay(500)
        assertEquals(SurveyAvailability.Unknown, store.state.value.surveyAvailability)

        // No event is sent after this change, so the store has to notice the new count on its own
        // while "en" is still the language.
        core.updateData { it.copy(session_count = 2) }
        val offered = withTimeout(5_000) { store.state.first { it.surveyAvailability is SurveyAvailability.Available } }
        assertEquals(SurveyAvailability.Available("https://links.example/androidsurveyvoiceusecase"), offered.surveyAvailability)

        // "de" turns the survey Unavailable even though the session count is now 2.
        store.scope.send(SurveyEvent.UpdateSurveyStateForLanguage("de"))
        withTimeout(5_000) { store.state.first { it.surveyAvailability == SurveyAvailability.Unavailable } }

        store.scope.send(SurveyEvent.SaveSurveyDialogWasShown)
        // The settings file is polled every 10 ms until the key holds 1, with a 5-second limit.
        withTimeout(5_000) { while (settings.readFirst().survey_dialog_shown["MOB-1155"] != 1) delay(10) }
        assertTrue(store.state.value.wasSurveyDialogShown)
        // The key must also appear in the survey's in-memory settings, not only in the file.
        assertTrue("MOB-1155" in survey.settingsState.settings.survey_dialog_shown)
    }
}
