// The TRANSLATE tab: the translator scope's input, loading indicator and output, gated by access to the Translator product.
package com.norlazo.mobiletranslator.translator.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.features.FeatureGate
import app.translate.model.Formality
import app.translate.model.Languages
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.core.util.DeviceConfiguration
import com.norlazo.mobiletranslator.export.ui.RatingDialog
import com.norlazo.mobiletranslator.ocr.model.SupportStatus
import com.norlazo.mobiletranslator.prirovia.ui.hasTranslatorInput
import com.norlazo.mobiletranslator.savedtranslations.model.FavoriteStatus
import com.norlazo.mobiletranslator.speech.ui.textTransformerTtsManager
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.model.Orientation
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.util.TextInteractor
import com.norlazo.mobiletranslator.userfeature.ui.ProductActive
import com.norlazo.mobiletranslator.userfeature.ui.createProductAccessState
import speech.SpeechRecognitionSupport

@Composable
fun TextActionsHost.translatorComponent(modifier: Modifier = Modifier, showFullScreen: (Boolean) -> Unit) {
    ProductActive(FeatureGate.Translator, TranslatorComponentSingletons.lambda1) {
        val hasInput = hasTranslatorInput()
        // Keyed on the value, so the callback runs on first composition and then only when the
        // input appears or is cleared.
        LaunchedEffect(hasInput) {
            showFullScreen(hasInput)
        }
        // Asks for a rating on a copy from the tenth session on (the copy icons hand their CopyPressed to this scope).
        RatingDialog()
        val ttsManager = textTransformerTtsManager()
        val translatedTextInteractor = remember { TextInteractor() }
        // The input stays the first child in both layouts, so it keeps its focus when the output
        // appears with the first character.
        if (DeviceConfiguration.isTablet) {
            Row(modifier.fillMaxSize()) {
                InputUiComponent(ttsManager, Modifier.fillMaxHeight().weight(1f))
                if (hasInput) {
                    LoadingIndicatorComponent(Orientation.VERTICAL, Dimens.LargeDimens.borderWidth.value, Modifier.fillMaxHeight())
                    Output(translatedTextInteractor, ttsManager, Modifier.fillMaxHeight().weight(1f))
                }
            }
        } else {
            Column(modifier.fillMaxSize()) {
                InputUiComponent(ttsManager, Modifier.fillMaxWidth().weight(1f))
                if (hasInput) {
                    LoadingIndicatorComponent(Orientation.HORIZONTAL, Dimens.LargeDimens.borderWidth.value, Modifier.fillMaxWidth())
                    Output(translatedTextInteractor, ttsManager, Modifier.fillMaxWidth().weight(1f))
                }
            }
        }
    }
}

/**
 * Renders the translator from fixed values instead of running systems: the input, icon bar,
 * loading indicator and output states are all built from the given arguments.
 */
@Composable
internal fun staticTranslator(
    inputText: String,
    inputLanguage: SourceLanguage,
    detectedLanguage: SourceLanguage,
    outputLanguage: TargetLanguage,
    translation: TranslationResult,
    favoriteStatus: FavoriteStatus,
    speechRecognitionSupport: SpeechRecognitionSupport,
    ocrSupport: SupportStatus,
    formality: Formality? = null,
) {
    val languages = Languages(inputLanguage, outputLanguage, detectedLanguage, formality, false)
    createInputUiModel(inputText, languages, ocrSupport, speechRecognitionSupport)
        .plus(
            buildOutputItems(inputText, translation, languages, favoriteStatus, false),
            createLoadingIndicatorState(false),
            createProductAccessState(),
        )
        .Preview(TranslatorComponentSingletons.lambda2)
}
