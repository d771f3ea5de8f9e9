/*
 * Shows the translation of text picked from an OCR image in a bottom sheet laid over the bottom of
 * the screen. The entry composable reads the OCR translation state and takes a TranslationResult
 * from either error or selection content. Only while such a result exists does it build the sheet
 * state and the sheet. A ShowBottomSheet action collapses the sheet and reports BottomSheetOpened,
 * and hiding the sheet sends ClearBottomSheetContent. Inside the sheet, an error shows a retry
 * view, while a translation shows an editable source field and the translated output, placed by
 * ContentLayout; opening the keyboard expands the sheet.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.model.errorMessageData
import com.norlazo.mobiletranslator.common.ui.ErrorInfoComponent
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.DeviceConfiguration
import com.norlazo.mobiletranslator.export.ui.copyTextIcon
import com.norlazo.mobiletranslator.export.ui.shareTextIcon
import com.norlazo.mobiletranslator.ocr.model.TextWithImageSource
import com.norlazo.mobiletranslator.savedtranslations.ui.toggleFavoriteIcon
import com.norlazo.mobiletranslator.speech.ui.textTransformerTtsManager
import com.norlazo.mobiletranslator.speech.ui.ttsIconBarItemComponent
import com.norlazo.mobiletranslator.translated.ui.OutputComponent
import com.norlazo.mobiletranslator.translated.ui.TranslatedTextComponent
import com.norlazo.mobiletranslator.translated.ui.translationPreferencesIcon
import com.norlazo.mobiletranslator.prirovia.system.InputSystemImpl
import com.norlazo.mobiletranslator.prirovia.system.PriroViaComponent
import com.norlazo.mobiletranslator.prirovia.system.PriroViaReducer
import com.norlazo.mobiletranslator.prirovia.ui.InputBox
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost as ComponentScope
import com.norlazo.mobiletranslator.uicomponents.IconBar
import com.norlazo.mobiletranslator.uicomponents.components.BottomSheet
import com.norlazo.mobiletranslator.uicomponents.components.BottomSheetState
import com.norlazo.mobiletranslator.uicomponents.components.rememberBottomSheetState
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController as LocalAppSkeleton
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.ConditionalContent
import com.norlazo.mobiletranslator.uicomponents.util.ImeInsets
import com.norlazo.mobiletranslator.uicomponents.util.TextInteractor
import com.norlazo.mobiletranslator.uicomponents.util.keyboardCloser as closeKeyboard
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.uicomponents.util.showImeOnClick
import app.ocr.factory.OcrTranslationContract as OcrTranslation
import resources.StringKeys
import speech.Direction

@Composable
internal fun ComponentScope.TranslationOverlayBottomSheetComponent(
    ocrUiConstraints: OcrUiConstraints,
    textWithImageSource: TextWithImageSource?,
    modifier: Modifier = Modifier
) {
    // Error and Selection content both carry a TranslationResult and null content gives null, so
    // the let block, and the remembered sheet state inside it, is composed only while there is
    // content; when content goes away that state is dropped and the next content starts over.
    TranslationOverlayComponent(textWithImageSource) { state: OcrTranslation.OcrTranslationState, onEvent: (OcrTranslation.OcrTranslationEvent) -> Unit ->
        when (val bottomSheetContent = state.bottomSheetContent) {
            is OcrTranslation.OcrTranslationState.BottomSheetContent.Error -> bottomSheetContent.error
            is OcrTranslation.OcrTranslationState.BottomSheetContent.Selection -> bottomSheetContent.translation
            null -> null
        }?.let { translation ->
            val bottomSheetState = rememberBottomSheetState(
                defaultHeight = ocrUiConstraints.defaultBottomSheetHeight,
                expandedHeight = ocrUiConstraints.maxHeight,
                initialHeight = 1.dp,
                allowCollapse = true
            )
            // The effect is keyed on state.action, so it restarts only when the action value
            // changes; BottomSheetOpened is sent only after collapse() has been called for a
            // ShowBottomSheet action.
            LaunchedEffect(state.action) {
                if (state.action == OcrTranslation.OcrTranslationState.OcrTranslationAction.ShowBottomSheet) {
                    bottomSheetState.collapse()
                    onEvent(OcrTranslation.OcrTranslationEvent.BottomSheetOpened)
                }
            }
            // The caller's modifier sizes the Box, and the sheet is pinned to its bottom centre.
            Box(modifier) {
                TranslationOverlayBottomSheet(
                    translation,
                    onEvent,
                    bottomSheetState,
                    Modifier.align(Alignment.BottomCenter)
                )
            }
        }
    }
}

@Composable
private fun ComponentScope.TranslationOverlayBottomSheet(
    translation: TranslationResult,
    onEvent: (OcrTranslation.OcrTranslationEvent) -> Unit,
    bottomSheetState: BottomSheetState,
    modifier: Modifier = Modifier
) {
    // Both values are read during composition and captured by confirmDrag below, so a drag sees
    // the keyboard visibility from the most recent composition.
    val isImeVisible = ImeInsets.isVisible
    val keyboardCloser = closeKeyboard
    BottomSheet(
        bottomSheetState = bottomSheetState,
        modifier = modifier,
        confirmDrag = {
            if (isImeVisible) {
                // A drag started while the keyboard is up first closes the keyboard; the lambda
                // then returns true, so the drag is allowed in every case.
                keyboardCloser()
            }
            true
        }
    ) {
        // Keyed on isHidden, so ClearBottomSheetContent is sent once each time the sheet becomes
        // hidden, not on every recomposition while it stays hidden.
        LaunchedEffect(bottomSheetState.isHidden) {
            if (bottomSheetState.isHidden) {
                onEvent(OcrTranslation.OcrTranslationEvent.ClearBottomSheetContent)
            }
        }
        TranslationOverlayBottomSheetContent(
            translation, onEvent, bottomSheetState, modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
private fun ComponentScope.TranslationOverlayBottomSheetContent(
    translation: TranslationResult,
    onEvent: (OcrTranslation.OcrTranslationEvent) -> Unit,
    bottomSheetState: BottomSheetState,
    modifier: Modifier = Modifier,
) {
    // The bottom padding uses the skeleton's top content padding, which depends on whether the
    // light or dark palette is active.
    val contentPadding = LocalAppSkeleton.current.contentTopPadding(MaterialTheme.colors.isLight)
    Column(modifier.fillMaxSize().padding(bottom = contentPadding)) {
        // Results other than TranslationError and Translated fall through to the empty else branch
        // and render nothing inside the sheet.
        when (translation) {
            is TranslationResult.TranslationError -> ErrorInfoComponent(
                errorMessageData = translation.errorMessageData,
                modifier = Modifier.padding(Spacing.spacingXl),
                onRetry = onEvent.constant(OcrTranslation.OcrTranslationEvent.RetryTranslation)
            )

            is TranslationResult.Translated -> {
                // This appears only for a successful translation, so the error view never expands
                // the sheet when the keyboard opens.
                ExpandBottomSheetWhenImeOpens(bottomSheetState::expand)
                // A single TTS manager is shared by the source icon bar and the target icon bar.
                val ttsManager = textTransformerTtsManager()
                ContentLayout(
                    inputContent = {
                        val focusRequester = remember { FocusRequester() }
                        InputTextFieldComponent(
                            focusRequester = focusRequester,
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .maestroTag(MobileTranslatorMaestroId.Translator.SourceTextField),
                            contentPadding = if (DeviceConfiguration.isTablet) {
                                // Tablets get an even Spacing.spacingXl on all sides; phones use
                                // the smaller Spacing.spacingM at the top and spacingXl elsewhere.
                                PaddingValues(Spacing.spacingXl)
                            } else {
                                PaddingValues(
                                    start = Spacing.spacingXl,
                                    top = Spacing.spacingM,
                                    end = Spacing.spacingXl,
                                    bottom = Spacing.spacingXl
                                )
                            }
                        )
                        ConditionalContent(visible = !DeviceConfiguration.isTablet) {
                            // On phones only, the source side gets a TTS item for Direction.SOURCE
                            // plus a translation-preferences item; listOfNotNull drops any factory
                            // that returns null.
                            IconBar(
                                Modifier.fillMaxWidth(),
                                listOfNotNull(ttsIconBarItemComponent(ttsManager, Direction.SOURCE)),
                                listOfNotNull(translationPreferencesIcon())
                            )
                        }
                    },
                    outputContent = {
                        OutputComponent(
                            Modifier
                                .padding(vertical = Spacing.spacingXl)
                                .padding(horizontal = 0.dp, vertical = 0.dp)
                                .weight(1f)
                                .fillMaxWidth()
                        ) {
                            val textInteractor = remember { TextInteractor() }
                            // The TextInteractor is remembered so it is kept across recompositions
                            // of the output.
                            TranslatedTextComponent(textInteractor, Modifier.fillMaxSize(), false)
                        }
                        val showTargetActions = DeviceConfiguration.isPortrait && !DeviceConfiguration.isTablet
                        ConditionalContent(visible = showTargetActions) {
                            // The target bar puts the Direction.TARGET TTS item on one side and
                            // the favourite, copy and share items on the other, with null items
                            // left out.
                            IconBar(
                                Modifier.fillMaxWidth(),
                                listOfNotNull(ttsIconBarItemComponent(ttsManager, Direction.TARGET)),
                                listOfNotNull(
                                    toggleFavoriteIcon(),
                                    copyTextIcon(StringKeys.copyLabel),
                                    shareTextIcon(StringKeys.copyLabel)
                                )
                            )
                        }
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }

            else -> {}
        }
    }
}

// Input and output side by side on tablets, stacked otherwise
@Composable
fun ContentLayout(
    inputContent: @Composable ColumnScope.() -> Unit,
    outputContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    // On tablets each column takes weight 1f, so input and output split the width evenly around a
    // vertical divider; otherwise they are stacked with a horizontal divider, and the weight(1f)
    // the callers set on their children applies inside each ColumnScope.
    val isTablet = DeviceConfiguration.isTablet
    if (isTablet) {
        Row(modifier) {
            Column(Modifier.weight(1f)) { inputContent() }
            Divider(Modifier.fillMaxHeight().width(Dimens.dividerThickness))
            Column(Modifier.weight(1f)) { outputContent() }
        }
    } else {
        Column(modifier) {
            inputContent()
            Divider()
            outputContent()
        }
    }
}

@Composable
private fun ComponentScope.InputTextFieldComponent(
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
) {
    // The factory lambda gets the InputSystemImpl from ComponentHolder through
    // PriroViaComponent::inputSystem; the trailing lambda then renders with that system's
    // InputState and reports InputEvent back to it.
    Component(
        "",
        PriroViaReducer.InputState::class,
        PriroViaReducer.InputEvent::class,
        {
            ComponentHolder.get(parcelable, InputSystemImpl::class.java, PriroViaComponent::inputSystem)
        }
    ) { state: PriroViaReducer.InputState, onEvent: (PriroViaReducer.InputEvent) -> Unit ->
        val interactionSource = remember { MutableInteractionSource() }
        // The same interactionSource and focusRequester go both to InputBox and to showImeOnClick,
        // which ties the keyboard-on-click behaviour to this field.
        InputBox(
            state,
            onEvent,
            null,
            focusRequester,
            interactionSource,
            modifier.showImeOnClick(interactionSource, null, focusRequester)
        )
    }
}

@Composable
private fun ExpandBottomSheetWhenImeOpens(
    expandBottomSheet: () -> Unit
) {
    val isImeVisible = ImeInsets.isVisible
    // Keyed on keyboard visibility, so only a change to visible expands the sheet; hiding the
    // keyboard leaves the sheet's height as it is.
    LaunchedEffect(isImeVisible) {
        if (isImeVisible) {
            expandBottomSheet()
        }
    }
}
