/*
 * Builds the face-to-face conversation screen, where two participants share one device from
 * opposite ends. The top participant's half is drawn rotated 180 degrees and the bottom one
 * upright, with a middle strip between them that holds the language selectors and a swap button.
 * FaceToFace receives the conversation state and sends user actions back as ConversationEvent
 * values through onEvent. The menu button, the per-participant start buttons, the language
 * selector and the unsupported-language dialog each bind to their own system through Component,
 * with instances obtained from ComponentHolder. The showViewMode transition animates the top
 * colour and, reduced to parentAnimation, decides whether controls and selectors take up space.
 */
package com.norlazo.mobiletranslator.conversation.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.conversation.model.ActiveSpeaker
import com.norlazo.mobiletranslator.conversation.model.ConversationOrientation
import com.norlazo.mobiletranslator.conversation.model.ConversationState
import com.norlazo.mobiletranslator.conversation.model.Participant.ParticipantIdentifier
import com.norlazo.mobiletranslator.conversation.model.isTranscriptionSupported
import com.norlazo.mobiletranslator.conversation.system.ConversationVoiceComponent
import com.norlazo.mobiletranslator.conversation.system.ConversationSystem2 as ConversationControlSystem
import com.norlazo.mobiletranslator.conversation.system.ConversationSystemImpl as ConversationControlSystemImpl
import com.norlazo.mobiletranslator.conversation.system.ConversationFeature as ConversationLanguageSelectorSystem
import com.norlazo.mobiletranslator.conversation.system.ConversationFeatureImpl
import com.norlazo.mobiletranslator.conversation.system.ConversationSpeechComponent
import com.norlazo.mobiletranslator.conversation.system.ConversationFeedback as ConversationSystem
import com.norlazo.mobiletranslator.conversation.system.ConversationRecorderComponent
import com.norlazo.mobiletranslator.conversation.system.DefaultLanguageNotSupportedSystem
import com.norlazo.mobiletranslator.conversation.system.LanguageNotSupportedSystem
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.speech.ui.SpeechPlayer
import com.norlazo.mobiletranslator.uicomponents.ButtonSize
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.AlertDialog
import com.norlazo.mobiletranslator.uicomponents.components.MinTouchSizeClickable
import com.norlazo.mobiletranslator.uicomponents.system.MenuSystem
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.system.SystemComponent
import com.norlazo.mobiletranslator.uicomponents.system.SystemFeedback
import com.norlazo.mobiletranslator.uicomponents.theme.cornerRadiusDefault
import com.norlazo.mobiletranslator.uicomponents.util.CommonMaestroId
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

import strings.StringKeys
import app.conversation.theme.iconColor
import app.conversation.theme.languageButtonBackground
import app.conversation.theme.participant1Background
import app.conversation.theme.pressedColor
import app.conversation.theme.shapes

/*
    Main layout for bidirectional speech (Face to Face)
 */
