package com.norlazo.mobiletranslator.suggestions

import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

// SG2 and SG3 (JOBS.md 3.3) from the program's start on VariantB, one class per job (one start per process).

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SuggestionModeSg2FromStartTest : FromStartOnVariantB() {
    /** SG2: a translation turns suggestion mode on; the icon turns it off (and it stays off), on again, and close ends it. */
    @Test
    fun theIconTurnsSuggestionModeOffAndOnAndCloseEndsIt() = Screen().use { s ->
        s.startOnVariantB()
        s.type("Translator_SourceTextField", "der Hund ist groß")
        s.waitUntil("the translation") { s.target() == "the dog is big" }
        s.waitFor("Suggestions_DeactivateButton")
        s.waitFor("Suggestions_CloseButton")
        s.clickInside("Suggestions_DeactivateButton")
        s.waitFor("Suggestions_ActivateButton")
        s.idle(2000)
        assertTrue("Suggestions_ActivateButton" in s.tags())
        assertFalse("Suggestions_CloseButton" in s.tags())
        s.clickInside("Suggestions_ActivateButton")
        s.waitFor("Suggestions_CloseButton")
        s.click("Suggestions_CloseButton")
        s.waitFor("Suggestions_ActivateButton")
        s.idle(2000)
        assertFalse("Suggestions_CloseButton" in s.tags())
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SuggestionModeSg3FromStartTest : FromStartOnVariantB() {
    /** SG3: once a chosen alternative is applied, the "Alternative applied" hint shows, and it goes when dismissed. */
    @Test
    fun anAppliedAlternativeShowsAHintThatIsDismissed() = Screen().use { s ->
        s.startOnVariantB()
        s.type("Translator_SourceTextField", "der Hund") // the session's languages come with its first translation
        s.waitUntil("the first translation") { s.target() == "the dog" }
        s.pickGerman()
        s.type("Translator_SourceTextField", "the big dog")
        s.waitUntil("the translation") { s.target() == "der groß Hund" }
        s.waitForText("die…")
        s.clickInside("Suggestions_SuggestionItem_0")
        s.waitUntil("the rewritten translation") { s.target() == "die groß Hund" }
        s.waitForText("Alternative applied")
        s.waitUntil("the hint dismissed", 15) { s.texts().none { "Alternative applied" in it } }
    }
}

/** Picks German in the target language sheet. */
private fun Screen.pickGerman() {
    click("Translator_TargetLanguageButton")
    waitForText("German")
    click(nodes().last { node -> "German" in node.texts })
    waitFor("Translator_LanguageTitle_DE")
}
