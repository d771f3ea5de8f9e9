package com.norlazo.mobiletranslator.write

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.style.TextDecoration
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.StandIns
import com.norlazo.mobiletranslator.start.shows
import com.norlazo.mobiletranslator.start.texts
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The Write tab's jobs from the program's start, against the translation stand-in's write endpoint. The program's
 * components outlive a test in its process (ComponentHolder; a later MainActivity's clicks reached the first one's
 * systems), so each test but the first gets a Robolectric sandbox of its own (a distinct instrumentation
 * configuration) and starts the program afresh.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class WriteFromStartTest {
    /**
     * The program's settings stores live on across the tests of a process and keep the servers' addresses they first
     * read, so the tests share one set of stand-ins (left to the process's end).
     */
    private companion object {
        val standIns by lazy { StandIns() }
    }

    /** Runs [test] on the screen of a program started with the shared stand-ins, closing the activity afterwards. */
    private fun onScreen(test: (Screen) -> Unit) {
        val screen = Screen(standIns)
        try {
            test(screen)
        } finally {
            runCatching { screen.controller.pause().stop().destroy() } // nothing to close when the start failed
        }
    }

    /** Starts the program and opens an empty Write tab. */
    private fun Screen.openWrite(): Screen {
        start()
        tab("WRITE")
        waitFor("Write_LanguageButton")
        for (tag in listOf("AlertDialog_ConfirmButton", "Write_DeleteImprovedTextButton", "Translator_DeleteSourceTextFieldButton")) {
            if (tag in tags()) click(tag)
        }
        waitForText("Enter text to improve")
        return this
    }

    /** Types [text] into the Write input and asks for the improvement. */
    private fun Screen.improve(text: String) {
        type("Translator_SourceTextField", text)
        click("Write_ImproveTextButton")
    }

    private fun Screen.clickExactText(text: String) = click(nodes().firstOrNull { text in it.texts } ?: throw AssertionError("no '$text' in\n${dump()}"))

    @Test
    fun w1ImprovesTheTextWithItsChangesHighlighted() = onScreen { s ->
        s.openWrite().improve("i  think think this is good. it is fine")
        s.waitForText("I think this is good. It is fine")
        val improved = s.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText) }.first { it.text == "I think this is good. It is fine" }
        assertTrue("changes underlined: ${improved.spanStyles}", improved.spanStyles.any { it.item.textDecoration == TextDecoration.Underline })
    }

    @Test
    @Config(instrumentedPackages = ["com.norlazo.mobiletranslator.write.fresh.w2"]) // a process of its own
    fun w2TogglesBetweenTheImprovedAndTheOriginalText() = onScreen { s ->
        s.openWrite().improve("we are are here")
        s.waitForText("We are here")
        s.click("Write_ShowOriginalButton")
        s.waitForText("we are are here")
        s.click("Write_ShowImprovedButton")
        s.waitForText("We are here")
    }

    @Test
    @Config(instrumentedPackages = ["com.norlazo.mobiletranslator.write.fresh.w4"]) // a process of its own
    fun w4ChoosesTheWriteLanguage() = onScreen { s ->
        s.openWrite()
        s.click("Write_LanguageButton")
        s.idle(1000)
        s.clickExactText("German")
        s.waitFor("Write_LanguageTitle_DE")
        s.improve("das ist ist gut")
        s.waitForText("Das ist gut")
        s.click("Write_LanguageButton")
        s.clickExactText("English (US)")
        s.waitFor("Write_LanguageTitle_EN_US")
    }

    @Test
    @Config(instrumentedPackages = ["com.norlazo.mobiletranslator.write.fresh.w5"]) // a process of its own
    fun w5DeletesClearsAndRetriesAfterAFailure() = onScreen { s ->
        s.openWrite().improve("we are are here")
        s.waitForText("We are here")
        s.click("Write_DeleteImprovedTextButton")
        s.waitUntil("the input emptied") { !s.shows("We are here") && !s.shows("we are are here") }
        s.type("Translator_SourceTextField", "it is fine")
        s.click("Translator_DeleteSourceTextFieldButton")
        s.waitUntil("the input cleared") { !s.shows("it is fine") }
        val port = s.standIns.translationPort
        s.standIns.translation.stop()
        s.type("Translator_SourceTextField", "it is fine") // the improvement is asked for as the text comes in
        s.waitForText("Something went wrong. Please try again.")
        s.standIns.translation.start(port)
        s.click("Error_RetryButton")
        s.waitUntil("the error card gone") { !s.shows("Something went wrong") }
        s.click("Write_ImproveTextButton")
        s.waitForText("It is fine")
    }

    @Test
    @Config(instrumentedPackages = ["com.norlazo.mobiletranslator.write.fresh.w6"]) // a process of its own
    fun w6TheCharacterLimitDialog() = onScreen { s ->
        s.openWrite().type("Translator_SourceTextField", "a".repeat(2001))
        s.waitForText("Character limit reached")
        s.waitForText("You can improve up to 2,000 characters at once.")
        s.click("AlertDialog_ConfirmButton")
        s.waitUntil("the limit dialog closed") { !s.shows("You can improve up to") }
        s.waitForText("Enter text to improve")
    }
}