@Composable
internal fun TextActionsHost.FaceToFace(
    onEvent: (ConversationSystem.ConversationEvent) -> Unit,
    state: ConversationSystem.ConversationSystemState,
    viewMode: ConversationOrientation.FaceToFace,
    showViewMode: Transition<Boolean>,
    ttsManager: SpeechPlayer?,
    modifier: Modifier = Modifier,
) {
    // While showViewMode is true, the top half and the strip's upper colour use iconColor.
    // Otherwise they use participant1Background, the same colour as the bottom half, so the two
    // halves only differ in colour while the view mode is shown.
    val participant1Background by showViewMode.animateColor(
        transitionSpec = { spring() },
        label = "participant1Background",
    ) {
        if (it) {
            MaterialTheme.colors.iconColor
        } else {
            MaterialTheme.colors.participant1Background
        }
    }
    // Uses the target while the transition runs and the settled state otherwise, so children react
    // to a view-mode change at its start instead of waiting for the colour animation to end. For
    // example, switching from false to true yields true on the first running frame.
    val parentAnimation =
        if (showViewMode.isRunning) showViewMode.targetState else showViewMode.currentState
    Box(modifier.fillMaxWidth()) {
        // Rotating the whole column by 180 degrees when viewMode.isUpSideDown swaps which
        // participant appears at the bottom without reordering the children.
        Column(
            Modifier
                .fillMaxSize()
                .background(participant1Background)
                .rotate(if (viewMode.isUpSideDown) 180f else 0f)
        ) {
            // Participant2 is laid out first and rotated 180 degrees so it faces the opposite end.
            // It receives the negated isUpSideDown, so exactly one of the two halves is passed
            // true and gets interaction enabled in its ConversationList, and which one flips with
            // viewMode.isUpSideDown.
            ParticipantContent(
                participantIdentifier = ParticipantIdentifier.Participant2,
                conversationInputState = state.conversationInputState,
                isUpSideDown = !viewMode.isUpSideDown,
                ttsManager = ttsManager,
                viewMode = viewMode,
                parentAnimation = parentAnimation,
                modifier = Modifier
                    .weight(1f)
                    .rotate(180f),
            )
            // Both halves take weight 1f, so they split the height left after the middle strip
            // equally.
            MiddleSection(state, participant1Background, onEvent, parentAnimation)
            // The bottom half paints its own participant1Background over the column's animated
            // colour, so only the upper half and the strip's upper part show the animated colour.
            ParticipantContent(
                participantIdentifier = ParticipantIdentifier.Participant1,
                conversationInputState = state.conversationInputState,
                isUpSideDown = viewMode.isUpSideDown,
                ttsManager = ttsManager,
                viewMode = viewMode,
                parentAnimation = parentAnimation,
                modifier = Modifier
                    .weight(1f)
                    .background(MaterialTheme.colors.participant1Background),
            )
        }

        // The menu and close buttons and the back handler exist only while no input is active.
        // They sit in the Box outside the rotated Column, so their corners do not change when the
        // column turns.
        if (!state.hasActiveInput) {
            FaceToFaceMenuButton(
                isUpSideDown = viewMode.isUpSideDown,
                modifier = Modifier
                    .padding(
                        end = Spacing.spacingS,
                        bottom = Spacing.spacingXxl
                    )
                    .align(Alignment.BottomEnd),
            )
            // Closing face-to-face sends the same ToggleViewMode event as the back press below.
            EndFaceToFaceButton(
                isUpSideDown = viewMode.isUpSideDown,
                onEndFaceToFace = onEvent.constant(ConversationSystem.ConversationEvent.ToggleViewMode),
                modifier = Modifier
                    .padding(
                        start = Spacing.spacingS,
                        top = Spacing.spacingXxl
                    )
                    .align(Alignment.TopStart),
            )

            // Registered only inside this branch, so a back press is intercepted here only when no
            // input is active.
            BackHandler { onEvent(ConversationSystem.ConversationEvent.ToggleViewMode) }
        }
    }
    // Emitted after the Box, outside the layout; it renders something only when its own state asks
    // for the dialog.
    UnsupportedLanguageSelectedComponent()
}

/* Swap button and language selectors shown in the middle section between the participants */
@Composable
private fun TextActionsHost.FaceToFaceLanguageSelector(
    modifier: Modifier = Modifier,
    onSwapParticipants: () -> Unit,
    enabled: Boolean,
) {
    // The selector state comes from a system built by the factory fetched from ComponentHolder
    // under getParcelable(), and the lambda's parameter is passed straight to create.
    Component(
        "",
        ConversationLanguageSelectorSystem.State::class,
        ConversationLanguageSelectorSystem.ConversationFeatureEvent::class,
        {
            ComponentHolder.get(
                getParcelable(),
                ConversationFeatureImpl.Factory::class.java,
                ConversationSpeechComponent::conversationLanguageSelectorHeaderSystem
            ).create(it)
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(Spacing.spacingXs)
        ) {
            // The first participant sits at the top of the screen and is shown upside down
            state.participants.reversed().forEachIndexed { index, participant ->
                LanguageSelectionButton(
                    participant = participant,
                    onEvent = onEvent,
                    modifier = Modifier
                        .weight(1f)
                        .rotate(if (index == 0) 180f else 0f),
                    backgroundColor = participant.languageButtonBackground,
                    enabled = enabled
                )

                // The swap button is added only after the first selector. With two participants it
                // sits between them; with a single participant it trails that one.
                if (index == 0) {
                    SwapParticipantsButton(onSwapParticipants)
                }
            }
        }
    }
}

