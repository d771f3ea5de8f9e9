/*
 * Builds the write screen in Compose, wrapped in ProductActive for FeatureGate.Write.
 * WriteComponent gets state and an event callback from a TextActionsHost component bound to a
 * WriteSystemViewModel taken from ComponentHolder, then hands both to WriteUi. WriteUi stacks an
 * animated header, then a loading indicator or the content chosen by state.contentType, then a
 * user notification. A full-screen flag derived from state is reported to the caller and also
 * decides whether the header and improve button appear. One focus requester, driven by
 * focusOnInput, is shared by the header and the input. createWriteUiState assembles a preview
 * context from a state and preview helper objects.
 */
package com.norlazo.mobiletranslator.write.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp

import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.export.ui.copyTextIcon
import com.norlazo.mobiletranslator.export.ui.create as createCopyText
import com.norlazo.mobiletranslator.export.ui.shareTextIcon
import com.norlazo.mobiletranslator.speech.ui.createTtsManager
import com.norlazo.mobiletranslator.speech.ui.textTransformerTtsManager
import com.norlazo.mobiletranslator.speech.ui.ttsIconBarItemComponent
import com.norlazo.mobiletranslator.uicomponents.IconBar
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.TextChangeHighlight
import com.norlazo.mobiletranslator.uicomponents.components.MinTouchSizeClickable
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.ImeInsets
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.uicomponents.util.TextInteractor
import com.norlazo.mobiletranslator.uicomponents.util.showImeOnClick
import com.norlazo.mobiletranslator.userfeature.ui.ProductActive
import com.norlazo.mobiletranslator.userfeature.ui.createProductAccessState
import com.norlazo.mobiletranslator.write.system.WriteStateProvider
import com.norlazo.mobiletranslator.write.system.WriteSystemViewModel
import com.norlazo.mobiletranslator.write.system.WriterFeature

import kotlinx.coroutines.delay

import palette.buttonBackground
import palette.buttonContent
import palette.buttonDisabledBackground
import palette.buttonDisabledContent
import palette.textHighlight
import app.features.FeatureGate
import strings.StringKeys
import app.translate.model.EditableText
import app.translate.model.TargetLanguage
import app.translate.model.WriteStyle
import speech.Direction

private val WriterFeature.State.showFullScreen: Boolean
    @Composable get() = hasInputText || focusOnInput || ImeInsets.willBeVisible

/**
 * Rounded corners for the improve button reuse the small spacing value rather than a radius of
 * their own.
 */
private val Dimens.buttonCornerRadius get() = Spacing.spacingS

@Composable
fun TextActionsHost.WriteComponent(modifier: Modifier = Modifier, showFullScreen: (Boolean) -> Unit) {
    ProductActive(FeatureGate.Write, WriteComponentLambdas.componentLambda1) {
        // The factory looks up the view model through ComponentHolder, keyed by getParcelable()
        // and built with WriteStateProvider::getWriteScreenSystem. AlwaysEnabled means the host
        // does not switch this component off.
        Component(
            "",
            WriterFeature.State::class,
            WriterFeature.WriterEvent::class,
            { _ ->
                ComponentHolder.get(
                    getParcelable(),
                    WriteSystemViewModel::class.java,
                    WriteStateProvider::getWriteScreenSystem,
                )
            },
            null,
            TextActionsHost.EnabledPolicy.AlwaysEnabled,
            null,
        ) { state, onEvent ->
            val showScreenInFullScreen = state.showFullScreen
            // Keyed on the boolean, so the caller is told on first composition and then only when
            // the flag flips, not on every recomposition.
            LaunchedEffect(showScreenInFullScreen) {
                showFullScreen(showScreenInFullScreen)
            }
            WriteUi(state, onEvent, modifier.fillMaxSize())
        }
    }
}

@Composable
fun TextActionsHost.WriteUi(
    state: WriterFeature.State,
    onEvent: (WriterFeature.WriterEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        // Created before the header so the same requester reaches both WriteHeader and InputUi.
        val inputFocusRequester = inputFocusRequester(state, onEvent)
        // The header slides in and out with full-screen mode, so an idle screen with empty input
        // shows no header.
        AnimatedVisibility(state.showFullScreen) {
            WriteHeader(state, onEvent, Modifier.fillMaxWidth(), inputFocusRequester)
        }
        // weight(1f) lets this column take all height left below the header.
        Column(Modifier.fillMaxWidth().weight(1f)) {
            // The scroll state is remembered only inside the non-loading branch, so a loading
            // phase drops it and the scroll position starts again at the top.
            if (state.isLoading) {
                WriteLoadingIndicatorComponent(Modifier.fillMaxWidth().weight(1f).padding(Spacing.spacingL))
            } else {
                val scrollState = rememberScrollState()
                val contentModifier = Modifier.fillMaxWidth().weight(1f)
                // INPUT and ORIGINAL share InputUi. Any other content type leaves the area empty
                // while the notification still shows.
                when (state.contentType) {
                    WriterFeature.ContentType.INPUT,
                    WriterFeature.ContentType.ORIGINAL ->
                        InputUi(state, onEvent, scrollState, inputFocusRequester, contentModifier)

                    WriterFeature.ContentType.IMPROVED -> ImprovedUi(scrollState, contentModifier)
                    else -> {}
                }
            }
            // Placed after the if/else, so notifications appear both while loading and after.
            UserNotification(state.userNotification, onEvent = onEvent)
        }
    }
}

