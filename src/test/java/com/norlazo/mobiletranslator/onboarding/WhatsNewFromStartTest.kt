package com.norlazo.mobiletranslator.onboarding

import androidx.compose.ui.layout.LayoutInfo
import com.norlazo.mobiletranslator.start.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

// What's new (WN1) from the program's start.

/** The layout nodes under [info]: Compose's LayoutInfo names no children, its LayoutNode does (internal to Compose). */
private fun descendants(info: LayoutInfo): List<LayoutInfo> =
    (info.javaClass.getMethod("getChildren\$ui_release").invoke(info) as List<*>).filterIsInstance<LayoutInfo>().flatMap { listOf(it) + descendants(it) }

/** The modifiers drawn under the node tagged [tag] (the dot of a navigation button is a drawn background). */
private fun Screen.modifiersUnder(tag: String) = descendants(node(tag).layoutInfo).flatMap { it.getModifierInfo() }.map { it.modifier.javaClass.simpleName }

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class WhatsNewFromStartTest {
    /** WN1: the icon carries a dot while translate anywhere's item is unseen; its card opens the feature; once seen, the dot is gone. */
    @Test
    fun theIconNoticesTheNewFeatureUntilItIsSeen() = Screen().use { s ->
        s.start().tab("TRANSLATE")
        s.waitUntil("the icon's dot") { "BackgroundElement" in s.modifiersUnder("Translator_WhatsNewButton") }
        s.click("Translator_WhatsNewButton")
        s.waitFor("WhatsNew_WhatsNewCard_translate_anywhere")
        s.waitForText("Translate anywhere")
        s.waitForText("Tap the floating icon to translate text in any app.")
        s.clickText("Go to settings")
        s.waitForText("Show floating icon")
        s.clickText("Close") // the settings screen's close icon
        s.waitFor("WhatsNew_WhatsNewCard_translate_anywhere")
        s.click("TopNavigation_BackButton")
        s.waitUntil("the icon without its dot") { "BackgroundElement" !in s.modifiersUnder("Translator_WhatsNewButton") }
    }
}
