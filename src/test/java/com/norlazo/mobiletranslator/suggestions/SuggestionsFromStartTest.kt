package com.norlazo.mobiletranslator.suggestions

import albeza.FieldName
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.filesDir
import com.norlazo.mobiletranslator.start.tag
import com.norlazo.mobiletranslator.start.texts
import com.norlazo.mobiletranslator.translator.chooseTarget
import com.norlazo.mobiletranslator.translator.openTranslatorA
import com.norlazo.mobiletranslator.translator.waitForTranslation
import experimentation3.ExperimentationSettings
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/**
 * The translator experiment on VariantB (the interactive session over the ITA hub stand-in) and the alternatives of
 * suggestion mode, from the program's start through the Translate tab. One class per job: each class runs in its own
 * JVM (surefire does not reuse forks), and the app's components are static, so a second start in one JVM would keep
 * talking to the first test's stand-ins.
 */
abstract class FromStartOnVariantB {

    /**
     * Frames come at their time on the looper: the alternatives' loading rows animate without end, and with frames
     * run at once (and the clock moved on) the looper never idles.
     */
    @Before
    fun framesOnTheLooper() = ShadowChoreographer.setPaused(true)

    /** Starts the app with the translator experiment overridden to variant 2 (VariantB) in the experiment settings. */
    internal fun Screen.startOnVariantB(): Screen {
        val files = filesDir()
        standIns.pointApp(files)
        val settings = File(files, "datastore/experiments.pb")
        val written = ExperimentationSettings.ADAPTER.decode(settings.readBytes())
        settings.writeBytes(ExperimentationSettings.ADAPTER.encode(written.copy(experiments_overrides = mapOf("TranslatorVariant" to 2))))
        restart()
        settle()
        tab("TRANSLATE")
        waitFor("Translator_SourceTextField")
        return this
    }

    /** Clicks the clickable node inside the node tagged [tag] (menu icons carry their tag outside their click). */
    internal fun Screen.clickInside(tag: String) {
        fun inside(node: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> = listOf(node) + node.children.flatMap { inside(it) }
        click(inside(node(tag)).firstOrNull { SemanticsActions.OnClick in it.config } ?: node(tag))
    }

    internal fun Screen.target() = node("Translator_TargetTextField").texts.joinToString()

    /** The document of the session the app opened on the hub stand-in. */
    internal fun Screen.sessionDocument() = (1..200).firstNotNullOfOrNull { standIns.ita.document("session-$it") }

    /** Picks German as the target language in the language sheet, then types [text] and waits for its translation [translated]. */
    internal fun Screen.translateIntoGerman(text: String, translated: String) {
        type("Translator_SourceTextField", "der Hund") // the session's languages come with its first translation
        waitUntil("the first translation") { target() == "the dog" }
        click("Translator_TargetLanguageButton")
        waitForText("German")
        click(nodes().last { node -> "German" in node.texts })
        waitFor("Translator_LanguageTitle_DE")
        type("Translator_SourceTextField", text)
        waitUntil("translation '$translated'") { target() == translated }
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SuggestionsFromStartTest : FromStartOnVariantB() {
    /** T1 on VariantB: the typed text goes to the session as text changes; its published translation and the detected language show. */
    @Test
    fun t1TranslatesThroughTheInteractiveSession() = Screen().use { s ->
        s.startOnVariantB()
        s.type("Translator_SourceTextField", "der Hund ist groß")
        s.waitUntil("the translation") { s.target() == "the dog is big" }
        s.waitFor("Translator_LanguageTitle_DE")
        s.waitForText("Detected")
        assertEquals("der Hund ist groß", s.sessionDocument()?.get(FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT))
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AlternativesFromStartTest : FromStartOnVariantB() {
    /**
     * SG1 on VariantB: with suggestion mode on, the session is asked for the alternatives of the word at the cursor
     * (at first the first word), they are listed, and choosing one rewrites the translation.
     */
    @Test
    fun sg1WordAlternativesRewriteTheTranslation() = Screen().use { s ->
        s.startOnVariantB()
        s.translateIntoGerman("the big dog", "der groß Hund")
        s.waitFor("Suggestions_SuggestionItem_1")
        s.waitForText("die…") // the first word's alternatives: "der" has "die" and "das"
        s.waitForText("das…")
        s.clickInside("Suggestions_SuggestionItem_0")
        s.waitUntil("the rewritten translation") { s.target() == "die groß Hund" }
        assertEquals("die groß Hund", s.sessionDocument()?.get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT))
    }

    /** SG1 on VariantA: a later word tapped in the translation offers that word's alternatives, and one is applied. */
    @Test
    @Config(instrumentedPackages = ["com.norlazo.mobiletranslator.suggestions.fresh.sg1a"]) // a process of its own
    fun sg1OnVariantALaterWordOffersItsAlternatives() = Screen().use { s ->
        s.openTranslatorA()
        s.chooseTarget("span", "Spanish")
        s.type("Translator_SourceTextField", "the big house")
        s.waitForTranslation("el grande casa")
        s.waitForText("la grande casa…") // the first word's alternatives
        s.settle() // a tap while the translation scrolls to the highlighted word only stops the scroll
        val field = s.nodes().first { it.tag == "Translator_TargetTextField" && SemanticsActions.GetTextLayoutResult in it.config }
        val layout = mutableListOf<TextLayoutResult>().also { field.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.first()
        val at = field.boundsInWindow.topLeft + layout.getBoundingBox(11).center // a tap on "casa"
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time, action, at.x, at.y, 0).also { s.controller.get().window.decorView.dispatchTouchEvent(it) }.recycle()
        }
        s.waitForText("edificio…") // "casa"'s alternative after the translation before it
        s.clickText("edificio…")
        s.waitForTranslation("el grande edificio")
        s.waitForText("Alternative applied")
    }
}
