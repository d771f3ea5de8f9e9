package com.norlazo.mobiletranslator.settings

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.speech.tts.TextToSpeech
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.filesDir
import com.norlazo.mobiletranslator.start.tag
import com.norlazo.mobiletranslator.start.texts
import cookie.CoreSettings
import experimentation3.ExperimentationSettings
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowTextToSpeech

// The settings screens' jobs (JOBS.md 3.10: ST2, ST4, ST7, ST9, ST10) from the program's start, each from the settings
// that the home screen's account button opens. One class per job: the program's components stay in process-wide
// holders, so each job needs its own start. ST5 (licences), ST8 (share) and the other links (terms, publisher, help
// centre) have no row on the settings screen; ST12's plans are shown by ST1; ST3 (consents) is
// userfeature/AccountJobsFromStartTest's A10.

/** Starts the program, chooses the Translate tab and opens the settings from the account button. */
private fun Screen.openSettings(): Screen {
    start()
    tab("TRANSLATE")
    click("AccountStatus_AccountInfo")
    waitFor("Settings_VoiceSpeedButton")
    return this
}

private fun Screen.back() {
    controller.get().onBackPressedDispatcher.onBackPressed()
    idle(200)
}

private fun Screen.toggle(tag: String) = node(tag).config.getOrNull(SemanticsProperties.ToggleableState)

/** Whether the row [tag] of the settings list shows [text]. */
private fun Screen.rowShows(tag: String, text: String) =
    generateSequence(listOfNotNull(nodes().firstOrNull { it.tag == tag })) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }.flatten().any { text in it.texts }

private fun nextOpenedUrl(): Uri? = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
    ?.takeIf { it.action == Intent.ACTION_VIEW }?.data

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class VoiceSpeedFromStartTest {
    /** ST2: a picked speed is stored, read out at once at that rate (the engine's rate in percent), and shown in the list. */
    @Test
    fun aPickedSpeedIsReadOutAtThatRate() = Screen().use { s ->
        s.openSettings().click("Settings_VoiceSpeedButton")
        s.click("Settings_VoiceSpeedItem_SLOWEST")
        // Robolectric's engine never reports its start by itself: the test starts it as the device would.
        val started = mutableSetOf<TextToSpeech>()
        s.waitUntil("the new speed read out") {
            ShadowTextToSpeech.getLastTextToSpeechInstance()?.takeIf { started.add(it) }?.let { shadowOf(it).onInitListener.onInit(TextToSpeech.SUCCESS) }
            ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSpokenText } == "Slowest"
        }
        val engineParams = TextToSpeech::class.java.getDeclaredField("mParams").apply { isAccessible = true }
        assertEquals(50, (engineParams.get(ShadowTextToSpeech.getLastTextToSpeechInstance()) as android.os.Bundle).getInt("rate"))
        s.back()
        s.waitUntil("the list showing the speed") { s.rowShows("Settings_VoiceSpeedButton", "Slowest speed") }
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HistoryConsentFromStartTest {
    /** ST4: the history switch turned off in its screen shows as off in the settings list. */
    @Test
    fun theHistoryTurnedOffShowsInTheList() = Screen().use { s ->
        s.openSettings().click("Settings_TranslationHistoryButton")
        s.waitFor("Settings_TranslationHistorySwitch")
        assertEquals(ToggleableState.On, s.toggle("Settings_TranslationHistorySwitch"))
        s.click("Settings_TranslationHistorySwitch")
        s.waitUntil("the switch off") { s.toggle("Settings_TranslationHistorySwitch") == ToggleableState.Off }
        s.back()
        s.waitUntil("the list showing history off") { s.rowShows("Settings_TranslationHistoryButton", "Off") }
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExternalLinkFromStartTest {
    /** ST7: the privacy policy opens in the browser. */
    @Test
    fun thePrivacyPolicyOpensInTheBrowser() = Screen().use { s ->
        s.openSettings().click("Settings_PrivacyPolicyButton")
        s.waitUntil("the browser intent") { nextOpenedUrl()?.toString() == "https://links.example/privacy" }
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TranslateAnywhereItemFromStartTest {
    /** ST9: the translate-anywhere row (off) opens its settings screen; closing it returns to the settings. */
    @Test
    fun theTranslateAnywhereRowOpensItsScreen() = Screen().use { s ->
        s.openSettings()
        assertEquals(true, s.rowShows("Settings_PriteZoButton", "Off"))
        s.click("Settings_PriteZoButton")
        s.waitFor("Settings_PriteZoSwitch")
        s.waitForText("Show floating icon")
        s.back()
        s.waitFor("Settings_VoiceSpeedButton")
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class VoiceSurveyFromStartTest {
    /**
     * ST10: in the survey's experiment variant (the debug menu's override) and from the second session on, the
     * survey dialog shows at the start; taking it opens the survey and the dialog does not come back.
     */
    @Test
    fun theSurveyOpensFromItsDialog() = Screen().use { s ->
        s.standIns.pointApp(filesDir())
        val experiments = File(filesDir(), "datastore/experiments.pb")
        val settings = ExperimentationSettings.ADAPTER.decode(experiments.readBytes())
        experiments.writeBytes(ExperimentationSettings.ADAPTER.encode(settings.copy(experiments_overrides = mapOf("MOB-1155" to 2))))
        File(filesDir(), "datastore/core_settings.pb").writeBytes(CoreSettings.ADAPTER.encode(CoreSettings(session_count = 1)))
        s.restart()
        s.waitFor("AlertType_Survey")
        s.clickText("Take survey")
        s.waitUntil("the survey in the browser") { nextOpenedUrl()?.toString() == "https://links.example/androidsurveyvoiceusecase" }
        s.idle(1000)
        assertEquals(false, "AlertType_Survey" in s.tags())
    }
}
