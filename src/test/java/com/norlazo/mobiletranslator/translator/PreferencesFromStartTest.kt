package com.norlazo.mobiletranslator.translator

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import app.translator.TranslatorVariantExperiment
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.filesDir
import com.norlazo.mobiletranslator.start.signIn
import com.norlazo.mobiletranslator.start.texts
import com.norlazo.mobiletranslator.start.textsOf
import experimentation3.ExperimentationSettings
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.OpenIdStubServer
import java.io.File

// T3 from the program's start. The translation preferences (formality) are offered in the input bar of the image
// translator's translation sheet (TranslationOverlayBottomSheet), for an account whose features allow formality (Pro).
// The image comes in shared from another app; "Select all" opens the sheet, whose input field takes typed text.

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PreferencesT3FromStartTest {
    @Test
    fun theChosenFormalityIsUsedByTheNextTranslation() = Screen().use { s ->
        // On the translator's VariantA (formality reaches the translation request); the experiment stand-in would pick
        // the variant from the installation's random instance id.
        val files = filesDir()
        s.standIns.pointApp(files)
        val experiments = File(files, "datastore/experiments.pb")
        val settings = ExperimentationSettings.ADAPTER.decode(experiments.readBytes())
        experiments.writeBytes(ExperimentationSettings.ADAPTER.encode(settings.copy(experiments_overrides = mapOf(TranslatorVariantExperiment.name to 1))))
        s.restart()
        s.settle()
        s.signIn(OpenIdStubServer.User("pro@example.com", "secret", pro = true))
        s.click("TopNavigation_BackButton")
        s.settle()
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "shared.png")
        image.outputStream().use { Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        s.controller.newIntent(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image)))
        s.waitFor("OCR_SelectAllTextButton")
        s.settle() // the image is read (no text on it)
        s.click("Translator_TargetLanguageButton") // German as the target, in the image translator's header
        s.waitForText("Translate into")
        s.type(s.nodes().last { SemanticsActions.SetText in it.config }, "germ")
        s.clickText("German")
        s.waitFor("Translator_LanguageTitle_DE")
        s.click("OCR_SelectAllTextButton")
        s.waitFor("Translator_SourceTextField")
        s.type("Translator_SourceTextField", "you")
        s.waitUntil("the informal translation") { s.textsOf("Translator_TargetTextField").any { "du" in it } }
        s.clickText("Translation preferences")
        s.waitForText("Informal")
        s.click(s.nodes().first { "Formal" in it.texts })
        // The choice closes the preferences sheet only: the image translator and its sheet stay.
        s.waitUntil("the preferences closed") { s.texts().none { it == "Informal" } }
        s.waitUntil("the shown text translated formally") { s.textsOf("Translator_TargetTextField").any { "Sie" in it } }
        s.waitFor("OCR_SelectAllTextButton")
        s.type("Translator_SourceTextField", "and you")
        s.waitUntil("the formal translation") { s.textsOf("Translator_TargetTextField").any { "Sie" in it } }
    }
}
