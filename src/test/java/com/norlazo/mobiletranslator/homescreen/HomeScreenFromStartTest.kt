package com.norlazo.mobiletranslator.homescreen

import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.tag
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

// The home screen's header jobs (JOBS.md 3.1), from the program's start. One class per start: a second start in the
// same process meets the first one's components.

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HomeScreenHS2FromStartTest {
    @Test
    fun headerButtonPushesItsScreenAndBackReturnsHome() = Screen().use { screen ->
        screen.start()
        screen.tab("TRANSLATE")
        screen.click("Translator_SavedTranslationsButton")
        screen.waitForText("Saved translations")
        screen.click("TopNavigation_BackButton")
        screen.waitUntil("the home screen laid out again") { screen.nodes().any { it.tag == "Translator_SourceTextField" && it.boundsInRoot.height > 0 } }
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HomeScreenHS4FromStartTest {
    @Test
    fun theHeaderHidesOnceTheTabHasContent() = Screen().use { screen ->
        screen.start()
        screen.tab("TRANSLATE")
        assertTrue(screen.nodes().any { it.tag == "AccountStatus_AccountInfo" && it.boundsInRoot.height > 0 })
        screen.type("Translator_SourceTextField", "hello")
        screen.waitUntil("the header hidden") { screen.nodes().none { it.tag == "AccountStatus_AccountInfo" && it.boundsInRoot.height > 0 } }
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HomeScreenHS3FromStartTest {
    /** The signed-out user gets the free tier's features from the account stand-in: the Translate tab says so. */
    @Test
    fun theFreeServiceNoticeShowsOnTheTranslateTab() = Screen().use { screen ->
        screen.start()
        screen.tab("TRANSLATE")
        screen.waitForText("You are using the free translator.")
    }
}
