package com.norlazo.mobiletranslator.settings

import com.norlazo.mobiletranslator.start.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * ST1 driven from the program's start: the settings open from the account button of the home screen header and show
 * the plans of a signed-out user and the app's version. (The other settings jobs: SettingsScreensFromStartTest.)
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SettingsFromStartTest {
    @Test
    fun theSettingsOpenFromTheHeaderWithThePlansAndTheVersion() = Screen().use { s ->
        s.start()
        s.tab("TRANSLATE")
        s.click("AccountStatus_AccountInfo")
        s.waitFor("Settings_VoiceSpeedButton")
        s.waitFor("ProductPlan_TranslatorPlan_Free")
        s.waitForText("Version 24.14.1")
    }
}
