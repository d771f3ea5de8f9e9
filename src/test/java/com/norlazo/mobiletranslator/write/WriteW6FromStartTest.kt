package com.norlazo.mobiletranslator.write

import account.ServiceLevel
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.signIn
import com.norlazo.mobiletranslator.start.tag
import com.norlazo.mobiletranslator.start.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.OpenIdStubServer

// W6 from the program's start, beside WriteFromStartTest's character-limit dialog. The unsupported-language dialog has no
// path: Write asks with the write language as the input language (never auto-detect), and only an auto-detect request
// turns the service's "unsupported" detection into that error (see the note).

/** W6: an account whose Write service level is NONE finds the Write tab with the not-available notice instead of Write. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class WriteNotAvailableFromStartTest {
    @Test
    fun anAccountWithoutWriteSeesTheNotice() = Screen().use { s ->
        s.start()
        s.signIn(OpenIdStubServer.User("nowrite@example.com", "secret", write = ServiceLevel.SERVICE_LEVEL_NONE))
        s.click("TopNavigation_BackButton")
        s.settle()
        s.click(s.nodes().first { it.tag == null && it.texts.any { t -> t.startsWith("Write") } })
        s.waitForText("The writing assistant is not available for your account.")
        s.waitForText("Not available")
        assertTrue("no Write input", "Translator_SourceTextField" !in s.tags())
    }
}