/**
 * A 40 dp close icon inside a minimum-size touch target. Its background is iconColor when
 * isUpSideDown and participant1Background otherwise, and a click runs onEndFaceToFace.
 */
@Composable
private fun EndFaceToFaceButton(
    isUpSideDown: Boolean,
    onEndFaceToFace: () -> Unit,
    modifier: Modifier = Modifier,
) {
    MinTouchSizeClickable(
        onClick = onEndFaceToFace,
        modifier = modifier,
        contentShape = MaterialTheme.shapes.cornerRadiusDefault,
    ) {
        AppIcon.close.Composable(
            Modifier
                .maestroTag(CommonMaestroId.Menu.OpenMenuButton)
                .size(40.dp)
                .background(
                    if (isUpSideDown) MaterialTheme.colors.iconColor else MaterialTheme.colors.participant1Background,
                    MaterialTheme.shapes.cornerRadiusDefault
                )
                .padding(Spacing.spacingXxs)
        )
    }
}

@Composable
private fun TextActionsHost.FaceToFaceControls(
    inputState: ConversationState,
    participantIdentifier: ParticipantIdentifier,
    parentAnimation: Boolean,
    modifier: Modifier = Modifier
) {
    // The target height is zero whenever parentAnimation is false, so the controls collapse while
    // the view mode is hidden. Otherwise, Idle and Text reserve a big button plus spacingXxl.
    // Voice reserves the voice control height only for the participant who is speaking and leaves
    // the other side at 0 dp.
    val targetHeight = if (parentAnimation) (when (inputState) {
        is ConversationState.Idle, is ConversationState.Text -> {
            ButtonSize.BIG.buttonSize + Spacing.spacingXxl
        }

        is ConversationState.Voice -> {
            if (inputState.participant.identifier == participantIdentifier) {
                Dimens.shapes.voiceControl.height
            } else {
                0.dp
            }
        }
    }) else 0.dp
    // animateDpAsState moves toward each new target with an animation, so switching from Idle to
    // Voice shrinks the listener's row to 0 dp and resizes the speaker's row to the voice control
    // height smoothly instead of jumping.
    val controlsHeight by animateDpAsState(targetValue = targetHeight, label = "faceToFaceControlsHeight")
    // The bottom padding is applied after height, so spacingS is taken out of the animated height
    // rather than added to it. Contents are aligned to the bottom centre of what remains.
    Box(
        modifier
            .padding(horizontal = Spacing.spacingS)
            .height(controlsHeight)
            .padding(bottom = Spacing.spacingS),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Idle shows the start-voice button, and Voice shows VoiceControl only on the speaker's
        // side. Text shows nothing, even though its height is still reserved above.
        when (inputState) {
            is ConversationState.Idle -> {
                FaceToFaceStartVoiceInputButton(participantIdentifier)
            }

            is ConversationState.Voice -> {
                if (inputState.participant.identifier == participantIdentifier) {
                    VoiceControl(modifier.fillMaxWidth())
                }
            }

            is ConversationState.Text -> {}
        }
    }
}

@Composable
private fun TextActionsHost.FaceToFaceMenuButton(
    isUpSideDown: Boolean,
    modifier: Modifier = Modifier,
) {
    // Menu state comes from the app-scoped SystemFeedback. A click sends OpenMenu, and the drawn
    // content is delegated to FaceToFaceMenuButtonContent with the same state and event sink.
    Component(
        "",
        MenuSystem.State::class,
        MenuSystem.MenuEvent::class,
        { ComponentHolder.get(AppScope, SystemFeedback::class.java, SystemComponent::getSystemFeedback) },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        MinTouchSizeClickable(
            onClick = onEvent.constant(MenuSystem.MenuEvent.OpenMenu),
            modifier = modifier,
            contentShape = MaterialTheme.shapes.cornerRadiusDefault
        ) {
            FaceToFaceMenuButtonContent(isUpSideDown, state, onEvent)
        }
    }
}

