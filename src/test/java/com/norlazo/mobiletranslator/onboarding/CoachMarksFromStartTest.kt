package com.norlazo.mobiletranslator.onboarding

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.speech.RecognitionService
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.test.core.app.ApplicationProvider
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.filesDir
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowSettings
import settings.TranslationResultState
import settings.TranslationResultState.ResultStatus

// The coach-mark popup (OB1) and the translate-anywhere success dialog (OB3) from the program's start; one class per
// job, as each needs its own start.

private fun roots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Lays out every window as a device's next frame does. Screen lays out only what has a measure or layout pending,
 * and the anchor of a coach mark reports its place (onGloballyPositioned) after a layout pass with nothing pending.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun layOut() = WindowManagerGlobal.getInstance().let { windows ->
    windows.viewRootNames.mapNotNull { windows.getRootView(it) }.flatMap(::roots).forEach { it.measureAndLayoutForTest() }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SelectSourceLanguageCoachMarkFromStartTest {
    /**
     * OB1: with "Detect language" as the source, the microphone points at the source language selector with a
     * coach mark; closed, it stays closed (the program keeps no flag across starts: the next tap shows it again).
     */
    @Test
    fun theMicrophoneWithoutASourceLanguageShowsTheCoachMark() = Screen().use { s ->
        s.standIns.pointApp(filesDir())
        // A device with a speech recognition service (the app, created here, has read the stand-ins' settings).
        val recognizer = ComponentName("com.example.speech", "com.example.speech.Recognizer")
        val packages = shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
        packages.addServiceIfNotPresent(recognizer)
        packages.addIntentFilterForService(recognizer, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        s.restart()
        s.settle()
        s.tab("TRANSLATE")
        s.waitFor("Translator_LanguageTitle_AUTODETECT")
        s.settle()
        s.clickText("Microphone")
        s.waitUntil("the coach mark") { layOut(); s.texts().any { "Choose a language" in it } }
        s.click("Popup_CloseButton")
        s.idle(1000)
        layOut()
        s.idle(500)
        assertFalse(s.texts().any { "Choose a language" in it })
        s.clickText("Microphone")
        s.waitUntil("the coach mark again") { layOut(); s.texts().any { "Choose a language" in it } }
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TranslateAnywhereSuccessFromStartTest {
    /**
     * OB3: the first switch-on of translate anywhere (announcement pending, the stored default) returns to the
     * translator with the success dialog; its OK stores the onboarding as done, so it does not show again.
     */
    @Test
    fun theFirstSwitchOnShowsTheSuccessDialogOnce() = Screen().use { s ->
        s.start()
        s.tab("TRANSLATE")
        s.click("AccountStatus_AccountInfo")
        s.click("Settings_PriteZoButton")
        s.waitFor("Settings_PriteZoSwitch")
        // The user allows notifications and drawing over other apps.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowSettings.setCanDrawOverlays(true)
        s.click("Settings_PriteZoSwitch")
        s.waitFor("AlertType_PriteZoEnabled")
        s.waitFor("Translator_SourceTextField")
        s.waitForText("The floating icon is now on.")
        s.click("AlertDialog_ConfirmButton")
        s.waitUntil("the dialog closed") { "AlertType_PriteZoEnabled" !in s.tags() }
        val stored = File(filesDir(), "datastore/prite_zo_settings.pb")
        s.waitUntil("the onboarding stored as done") { TranslationResultState.ADAPTER.decode(stored.readBytes()).onboardingState == ResultStatus.DONE }
        assertEquals(TranslationResultState.Enabled.ENABLED_YES, TranslationResultState.ADAPTER.decode(stored.readBytes()).enabled)
    }
}
