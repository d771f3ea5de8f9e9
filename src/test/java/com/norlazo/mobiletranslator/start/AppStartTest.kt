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
        val shown = screen.texts()
        for (tab in listOf("Translate", "Write", "Conversation")) assertTrue("tab $tab in $shown", tab in shown)
        // The header with the tabs and the tab's content both take room on the screen (neither is squeezed to nothing).
        assertTrue(screen.nodeWithText("Write").boundsInRoot.height > 0)
        assertTrue(screen.nodes().any { it.tag?.contains("LanguageButton") == true && it.boundsInRoot.height > 0 })
        assertEquals(Lifecycle.State.RESUMED, screen.controller.get().lifecycle.currentState)
    }

    @Test
    fun theChosenTabIsKeptAcrossARestart() = Screen().use { screen ->
        screen.start()
        screen.tab("TRANSLATE")
        assertFalse("Write_LanguageButton" in screen.tags())
        screen.tab("WRITE")
        screen.waitFor("Write_LanguageButton")
        screen.controller.pause().stop().destroy()
        screen.restart()
        screen.waitFor("Write_LanguageButton")
    }

}