@Composable
private fun TextActionsHost.FaceToFaceStartVoiceInputButton(
    participantIdentifier: ParticipantIdentifier,
    modifier: Modifier = Modifier,
) {
    // This call passes the participant identifier's name as the first argument, where the other
    // Component calls in this file pass an empty string, and the factory's create call receives
    // that same identifier. The button is told whether the participant's language supports
    // transcription and sends StartVoiceInput when pressed.
    Component(
        participantIdentifier.name,
        ConversationControlSystem.State::class,
        ConversationControlSystem.Event::class,
        {
            ComponentHolder.get(
                getParcelable(),
                ConversationControlSystemImpl.Factory::class.java,
                ConversationVoiceComponent::conversationControlSystem
            ).create(participantIdentifier)
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        StartVoiceInputButton(
            state.participant,
            state.participant.language.isTranscriptionSupported,
            onEvent.constant(ConversationControlSystem.Event.StartVoiceInput),
            null,
            modifier,
        )
    }
}

@Composable
private fun TextActionsHost.MiddleSection(
    state: ConversationSystem.ConversationSystemState,
    topSectionBackground: Color,
    onEvent: (ConversationSystem.ConversationEvent) -> Unit,
    parentAnimation: Boolean,
) {
    // The transition target is true only in ConversationState.Idle. The strip is therefore tall
    // with rounded corners while idle and becomes a thin straight split during voice or text
    // input.
    val showLanguageSelectorsTransition =
        updateTransition(
            targetState = state.conversationInputState is ConversationState.Idle,
            label = "showLanguageSelectorsTransition"
        )

    // Idle gives 72 dp height, 12 dp corners and factor 1; every other state gives 32 dp, 0 dp and
    // 0.5, all animated with springs.
    val middleSectionHeight by showLanguageSelectorsTransition.animateDp(
        transitionSpec = {
            spring()
        }, label = "middleSectionHeight"
    ) {
        if (it) 72.dp else 32.dp
    }

    val cornerRadius by showLanguageSelectorsTransition.animateDp(
        transitionSpec = {
            spring()
        }, label = "cornerRadius"
    ) {
        if (it) 12.dp else 0.dp
    }

    // extensionFactor sets how far each half-width coloured block reaches past the strip's middle
    // line; the drawing below traces both ends of its range.
    val extensionFactor by showLanguageSelectorsTransition.animateFloat(
        transitionSpec = {
            spring()
        }, label = "extensionFactor"
    ) {
        if (it) 1f else 0.5f
    }

    val participant1Background = MaterialTheme.colors.participant1Background

    // The height is applied before fillMaxSize, so the fill is limited to the animated height and
    // the strip takes only that much of the column.
    Box(
        modifier = Modifier
            .height(middleSectionHeight)
            .fillMaxSize()
            .drawBehind {
                val width = size.width
                val height = size.height
                val radius = cornerRadius.toPx()
                // The first two rectangles split the strip horizontally: the top participant's
                // colour above and participant1Background below.
                drawRect(
                    topSectionBackground,
                    topLeft = Offset.Zero,
                    size = Size(width, height / 2)
                )
                drawRect(
                    participant1Background,
                    topLeft = Offset(0f, height / 2),
                    size = Size(width, height / 2)
                )
                // When idle at 72 dp with factor 1, this left block is full height in the top
                // colour, and the right block below starts at 0 and is 72 dp tall. The strip then
                // becomes a left/right split with 12 dp rounded corners. At 32 dp with factor 0.5,
                // the blocks are 16 dp tall at top-left and bottom-right, exactly covering the
                // halves already drawn, and radius 0 leaves a plain horizontal split.
                drawRoundRect(
                    topSectionBackground,
                    topLeft = Offset.Zero,
                    size = Size(
                        width / 2,
                        extensionFactor * height
                    ),
                    cornerRadius = CornerRadius(radius, radius)
                )

                // The right block keeps its bottom edge on the strip's bottom: its top is at (1 -
                // factor) * height and its height is factor * height, so the two add up to the
                // full height.
                drawRoundRect(
                    participant1Background,
                    topLeft = Offset(
                        width / 2,
                        (1 - extensionFactor) * height
                    ),
                    size = Size(
                        width / 2,
                        extensionFactor * height
                    ),
                    cornerRadius = CornerRadius(radius, radius)
                )
            }
            .padding(horizontal = Spacing.spacingS),
        contentAlignment = Alignment.Center
    ) {
        // Selectors show only with no active input and parentAnimation true. During the exit
        // animation the content stays composed, so enabled turning false keeps it from being used
        // while it fades out.
        AnimatedVisibility(
            visible = !state.hasActiveInput && parentAnimation,
            enter = fadeIn().plus(expandVertically(expandFrom = Alignment.CenterVertically)),
            exit = fadeOut().plus(shrinkVertically(shrinkTowards = Alignment.CenterVertically))
        ) {
            FaceToFaceLanguageSelector(
                modifier = Modifier.fillMaxWidth(),
                onSwapParticipants = onEvent.constant(ConversationSystem.ConversationEvent.SwapParticipants),
                enabled = !state.hasActiveInput,
            )
        }
    }
}


@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TextActionsHost.ParticipantContent(
    participantIdentifier: ParticipantIdentifier,
    conversationInputState: ConversationState,
    isUpSideDown: Boolean,
    ttsManager: SpeechPlayer?,
    viewMode: ConversationOrientation,
    parentAnimation: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Providing null for the overscroll configuration turns off the overscroll effect for the
        // list inside; this API is experimental, hence the opt-in above.
        CompositionLocalProvider(
            LocalOverscrollConfiguration provides null,
        ) {
            // The list takes the remaining weight above the controls. Its interaction flag comes
            // from isUpSideDown, which FaceToFace sets true for exactly one of the two halves.
            ConversationList(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = Spacing.spacingXs),
                conversationMode = viewMode,
                participant = ActiveSpeaker(participantIdentifier),
                isInteractionEnabled = isUpSideDown,
                contentPadding = PaddingValues(
                    start = Spacing.spacingS,
                    top = Spacing.spacingM,
                    end = Spacing.spacingS,
                    bottom = Spacing.spacingS
                ),
                ttsManager = ttsManager,
            )
        }
        // The controls row sits under the list and animates its own height, so the list grows or
        // shrinks as the controls appear and disappear.
        FaceToFaceControls(
            conversationInputState,
            participantIdentifier,
            parentAnimation
        )
    }
}


