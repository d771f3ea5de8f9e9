/*
 * Draws the conversation's text input card for one participant: a rounded, tinted container whose
 * opacity is 1 minus ImeInsets.invisibilityFraction, holding one text field bound to a
 * TextInputCardSystem state. The field shows state.input and sends each edit as an InputChanged
 * event. TypingDone is sent when Enter is pressed, or when the keyboard goes from fully visible to
 * not fully visible. The field requests focus 50 ms after it first appears, and it passes its
 * focus and text-layout callbacks to a boxedTextFieldScrolling helper that shares
 * commonScrollState.
 */
package com.norlazo.mobiletranslator.conversation.ui

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.conversation.model.ConversationTab
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.model.localeOf
import com.norlazo.mobiletranslator.conversation.system.ConversationUiComponent
import com.norlazo.mobiletranslator.conversation.system.TextInputCardSystem
import com.norlazo.mobiletranslator.conversation.system.DefaultTextInputCardSystem
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.TextToolbarFix as InputContainer
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.NoPaddingTextField
import com.norlazo.mobiletranslator.uicomponents.components.WithContextInLocale
import com.norlazo.mobiletranslator.uicomponents.KeyedEffect as keyedEffect
import com.norlazo.mobiletranslator.uicomponents.model.Scroller
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.ImeInsets
import com.norlazo.mobiletranslator.uicomponents.util.boxedTextFieldScrolling
import com.norlazo.mobiletranslator.uicomponents.util.contentDescription as contentDescriptionWrapper
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import kotlinx.coroutines.delay
import app.language2.LanguageLabels.Companion.inputTextDirection as textDirection
import strings.StringKeys
import app.conversation.theme.selectedColor

/**
 * The caller's modifier comes first, so the card's own height, tag, fade, background and padding
 * are chained after whatever the caller set.
 */
@Composable
fun TextActionsHost.TextInputCard(
    participant: Participant,
    commonScrollState: Scroller,
    modifier: Modifier = Modifier,
) {
    // Opacity is 1 minus the fraction: at 0.25 the card draws at 0.75, and at 1 it is fully
    // transparent but still takes space. The background is applied before the padding, so the tint
    // also covers the padded border.
    ConversationListItemContainer(
        participant = participant,
        conversationCardStyle = ConversationTab.Input,
        modifier = modifier
            .height(IntrinsicSize.Max)
            .maestroTag(MobileTranslatorMaestroId.Conversation.TextInput)
            .alpha(1 - ImeInsets.invisibilityFraction)
            .background(
                color = MaterialTheme.colors.selectedColor,
                shape = RoundedCornerShape(Spacing.spacingM),
            ).padding(Spacing.spacingM),
        horizontalArrangement = participant.horizontalArrangementForParticipant(),
        padding = participant.paddingForParticipant(),
    ) {
        // Component receives the State and Event classes, a factory for the system, the
        // AlwaysEnabled policy and TypingDone, and hands the current state and an event callback
        // to the lambda.
        Component(
            "",
            TextInputCardSystem.State::class,
            TextInputCardSystem.Event::class,
            {
                // The system instance is obtained from ComponentHolder, using parcelable, the
                // DefaultTextInputCardSystem class and the textInputCardSystem accessor.
                ComponentHolder.get(
                    parcelable,
                    DefaultTextInputCardSystem::class.java,
                    ConversationUiComponent::textInputCardSystem,
                )
            },
            null,
            TextActionsHost.EnabledPolicy.AlwaysEnabled,
            TextInputCardSystem.Event.TypingDone,
        ) { state, onEvent ->
            val focusRequester = remember { FocusRequester() }
            // Keyed on Unit, so this runs once each time the content enters composition and not on
            // recomposition.
            LaunchedEffect(Unit) {
                // Focus the input shortly after it appears.
                delay(50)
                // This is the same remembered FocusRequester that is attached to the field through
                // the focusRequester modifier below.
                focusRequester.requestFocus()
            }
            OnTypingDone(onEvent.constant(TextInputCardSystem.Event.TypingDone))
            // The current input, the shared scroller and the two sizes go into one helper. Its
            // focusListener and layoutListener are both wired to the field below.
            val boxedTextFieldScrolling =
                boxedTextFieldScrolling(state.input, commonScrollState, 48.dp, Spacing.spacingL)
            InputContainer {
                // The text direction follows participant.language, and the placeholder reuses this
                // style so it matches the typed text.
                val textStyle = MaterialTheme.typography.body2.copy(
                    textDirection = textDirection(participant.language),
                )
                // The field is controlled: edits only emit InputChanged, so the text on screen
                // changes only when the system updates state.input. The field grows to at most
                // 160.dp, and every indicator colour is transparent.
                NoPaddingTextField(
                    value = state.input,
                    onValueChange = { newText -> onEvent(TextInputCardSystem.Event.InputChanged(newText)) },
                    modifier = Modifier
                        .contentDescriptionWrapper(
                            stringResource(
                                StringKeys.conversation_input_content_description,
                                stringResource(participant.language.title),
                            ),
                            false,
                        ).focusRequester(focusRequester)
                        .onKeyEvent { event ->
                            val keyEvent =
                                event.nativeKeyEvent
                            // A hardware Enter is handled here in both its down and up events, so
                            // it never reaches the field.
                            if (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                                    // Only the down event sends TypingDone, so a single press
                                    // sends it once.
                                    onEvent(TextInputCardSystem.Event.TypingDone)
                                }
                                // Returning true marks Enter as consumed.
                                return@onKeyEvent true
                            }
                            // Any other key returns false and reaches the field for normal
                            // editing.
                            return@onKeyEvent false
                        }.onFocusChanged(boxedTextFieldScrolling.focusListener),
                    textStyle = textStyle,
                    placeholder = {
                        WithContextInLocale(locale = participant.localeOf()) {
                            // The placeholder string is resolved inside WithContextInLocale, using
                            // the participant's locale.
                            Text(
                                text = stringResource(StringKeys.conversation_input_placeholder),
                                style = textStyle,
                            )
                        }
                    },
                    keyboardOptions =
                    KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        imeAction = ImeAction.Done,
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        disabledTextColor = LocalContentColor.current.copy(
                            alpha = LocalContentAlpha.current,
                        ),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                    ),
                    contentPadding = PaddingValues(0.dp),
                    borderWidth = 0.dp,
                    maxHeight = 160.dp,
                    onTextLayout = boxedTextFieldScrolling.layoutListener,
                )
            }
        }
    }
}

// Reports typing as done once the keyboard goes from visible to hidden.
@Composable
private fun OnTypingDone(onTypingDone: () -> Unit) {
    val isImeVisible = ImeInsets.isFullyVisible
    // wasVisible starts at the visibility seen on first composition. A keyboard that is already
    // hidden at that point therefore never counts as a transition.
    var wasVisible by remember { mutableStateOf(isImeVisible) }
    // The action is rebuilt whenever onTypingDone or the visibility changes, so it always captures
    // the latest isImeVisible.
    val onTypingDoneAction: () -> Unit = remember(onTypingDone, isImeVisible) {
        {
            // Example: if wasVisible is true and isImeVisible is now false, TypingDone fires. A
            // change from false to true, or an unchanged value, only updates wasVisible.
            if (wasVisible && !isImeVisible) {
                onTypingDone()
            }
            // This update runs after the check, so the next change is compared against this value.
            wasVisible = isImeVisible
        }
    }

    // The current visibility is passed as the key together with the action built for it.
    keyedEffect(isImeVisible, onTypingDoneAction)
}
