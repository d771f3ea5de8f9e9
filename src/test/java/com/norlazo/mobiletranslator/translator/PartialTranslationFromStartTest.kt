package com.norlazo.mobiletranslator.translator

import androidx.compose.ui.semantics.SemanticsActions
import albeza.FieldName
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.suggestions.FromStartOnVariantB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

// T4 (JOBS.md 3.2), editing the translation: the text after the edit is translated again, from the program's start on
// each variant of the translator experiment, signed out. One class (one start) per variant.

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PartialTranslationAFromStartTest {
    /**
     * VariantA: the suggestions offer other first words; choosing one sends the translation up to it as the
     * partial_translation of a translation job, and the service translates the rest after it again.
     */
    @Test
    fun aNewFirstWordIsContinuedByThePartialTranslation() = Screen().use { s ->
        s.openTranslatorA()
        s.click("Translator_TargetLanguageButton")
        s.waitForText("Translate into")
        s.type(s.nodes().last { SemanticsActions.SetText in it.config }, "germ")
        s.clickText("German")
        s.type("Translator_SourceTextField", "hello cat")
        s.waitForTranslation("hallo Katze")
        s.waitForText("servus Katze…") // the first word's alternatives (signed out, on the free service)
        s.clickText("servus Katze…")
        s.waitForTranslation("servus Katze")
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PartialTranslationBFromStartTest : FromStartOnVariantB() {
    /** VariantB: a new first word typed over the translation goes to the session, which translates the text after it again. */
    @Test
    fun aTypedFirstWordIsContinuedByTheSession() = Screen().use { s ->
        s.startOnVariantB()
        s.translateIntoGerman("hello cat", "hallo Katze")
        s.waitFor("Suggestions_CloseButton") // the field is read-only while the suggestions are open
        s.clickInside("Suggestions_CloseButton")
        s.waitFor("Suggestions_ActivateButton")
        s.click("Translator_TargetTextField")
        s.type("Translator_TargetTextField", "servus")
        s.waitUntil("the continued translation") { s.target() == "servus Katze" }
        assertEquals("servus Katze", s.sessionDocument()?.get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT))
    }
}