@Composable
private fun SwapParticipantsButton(
    onSwapParticipants: () -> Unit
) {
    // One shape is used for the touch target and both background layers so their corners match.
    val shape = MaterialTheme.shapes.cornerRadiusDefault
    MinTouchSizeClickable(
        onClick = onSwapParticipants,
        contentShape = shape,
    ) {
        // The two backgrounds with padding between them draw a participant1Background frame
        // spacingXs wide around a pressedColor tile, and the icon is inset a further spacingXs
        // inside that tile. The tint is supplied as a lambda that reads iconColor from the theme.
        AppIcon.switchIcon.copy(tintColor = { MaterialTheme.colors.iconColor }).Composable(
            Modifier
                .size(40.dp)
                .background(MaterialTheme.colors.participant1Background, shape)
                .padding(Spacing.spacingXs)
                .background(MaterialTheme.colors.pressedColor, shape)
                .padding(Spacing.spacingXs)
        )
    }
}

@Composable
private fun TextActionsHost.UnsupportedLanguageSelectedComponent(modifier: Modifier = Modifier) {
    // The dialog state comes from DefaultLanguageNotSupportedSystem fetched from ComponentHolder,
    // and nothing is drawn unless showLanguageNotSupportedDialog is true.
    Component(
        "",
        LanguageNotSupportedSystem.State::class,
        LanguageNotSupportedSystem.Event::class,
        {
            ComponentHolder.get(
                getParcelable(),
                DefaultLanguageNotSupportedSystem::class.java,
                ConversationRecorderComponent::languageNotSupportedSystem
            )
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        if (state.showLanguageNotSupportedDialog) {
            // All four texts are resolved from string resources only while the dialog is shown.
            val title = stringResource(StringKeys.languageNotSupportedTitle)
            val confirmText = stringResource(StringKeys.languageNotSupportedConfirm)
            val body = stringResource(StringKeys.languageNotSupportedBody)
            val dismissText = stringResource(StringKeys.languageNotSupportedDismiss)
            // Dismiss maps to DismissDialog, and confirm maps to SwitchToSideBySide.
            AlertDialog(
                onDismiss = onEvent.constant(LanguageNotSupportedSystem.Event.DismissDialog),
                text = body,
                onConfirm = onEvent.constant(LanguageNotSupportedSystem.Event.SwitchToSideBySide),
                modifier = modifier,
                title = title,
                confirmButtonText = confirmText,
                dismissButtonText = dismissText
            )
        }
    }
}
