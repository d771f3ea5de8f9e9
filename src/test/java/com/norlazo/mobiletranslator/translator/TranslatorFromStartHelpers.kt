package com.norlazo.mobiletranslator.translator

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.translator.TranslatorVariantExperiment
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.filesDir
import com.norlazo.mobiletranslator.start.tag
import com.norlazo.mobiletranslator.start.texts
import experimentation3.ExperimentationSettings
import java.io.File

// Helpers that the Translate tab's from-start tests share.

/** Starts the program on the translator's VariantA (the JSON-RPC path, the debug menu's override) and opens the Translate tab. */
internal fun Screen.openTranslatorA(): Screen {
    standIns.pointApp(filesDir())
    val experiments = File(filesDir(), "datastore/experiments.pb")
    val settings = ExperimentationSettings.ADAPTER.decode(experiments.readBytes())
    experiments.writeBytes(ExperimentationSettings.ADAPTER.encode(settings.copy(experiments_overrides = mapOf(TranslatorVariantExperiment.name to 1))))
    restart()
    settle()
    if ("Translator_SourceTextField" !in tags()) tab("TRANSLATE")
    waitFor("Translator_SourceTextField")
    return this
}

/** Waits until the translation field shows [text]. */
internal fun Screen.waitForTranslation(text: String) =
    waitUntil("the translation '$text'") { nodes().any { it.tag == "Translator_TargetTextField" && it.texts.any { t -> text in t } } }

internal fun SemanticsNode.tagsWithin(): List<String> = listOfNotNull(tag) + children.flatMap { it.tagsWithin() }

/** Opens the target language sheet, filters it with [filter] and picks [language]. */
internal fun Screen.chooseTarget(filter: String, language: String) {
    click("Translator_TargetLanguageButton")
    waitForText("Translate into")
    val field = nodes().last { SemanticsActions.SetText in it.config }
    type(field, filter)
    clickText(language)
}
