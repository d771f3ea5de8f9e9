package com.norlazo.mobiletranslator.start

import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The program's start: App.onCreate, then MainActivity through the splash to the home screen, with the stand-ins up. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON) // App.onCreate reads the server settings: they are written before it runs
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStartTest {
    @Test
    fun startsOnTheHomeScreenWithItsThreeTabs() = Screen().use { screen ->
        screen.start()
        val shown = screen.tags()
        for (tab in listOf("TRANSLATE", "WRITE", "CONVERSATION")) assertTrue("tab $tab in $shown", "Home_Tab_$tab" in shown)
        assertEquals(Lifecycle.State.RESUMED, screen.controller.get().lifecycle.currentState)
    }

    @Test
    fun theChosenTabIsKeptAcrossARestart() = Screen().use { screen ->
        screen.start()
        assertFalse("Write_LanguageButton" in screen.tags()) // the Write tab is not the one first shown
        screen.click("Home_Tab_WRITE")
        screen.waitFor("Write_LanguageButton")
        screen.controller.pause().stop().destroy()
        screen.restart()
        screen.waitFor("Write_LanguageButton")
    }
}
