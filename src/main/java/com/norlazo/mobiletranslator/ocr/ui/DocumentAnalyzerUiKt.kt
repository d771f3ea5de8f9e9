/*
 * Connects the OCR document analysis view model to a Compose screen and draws its states.
 * DocumentAnalyzerComponent runs inside OcrSupportedComponent, obtains a DocumentOcrViewModel
 * factory through ComponentHolder, and creates the model on the channel the host supplies. It then
 * hands each State, together with a send function, to DocumentAnalyzerUi. DocumentAnalyzerUi holds
 * no state of its own: it maps the current State to a layout and turns user actions into Event
 * values passed back through onEvent.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import app.ocr.factory.DocumentOcrViewModel
import app.ocr.factory.OcrFeature.Event
import app.ocr.factory.OcrFeature.State
import ocr.OcrModelComponent
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultFilledButton
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import resources.StringKeys

@Composable
fun TextActionsHost.DocumentAnalyzerComponent(modifier: Modifier = Modifier) {
    // The argument OcrSupportedComponent passes to this block is not used.
    OcrSupportedComponent { _ ->
        Component(
            "",
            State::class,
            Event::class,
            { channel ->
                ComponentHolder.get(
                    parcelable,
                    DocumentOcrViewModel.Factory::class.java,
                    OcrModelComponent::documentAnalyzerSystem,
                ).create(channel)
            },
            null,
            TextActionsHost.EnabledPolicy.AlwaysEnabled,
            null,
        ) { state, sendEvent ->
            DocumentAnalyzerUi(
                state = state,
                onEvent = sendEvent,
                modifier = modifier,
            )
        }
    }
}

@Composable
fun DocumentAnalyzerUi(
    state: State,
    onEvent: (Event) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Initialize and AnalyzeDocument share one progress layout, and DocumentError shows only a
    // dialog. Every other State falls to the empty else branch and draws nothing.
    when (state) {
        is State.Initialize,
        is State.AnalyzeDocument,
        -> {
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .padding(
                        top = LocalSystemIconsController.current.contentTopPadding(MaterialTheme.colors.isLight),
                        bottom = LocalSystemIconsController.current.contentBottomPadding(MaterialTheme.colors.isLight),
                    ),
            ) {
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(Spacing.spacingL),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.padding(Spacing.spacingL),
                        color = ThemeColors.progressIndicator,
                    )
                    // Initialize shows only the spinner and the cancel button, while
                    // AnalyzeDocument adds the file name and page progress.
                    if (state is State.AnalyzeDocument) {
                        Text(
                            text = stringResource(StringKeys.analyzingDocument, state.fileName),
                            textAlign = TextAlign.Center,
                        )
                        // This is plain concatenation: currentPage 3 and maxPage 10 render as "3 /
                        // 10".
                        Text(text = state.currentPage.toString() + " / " + state.maxPage)
                    }
                    DefaultFilledButton(
                        text = stringResource(StringKeys.cancel),
                        onClick = onEvent.constant(Event.Close),
                        modifier = Modifier
                            .padding(Spacing.spacingM)
                            .maestroTag(MobileTranslatorMaestroId.OCR.DocumentExtractionCancelButton),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = ThemeColors.buttonBackground,
                            contentColor = ThemeColors.buttonContent,
                        ),
                    )
                }
            }
        }

        is State.DocumentError -> {
            // The dialog replaces the progress layout entirely and receives the Close event as its
            // callback.
            AnalyseErrorDialog(onEvent.constant(Event.Close))
        }

        else -> {}
    }
}
