package com.norlazo.mobiletranslator.translator

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import com.norlazo.mobiletranslator.MainActivity
import com.norlazo.mobiletranslator.MiniTranslatorActivity
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.filesDir
import com.norlazo.mobiletranslator.start.tag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import settings.Overlay
import settings.TranslationResultState
import java.io.File

// The incoming intents that open the main app (I1 shared or processed text, I5/OV5 the translate-anywhere settings;
// the mini translator's, I4 and I6, are pritezo/AnywhereFromStartTest's MT3 and MT2), from the program's
// start with the stand-ins up. One class per job: the app's components stay cached in the process-wide holder from
// one test to the next within a class, and each job needs its own app.

/** Starts MainActivity with [intent] (the stand-ins written into the settings first) and waits for the tag [shown]. */
private fun Screen.startMain(intent: Intent, shown: String = "Home_Tab_TRANSLATE") {
    standIns.pointApp(filesDir())
    controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    waitFor(shown)
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SharedTextFromStartTest {
    @Test
    fun sharedTextOpensTheTranslatorWithIt() = Screen().use { s ->
        // A type the handler does not take (it compares types exactly): nothing arrives.
        s.startMain(Intent(Intent.ACTION_SEND).setType("text/plain; charset=utf-8").putExtra(Intent.EXTRA_TEXT, "Katze"))
        s.idle(1000)
        assertFalse(s.texts().any { "Katze" in it })
        s.controller.newIntent(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "Haus"))
        s.waitForText("Haus")
        s.waitForText("house")
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TranslateAnywhereSettingsIntentFromStartTest {
    @Test
    fun theTranslateAnywhereSettingsOpenFromTheirIntent() = Screen().use { s ->
        s.startMain(Intent("com.norlazo.mobiletranslator.MainActivity.ACTION_OPEN_TRANSLATE_ANYWHERE_SETTINGS"), "Settings_PriteZoSwitch")
    }
}