@Composable
private fun TextActionsHost.InputUi(
    state: WriterFeature.State,
    onEvent: (WriterFeature.WriterEvent) -> Unit,
    scrollState: ScrollState,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
) {
    // The same interaction source goes to the IME-on-click modifier and to WriteInputComponent,
    // linking taps on the column to the input field.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier.showImeOnClick(
            interactionSource,
            stringResource(StringKeys.inputFieldLabel),
            focusRequester,
        )
    ) {
        // TextChangeHighlight gets state.improvedText.source and paints changes with the theme's
        // highlight background through this remembered interactor.
        val highlightState = remember { TextInteractor() }
        TextChangeHighlight(
            highlightState,
            SpanStyle(background = MaterialTheme.colors.textHighlight),
            state.improvedText.source,
        )
        // weight(1f) keeps the button pinned below the input, however long the text grows.
        WriteInputComponent(focusRequester, interactionSource, scrollState, highlightState, Modifier.weight(1f))
        // Shown only while input is visible and the screen is full-screen. It is enabled only when
        // there is input text, so empty input shows a disabled button.
        if (state.showsInput && state.showFullScreen) {
            ImproveButton(
                state.hasInputText,
                Modifier.padding(start = Spacing.spacingM, top = Spacing.spacingS, bottom = Spacing.spacingM),
                onClick = onEvent.constant(WriterFeature.WriterEvent.ImproveText),
            )
        }
    }
}

@Composable
private fun ImproveButton(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.buttonBackground,
        disabledBackgroundColor = MaterialTheme.colors.buttonDisabledBackground,
        contentColor = MaterialTheme.colors.buttonContent,
        disabledContentColor = MaterialTheme.colors.buttonDisabledContent,
    ),
    onClick: () -> Unit,
) {
    // One shape serves both the clickable area and the Surface, so the touch area and the drawn
    // corners match.
    val shape = RoundedCornerShape(Dimens.buttonCornerRadius)
    MinTouchSizeClickable(onClick, modifier, shape, enabled = enabled) {
        // The enabled flag picks between normal and disabled palette colors; .value reads the
        // current color from the returned state.
        val backgroundColor = colors.backgroundColor(enabled).value
        val contentColor = colors.contentColor(enabled).value
        // Height is at least 38 dp, and the Maestro tag marks the button with its write-screen id.
        Surface(
            modifier = Modifier
                .heightIn(min = 38.dp)
                .maestroTag(MobileTranslatorMaestroId.Write.ImproveTextButton),
            shape = shape,
            color = backgroundColor,
            contentColor = contentColor,
            content = WriteComponentLambdas.componentLambda2,
        )
    }
}

@Composable
private fun TextActionsHost.ImprovedUi(scrollState: ScrollState, modifier: Modifier) {
    Column(modifier) {
        ImprovedTextComponent(scrollState, Modifier.weight(1f))
        // listOfNotNull drops the read-aloud item when ttsIconBarItemComponent returns null. Copy
        // and share icons are always listed.
        IconBar(
            Modifier.fillMaxWidth(),
            listOfNotNull(ttsIconBarItemComponent(textTransformerTtsManager(), Direction.TARGET)),
            listOf(copyTextIcon(null), shareTextIcon(null)),
        )
    }
}

// Focuses the input when the state asks for it and reports back once the keyboard had time to open.
@Composable
private fun inputFocusRequester(
    state: WriterFeature.State,
    onEvent: (WriterFeature.WriterEvent) -> Unit,
): FocusRequester {
    // Remembered, so every recomposition hands back the same requester that the header and input
    // hold.
    val focusRequester = remember { FocusRequester() }
    // If focusOnInput turns false before the delay ends, the effect is cancelled and
    // ClearFocusOnInput is not sent.
    LaunchedEffect(state.focusOnInput) {
        if (state.focusOnInput) {
            focusRequester.requestFocus()
            // During these 300 ms focusOnInput stays true, which keeps showFullScreen true until
            // the keyboard insets can take over.
            delay(300L)
            onEvent(WriterFeature.WriterEvent.ClearFocusOnInput)
        }
    }
    return focusRequester
}

/**
 * The TTS manager and copy text take state.improvedText.target.text, while createPriroVia and
 * improvedTextSystemStates take their text from improvedTextInfo. The defaults give DE as the
 * language and no write style.
 */
fun createWriteUiState(
    state: WriterFeature.State,
    improvedTextInfo: EditableText,
    selectedLanguage: TargetLanguage = TargetLanguage.DE,
    writeStyle: WriteStyle? = null,
): PreviewComponentContext =
    PreviewComponentContext(state).plus(
        createTtsManager(Direction.TARGET, state.improvedText.target.text),
        createCopyText(state.improvedText.target.text),
        createPriroVia(improvedTextInfo.source.text),
        improvedTextSystemStates(improvedTextInfo.target.text, improvedTextInfo.target),
        createHeaderState(selectedLanguage),
        styleSelectionRoute(writeStyle),
        createProductAccessState(),
    )
