package com.norlazo.mobiletranslator.translator

import androidx.compose.ui.semantics.SemanticsActions
import app.translator.TranslatorVariantExperiment
import com.norlazo.mobiletranslator.model.proto.UserSettings
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.filesDir
import com.norlazo.mobiletranslator.start.tag
import com.norlazo.mobiletranslator.start.texts
import experimentation3.ExperimentationSettings
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

// The Translate tab's jobs (JOBS.md 3.2), driven from the program's start against the stand-ins. One class per job:
// the program's components live in process-wide holders, so a second start in the same process would meet the first
// one's (and its stopped stand-ins); each test class runs in its own process.

/**
 * Starts the program with the translator experiment on [variant] (1: VariantA, the JSON-RPC path; without the
 * override the experimentation stand-in picks A or B from the instance id; the override is the debug menu's setting)
 * and opens the Translate tab.
 */
private fun Screen.openTranslator(variant: Int = 1): Screen {
    standIns.pointApp(filesDir())
    val experiments = File(filesDir(), "datastore/experiments.pb")
    val settings = ExperimentationSettings.ADAPTER.decode(experiments.readBytes())
    experiments.writeBytes(ExperimentationSettings.ADAPTER.encode(settings.copy(experiments_overrides = mapOf(TranslatorVariantExperiment.name to variant))))
    restart()
    settle()
    if ("Translator_SourceTextField" !in tags()) tab("TRANSLATE")
    waitFor("Translator_SourceTextField")
    return this
}

private fun Screen.sourceText() = nodes().filter { it.tag == "Translator_SourceTextField" }.flatMap { it.texts }.joinToString("")

private fun Screen.storedUserSettings() = UserSettings.ADAPTER.decode(File(filesDir(), "datastore/user_settings.pb").readBytes())

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TranslatorT1FromStartTest {
    @Test
    fun typedTextIsTranslatedWithItsLanguageDetected() = Screen().use { s ->
        s.openTranslator()
        s.type("Translator_SourceTextField", "Der Hund ist groß.")
        s.waitForText("The dog is big.")
        s.waitFor("Translator_LanguageTitle_DE") // the detected source language in the header
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TranslatorT2FromStartTest {
    @Test
    fun chosenAndSwappedLanguagesChangeThePairAndAreSaved() = Screen().use { s ->
        s.openTranslator()
        s.chooseTarget("germ", "German")
        s.waitFor("Translator_LanguageTitle_DE")
        s.waitUntil("the German pick saved") { s.storedUserSettings().selected_target_lang == "DE" }
        s.type("Translator_SourceTextField", "hello")
        s.waitForTranslation("hallo")
        s.click("Translator_SwitchLanguageButton")
        s.waitForTranslation("hello")
        s.waitFor("Translator_LanguageTitle_EN")
        assertEquals("hallo", s.sourceText())
        // The swapped pair is what is saved: English as the target, German before it in the recent targets.
        s.waitUntil("the swapped pair saved") { s.storedUserSettings().selected_target_lang == "EN" }
        assertEquals(listOf("EN", "DE"), s.storedUserSettings().recent_target_lang.take(2))
    }

    /** The target sheet, then the source sheet: each pick sets its own side (the source pick once changed the target). */
    @Test
    @Config(instrumentedPackages = ["com.norlazo.mobiletranslator.translator.fresh.t2"]) // a process of its own
    fun eachLanguageSheetSetsItsOwnSide() = Screen().use { s ->
        s.openTranslator()
        s.chooseTarget("span", "Spanish")
        s.waitUntil("the target sheet closed") { "Translate into" !in s.texts() }
        s.click("Translator_SourceLanguageButton")
        s.waitForText("Translate from")
        s.type(s.nodes().last { SemanticsActions.SetText in it.config }, "germ")
        s.clickText("German")
        s.type("Translator_SourceTextField", "Hund und Katze")
        s.waitForTranslation("perro y gato")
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TranslatorT4FromStartTest {
    /** VariantA: an edited translation is kept as the user wrote it (continuing it after the cursor is the suggestions' job). */
    @Test
    fun editedTranslationIsKept() = Screen().use { s ->
        s.openTranslator()
        s.chooseTarget("germ", "German")
        s.type("Translator_SourceTextField", "hello cat")
        s.waitForTranslation("hallo Katze")
        if ("Suggestions_CloseButton" in s.tags()) s.click("Suggestions_CloseButton") // the field is read-only while suggestions are open
        s.click("Translator_TargetTextField")
        s.type("Translator_TargetTextField", "servus Katze")
        s.idle(3000)
        s.waitForTranslation("servus Katze")
        assertEquals("hello cat", s.sourceText())
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TranslatorT5FromStartTest {
    @Test
    fun errorsAreShownWithTheirCardsAndARetry() = Screen().use { s ->
        s.openTranslator()
        s.chooseTarget("germ", "German")
        s.type("Translator_SourceTextField", "hello ".repeat(300)) // over the free tier's 1,500 characters
        s.waitForText("Character limit reached")
        s.standIns.translation.stop()
        s.type("Translator_SourceTextField", "hello cat")
        s.waitForText("Something went wrong. Please try again.")
        s.standIns.translation.start(s.standIns.translationPort)
        s.click("Error_RetryButton")
        s.waitForTranslation("hallo Katze")
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TranslatorT6FromStartTest {
    /** Paste into the empty input box (undo and redo send Ctrl+Z key presses, which Robolectric's key map turns into a typed 'z'). */
    @Test
    fun clipboardTextIsPastedAndTranslated() = Screen().use { s ->
        s.openTranslator()
        s.chooseTarget("germ", "German")
        val clipboard = s.controller.get().getSystemService(android.content.ClipboardManager::class.java)!!
        s.controller.windowFocusChanged(false) // text copied in another app, then back
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", "  good morning  "))
        s.controller.windowFocusChanged(true)
        s.waitFor("Translator_PasteButton")
        s.click(s.node("Translator_PasteButton").children.first { SemanticsActions.OnClick in it.config }) // the button's row is what is clickable
        s.waitForTranslation("gut Morgen")
        assertEquals("good morning", s.sourceText())
    }
}
