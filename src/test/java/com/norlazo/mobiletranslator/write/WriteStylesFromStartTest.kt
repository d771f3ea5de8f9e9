package com.norlazo.mobiletranslator.write

import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.signIn
import com.norlazo.mobiletranslator.start.tag
import com.norlazo.mobiletranslator.start.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.OpenIdStubServer

// W3 from the program's start: the style sheet shows only when the account's user features allow writing styles (a Pro
// account's do), so a Pro account signs in first.

/** W3: with a Pro account, the style chosen in the Write tab's style sheet changes the next improvement. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class WriteStylesW3FromStartTest {
    @Test
    fun theChosenStyleChangesTheNextImprovement() = Screen().use { s ->
        s.start()
        s.signIn(OpenIdStubServer.User("stylist@example.com", "secret", pro = true))
        s.click("TopNavigation_BackButton")
        s.settle()
        s.click(s.nodes().first { it.tag == null && it.texts.any { t -> t.startsWith("Write") } }) // "Write, Pro"
        s.waitFor("Write_LanguageButton")
        s.improve("we're fine")
        s.waitForText("We're fine")
        s.click(s.nodes().first { "Style" in it.texts }) // the header's style icon
        s.waitFor("Write_SelectStyleTypeButton_STYLE")
        s.clickText("Business")
        // The style applies to texts of three words or more only: two words come back as before.
        s.click("Write_DeleteImprovedTextButton")
        s.improve("we're fine")
        s.waitForText("We're fine")
        s.click("Write_DeleteImprovedTextButton")
        s.improve("we're fine, thank you")
        s.waitForText("We are fine, thank you")
    }

    /** Types [text] into the emptied Write input and asks for the improvement. */
    private fun Screen.improve(text: String) {
        waitUntil("the input emptied") { texts().none { "fine" in it } }
        type("Translator_SourceTextField", text)
        if ("Write_ImproveTextButton" in tags()) click("Write_ImproveTextButton")
    }
}
