package com.norlazo.mobiletranslator.translator

import app.translator.TranslatorVariantExperiment
import com.norlazo.mobiletranslator.model.proto.UserSettings
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.filesDir
import com.norlazo.mobiletranslator.start.tag
import com.norlazo.mobiletranslator.start.texts
import experimentation3.ExperimentationSettings
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

// T2 from the program's start: the target language the user saved before (German) is the Translate tab's target and the
// language typed text is translated into, on each variant of the translator experiment. One class per variant (one start per process).

/** Starts the program with German saved as the target language and the translator experiment on [variant], and opens the Translate tab. */
private fun Screen.startWithGermanSaved(variant: Int) {
    standIns.pointApp(filesDir())
    File(filesDir(), "datastore/user_settings.pb").writeBytes(UserSettings.ADAPTER.encode(UserSettings(selected_target_lang = "DE")))
    val experiments = File(filesDir(), "datastore/experiments.pb")
    val settings = ExperimentationSettings.ADAPTER.decode(experiments.readBytes())
    experiments.writeBytes(ExperimentationSettings.ADAPTER.encode(settings.copy(experiments_overrides = mapOf(TranslatorVariantExperiment.name to variant))))
    restart()
    settle()
    if ("Translator_SourceTextField" !in tags()) tab("TRANSLATE")
    waitFor("Translator_SourceTextField")
}

/** Waits until the header's target language button shows German. */
private fun Screen.waitForGermanTarget() {
    waitUntil("German as the target") { "Translator_LanguageTitle_DE" in node("Translator_TargetLanguageButton").tagsWithin() }
}

/** Starts with German saved and the translator experiment on [variant]: German is the target, and typed text is translated into it. */
private fun savedTargetIsTheTargetAndTranslatedIntoOn(variant: Int) = Screen().use { s ->
    s.startWithGermanSaved(variant)
    s.waitForGermanTarget()
    s.type("Translator_SourceTextField", "The dog is big.")
    s.waitUntil("the German translation") { s.nodes().any { it.tag == "Translator_TargetTextField" && it.texts.any { t -> "Der Hund ist groß." in t } } }
    s.waitForGermanTarget()
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SavedTargetVariantAFromStartTest {
    @Test
    fun savedTargetIsTheTargetAndTranslatedInto() = savedTargetIsTheTargetAndTranslatedIntoOn(1)
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SavedTargetVariantBFromStartTest {
    @Test
    fun savedTargetIsTheTargetAndTranslatedInto() = savedTargetIsTheTargetAndTranslatedIntoOn(2)
}

