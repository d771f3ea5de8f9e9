package com.norlazo.mobiletranslator.glossary

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import app.glossary.model.GlossarySettings
import app.translator.TranslatorVariantExperiment
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.connectDevice
import com.norlazo.mobiletranslator.start.filesDir
import com.norlazo.mobiletranslator.start.signIn
import com.norlazo.mobiletranslator.start.tag
import com.norlazo.mobiletranslator.start.texts
import com.norlazo.mobiletranslator.start.textsOf
import experimentation3.ExperimentationSettings
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.OpenIdStubServer
import stubs.server.TermbaseStubServer
import java.io.File

// G1 and G2 (with T8's highlights) from the program's start. A glossary is chosen in the image translator's translation
// preferences sheet (the route of PreferencesT3FromStartTest), offered to an account whose features allow glossaries
// (Pro). The account's termbase "Cars" (English to German, "car" is "Kraftfahrzeug") is on the termbase stand-in.

/** Signs a Pro account with the termbase "Cars" in, then opens the image translator's preferences sheet from a shared image. */
internal fun Screen.openPreferencesWithGlossary(email: String) {
    standIns.pointApp(filesDir())
    val experiments = File(filesDir(), "datastore/experiments.pb") // on VariantA, as in PreferencesT3FromStartTest
    val settings = ExperimentationSettings.ADAPTER.decode(experiments.readBytes())
    experiments.writeBytes(ExperimentationSettings.ADAPTER.encode(settings.copy(experiments_overrides = mapOf(TranslatorVariantExperiment.name to 1))))
    standIns.termbase.addTermbase(email, TermbaseStubServer.Termbase("tb-cars", "Cars",
        listOf(TermbaseStubServer.Dictionary(3, "en>de", listOf("car\tKraftfahrzeug", "book\tBand")))))
    // The device starts the app's androidx.startup provider with the app's process (Robolectric does not; it names no
    // process, so WorkManager's in-process scheduler would stay off, and its network is not connected, so the sync's
    // work would wait): it sets up the process lifecycle and WorkManager, which the glossary sync follows and uses.
    connectDevice()
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.norlazo.mobiletranslator.androidx-startup")
    restart()
    settle()
    signIn(OpenIdStubServer.User(email, "secret", pro = true))
    click("TopNavigation_BackButton")
    settle()
    val image = File(RuntimeEnvironment.getApplication().cacheDir, "shared.png")
    image.outputStream().use { Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    controller.newIntent(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image)))
    waitFor("OCR_SelectAllTextButton")
    settle() // the image is read (no text on it)
    click("Translator_TargetLanguageButton") // German as the target
    waitForText("Translate into")
    type(nodes().last { SemanticsActions.SetText in it.config }, "germ")
    clickText("German")
    waitFor("Translator_LanguageTitle_DE")
    click("OCR_SelectAllTextButton")
    waitFor("Translator_SourceTextField")
    type("Translator_SourceTextField", "the car")
    waitUntil("the translation") { textsOf("Translator_TargetTextField").any { "Auto" in it } }
    clickText("Translation preferences")
}

internal fun glossarySettings() = File(filesDir(), "datastore/glossary_settings.pb").takeIf { it.exists() }?.readBytes()?.let(GlossarySettings.ADAPTER::decode)

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class GlossaryG2FromStartTest {
    @Test
    fun theAccountsGlossariesAreListedAndTheChosenOnesEntriesCounted() = Screen().use { s ->
        s.openPreferencesWithGlossary("sync@example.com")
        s.waitForText("Cars", 30) // synced after the Pro sign-in
        s.waitFor("Glossary_LanguageItem_EN_DE")
        s.clickText("Cars")
        s.waitUntil("the entry count of the chosen glossary") {
            glossarySettings()?.glossaries?.get("tb-cars")?.dictionaries?.get(3)?.num_entries == 2
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class GlossaryG1FromStartTest {
    @Test
    fun theChosenGlossaryTranslatesItsTermsAndHighlightsThem() = Screen().use { s ->
        s.openPreferencesWithGlossary("choose@example.com")
        s.waitForText("Cars", 30)
        s.clickText("Cars")
        s.waitUntil("the preferences closed") { s.texts().none { it == "Cars" } }
        s.waitFor("OCR_SelectAllTextButton")
        s.type("Translator_SourceTextField", "the red car")
        s.waitUntil("the glossary's term") { s.textsOf("Translator_TargetTextField").any { "Kraftfahrzeug" in it } }
        // T8: the term is drawn in the glossary's highlight
        s.waitUntil("the term highlighted") {
            s.nodes().filter { it.tag == "Translator_TargetTextField" }.flatMap { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText))
            }.any { text -> text.spanStyles.any { text.text.substring(it.start, it.end) == "Kraftfahrzeug" } }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class GlossaryG1NoneFromStartTest {
    @Test
    fun theNoGlossaryRowTakesTheChosenGlossaryBack() = Screen().use { s ->
        s.openPreferencesWithGlossary("none@example.com")
        s.waitForText("Cars", 30)
        s.clickText("Cars")
        s.waitUntil("the preferences closed") { s.texts().none { it == "Cars" } }
        s.clickText("Translation preferences")
        s.waitFor("Glossary_NoGlossaryItem")
        s.clickText("No glossary")
        s.waitUntil("the preferences closed") { s.texts().none { it == "No glossary" } }
        s.type("Translator_SourceTextField", "the red car")
        s.waitUntil("the word's own translation, not the term") { s.textsOf("Translator_TargetTextField").any { "rot" in it && "Auto" in it } }
    }
}
