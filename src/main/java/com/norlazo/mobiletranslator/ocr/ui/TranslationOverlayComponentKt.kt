/*
 * Connects the OCR translation overlay to Compose. Component receives the state and event classes,
 * plus a getSystem lambda that builds the overlay system from a text measurer and a glossary
 * highlight style. Its content lambda sends the given text to that system and then calls the
 * caller's content with the current state and event callback. The caller's result is returned
 * unchanged, though the return type allows null.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.rememberTextMeasurer
import colors.glossaryHighlight
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.ocr.model.TextWithImageSource
import ocr.OcrComponent as OcrInvoker
import app.ocr.factory.OcrTranslationContract as OcrTranslation
import com.norlazo.mobiletranslator.ocr.system.TranslationOverlaySystemImpl
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

@Composable
fun <R> TextActionsHost.TranslationOverlayComponent(
    textWithImageSource: TextWithImageSource?,
    content: @Composable (
        state: OcrTranslation.OcrTranslationState,
        onEvent: (OcrTranslation.OcrTranslationEvent) -> Unit,
    ) -> R,
): R? {
    // Remembered so the same measurer outlives recomposition and is the one handed to the system.
    val textMeasurer = rememberTextMeasurer()

    // The colour is read from the current theme, so the glossary highlight follows the active
    // theme.
    val glossaryHighlight = SpanStyle(color = MaterialTheme.colors.glossaryHighlight)

    // getSystem looks up the factory through ComponentHolder, using this host's parcelable and the
    // OCR component's translationOverlaySystem accessor, then creates the system with the measurer
    // and the highlight style.
    return Component(
        key = "",
        stateClass = OcrTranslation.OcrTranslationState::class,
        eventClass = OcrTranslation.OcrTranslationEvent::class,
        getSystem = {
            ComponentHolder
                .get(
                    parcelable,
                    TranslationOverlaySystemImpl.Factory::class.java,
                    OcrInvoker::translationOverlaySystem,
                ).create(textMeasurer, glossaryHighlight)
        },
        content = { state, onEvent ->
            // Hand the current text over to the system whenever it changes
            LaunchedEffect(textWithImageSource) {
                // Because the effect is keyed on the text, it runs on first composition and again
                // only when a different value arrives; a null text is sent as it is.
                onEvent(OcrTranslation.OcrTranslationEvent.TranslateText(textWithImageSource))
            }

            content(state, onEvent)
        },
    )
}
