package com.norlazo.mobiletranslator.translator

import android.content.ClipData
import android.content.ClipDescription
import android.view.DragEvent
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.textsOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

// T9 and T6's clear button (JOBS.md 3.2) from the program's start, one start per class. T9: a drag from another app
// onto the window, delivered as the system does (drag events dispatched into the activity's window), reaches the main
// screen's drop target (DragAndDropUi).

/** Drags [clip] over the middle of the window and drops it there. */
private fun Screen.drop(clip: ClipData) {
    val window = controller.get().window.decorView
    val obtain = DragEvent::class.java.methods.first { it.name == "obtain" && it.parameterCount == 12 }
    fun send(action: Int) = window.dispatchDragEvent(
        obtain.invoke(null, action, window.width / 2f, window.height / 2f, 0f, 0f, 0, null, clip.description, clip.takeIf { action == DragEvent.ACTION_DROP }, null, null, false) as DragEvent
    )
    listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED).forEach { send(it); idle(100) }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DragAndDropT9FromStartTest {
    @Test
    fun droppedTextIsTranslated() = Screen().use { s ->
        s.openTranslatorA()
        // The mistake: a kind of content the app takes none of (a zip archive) is dropped; the input stays empty.
        s.drop(ClipData(ClipDescription("archive", arrayOf("application/zip")), ClipData.Item("PK")))
        s.idle(1000)
        assertFalse(s.textsOf("Translator_SourceTextField").any { "PK" in it })
        // Two such items under the one type their description lists are passed over the same way.
        s.drop(ClipData(ClipDescription("archives", arrayOf("application/zip")), ClipData.Item("PK")).apply { addItem(ClipData.Item("PK2")) })
        s.idle(1000)
        s.drop(ClipData.newPlainText("text", "Der Hund ist groß."))
        s.waitForTranslation("The dog is big.")
        assertEquals("Der Hund ist groß.", s.textsOf("Translator_SourceTextField").joinToString(""))
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w800dp-h1280dp-xhdpi") // a tablet: the input box has its clear button there (a phone has none)
class TranslatorT6ClearFromStartTest {
    /** T6: on a tablet, the input box's clear button empties the input, and the translation goes with it. */
    @Test
    fun theClearButtonEmptiesInputAndTranslation() = Screen().use { s ->
        s.openTranslatorA()
        s.type("Translator_SourceTextField", "Der Hund ist groß.")
        s.waitForTranslation("The dog is big.")
        s.click("Translator_DeleteSourceTextFieldButton")
        s.waitUntil("the input and translation cleared") {
            s.textsOf("Translator_SourceTextField").none { "Hund" in it } && s.textsOf("Translator_TargetTextField").none { "dog" in it }
        }
    }
}
