package com.norlazo.mobiletranslator.translator

import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextRange
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.tag
import com.norlazo.mobiletranslator.start.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowKeyCharacterMap

// More of the Translate tab's jobs (JOBS.md 3.2: T2's source sheet, T5 unsupported language, T6 undo/redo/select/delete), from
// the program's start against the stand-ins; one class (one start) per job.

private fun Screen.waitForSource(text: String) =
    waitUntil("the input '$text'") { nodes().filter { it.tag == "Translator_SourceTextField" }.flatMap { it.texts }.joinToString("") == text }

/** Clicks the icon tagged [tag] (the icon bar's tag sits on the icon inside its clickable button). */
private fun Screen.clickIcon(tag: String) = click(node(tag))

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TranslatorUnsupportedLanguageFromStartTest {
    /** T5: words of no language the service knows, with the source language detected, give the unsupported-language card. */
    @Test
    fun textInNoKnownLanguageShowsTheUnsupportedLanguageCard() = Screen().use { s ->
        s.openTranslatorA()
        s.type("Translator_SourceTextField", "zorblax quindle")
        s.waitForText("This input language is not supported.")
        s.type("Translator_SourceTextField", "Der Hund ist groß.")
        s.waitForTranslation("The dog is big.")
    }
}

/**
 * On a device the key map gives no character for Ctrl with a letter (Generic.kcm: `ctrl: none`); Robolectric's gives
 * the letter, so the undo button's Ctrl+Z arrived as a typed 'z'. This shadow answers as the device does.
 */
@Implements(KeyCharacterMap::class)
class DeviceKeyCharacterMap : ShadowKeyCharacterMap() {
    companion object {
        @JvmStatic
        @Implementation(methodName = "nativeGetCharacter")
        fun characterAsOnADevice(ptr: Long, keyCode: Int, metaState: Int): Char =
            if (metaState and KeyEvent.META_CTRL_ON != 0) 0.toChar()
            else ShadowKeyCharacterMap::class.java.getDeclaredMethod("nativeGetCharacter", Long::class.java, Int::class.java, Int::class.java)
                .apply { isAccessible = true }.invoke(null, ptr, keyCode, metaState) as Char
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [DeviceKeyCharacterMap::class])
class TranslatorInputEditingFromStartTest {
    /** T6: select words and cut them, then undo and redo with the input bar's buttons. */
    @Test
    fun selectCutUndoAndRedo() = Screen().use { s ->
        s.openTranslatorA()
        s.idle(5500) // the text field keeps an undo step at most every 5 s
        s.type("Translator_SourceTextField", "Der Hund ist groß.")
        s.waitForTranslation("The dog is big.")
        s.idle(5500)
        val field = s.nodes().first { it.tag == "Translator_SourceTextField" && SemanticsActions.SetSelection in it.config }
        field.config[SemanticsActions.SetSelection].action!!.invoke(9, 18, false) // "ist groß."
        s.idle(200)
        s.nodes().first { SemanticsActions.CutText in it.config }.config[SemanticsActions.CutText].action!!.invoke()
        s.waitForSource("Der Hund ")
        s.waitUntil("the shorter translation") { s.nodes().filter { it.tag == "Translator_TargetTextField" }.flatMap { it.texts }.joinToString("").trim() == "The dog" }
        s.clickIcon("Translator_UndoButton")
        s.waitForSource("Der Hund ist groß.")
        s.waitForTranslation("The dog is big.")
        s.clickIcon("Translator_RedoButton")
        s.waitForSource("Der Hund ")
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TranslatorSourceLanguageFromStartTest {
    /** T2 (source side, VariantA): the source sheet lists the languages; German chosen there is what the text is translated from. */
    @Test
    fun chosenSourceLanguageIsUsed() = Screen().use { s ->
        s.openTranslatorA()
        s.click("Translator_SourceLanguageButton")
        s.waitForText("Translate from")
        s.type(s.nodes().last { SemanticsActions.SetText in it.config }, "germ")
        s.clickText("German")
        s.waitUntil("German as the source") { "Translator_LanguageTitle_DE" in s.node("Translator_SourceLanguageButton").tagsWithin() }
        s.type("Translator_SourceTextField", "Hund")
        s.waitForTranslation("dog")
    }
}
