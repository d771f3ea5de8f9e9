/*
 * Starts the whole app with the stored session count seeded to ten, translates, and copies the
 * translation. It then checks that the rating prompt appears and that "Rate now" starts a VIEW
 * intent for the app's store page.
 */
package com.norlazo.mobiletranslator.savedtranslations

import android.content.Intent
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.filesDir
import cookie.CoreSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RatingFromStartTest {
    /** E4: a user in their tenth session copies a translation; the rating prompt asks, and "Rate now" opens the app's store page. */
    @Test
    fun aCopyInTheTenthSessionAsksForARating() = Screen().use { s ->
        val files = filesDir()
        // The file is written before start, so the app reads a session count of 10 when it
        // launches. mkdirs makes sure the parent folder exists first.
        files.resolve("datastore").mkdirs()
        files.resolve("datastore/core_settings.pb").writeBytes(CoreSettings.ADAPTER.encode(CoreSettings(session_count = 10)))
        s.start().tab("TRANSLATE")
        s.type("Translator_SourceTextField", "Hund und Katze")
        s.waitForText("dog and cat")
        s.click("Translator_CopyButton")
        s.waitFor("AlertType_RateApp")
        s.waitForText("Do you like this app? Please rate it.")
        s.clickText("Rate now")
        // The test waits for the prompt to close before reading the started activity.
        s.waitUntil("the prompt closed") { "AlertType_RateApp" !in s.tags() }
        // nextStartedActivity pops the most recently started intent recorded by the application's
        // shadow.
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.norlazo.mobiletranslator", store.dataString)
    }
}
