/*
 * Builds the conversation settings dropdown that opens from a context-menu button. The first
 * overload wraps ContextMenuButton and passes its closeMenu callback to the second overload. The
 * second overload gets the conversation settings system through ComponentHolder and renders
 * ConversationMenu with that system's state and event callback. Each menu row turns a tap into a
 * ConversationEvent sent back to the system; no row changes state itself. Of the three rows, only
 * the view-mode row closes the menu.
 */
package com.norlazo.mobiletranslator.conversation.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.conversation.model.ConversationOrientation
import com.norlazo.mobiletranslator.conversation.system.ConversationSettingsSystem.ConversationEvent
import com.norlazo.mobiletranslator.conversation.system.ConversationSettingsSystem.State as ConversationState
import com.norlazo.mobiletranslator.conversation.system.ConversationSettingsSystemImpl
import com.norlazo.mobiletranslator.conversation.system.ConversationStorageComponent
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.ContextMenuButton
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.uicomponents.util.switchSemantics
import com.norlazo.mobiletranslator.userfeature.ui.featureActive
import app.consent.dao.ConsentEntry
import icons.interactionSwapVert
import icons.textActionTurnAround
import strings.StringKeys

@Composable
fun TextActionsHost.ConversationMenuComponent(
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(-Spacing.spacingS, Spacing.spacingS),
    interactionSource: MutableInteractionSource? = null
) {
    // The default offset moves the popup left by spacingS and down by spacingS. The closeMenu
    // callback supplied by the button is handed to the menu content so that a row can dismiss the
    // popup.
    ContextMenuButton(
        modifier = modifier,
        offset = offset,
        interactionSource = interactionSource,
        menuContent = { closeMenu ->
            ConversationMenuComponent(closeMenu)
        }
    )
}

@Composable
fun TextActionsHost.ConversationMenuComponent(closeMenu: () -> Unit) {
    // The system is looked up with this host's parcelable, the implementation class and the
    // conversationMenuSystem accessor of ConversationStorageComponent. The content lambda receives
    // that system's current state and its event callback, and both go straight to ConversationMenu
    // together with closeMenu.
    Component(
        key = "",
        stateClass = ConversationState::class,
        eventClass = ConversationEvent::class,
        getSystem = {
            ComponentHolder.get(
                getParcelable(),
                ConversationSettingsSystemImpl::class.java,
                ConversationStorageComponent::conversationMenuSystem
            )
        },
        enabled = TextActionsHost.EnabledPolicy.AlwaysEnabled
    ) { state: ConversationState, onEvent: (ConversationEvent) -> Unit ->
        ConversationMenu(state, onEvent, closeMenu)
    }
}

@Composable
fun TextActionsHost.ConversationMenu(
    state: ConversationState,
    onEvent: (ConversationEvent) -> Unit,
    closeMenu: () -> Unit,
) {
    // IntrinsicSize.Max sizes the column to its widest row, so every row takes that width and the
    // trailing icons line up in one column. Rows are spaced 10dp apart.
    Column(
        modifier = Modifier.width(IntrinsicSize.Max),
        verticalArrangement = spacedBy(10.dp),
    ) {
        ReadOutTranslationsItem(
            state = state,
            onEvent = onEvent
        )
        SilenceDetectionItem(
            state = state,
            onEvent = onEvent
        )
        // The view-mode row calls closeMenu first and then sends ToggleViewMode, so the popup is
        // dismissed and the orientation flips. The two toggle rows leave the menu open.
        ViewModeItem(
            viewMode = state.viewMode,
            onClick = {
                closeMenu()
                onEvent(ConversationEvent.ToggleViewMode)
            }
        )
    }
}

@Composable
private fun TextActionsHost.ReadOutTranslationsItem(
    state: ConversationState,
    onEvent: (ConversationEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // featureActive is keyed on the TTS consent entry and its feature-name string. The requester
    // it provides is what the switch-on path below relies on.
    featureActive(
        featureConsent = ConsentEntry.TTS,
        consentText = StringKeys.ttsFeatureName
    ) { consentRequester ->
        ToggleSettingItem(
            titleRes = StringKeys.readOutTranslationsSetting,
            isEnabled = state.readOutTranslations,
            onClick = {
                // Switching on goes through the feature check first, switching off toggles directly
                if (!state.readOutTranslations) {
                    // The toggle event is wrapped in a lambda and given to requestConsent, so the
                    // state changes only if the requester invokes that callback. The branch reads
                    // state.readOutTranslations at tap time, so after recomposition the same row
                    // takes the other path.
                    consentRequester.requestConsent({ onEvent(ConversationEvent.ToggleReadOutTranslations) })
                } else {
                    onEvent(ConversationEvent.ToggleReadOutTranslations)
                }
            },
            modifier = modifier.maestroTag(MobileTranslatorMaestroId.Conversation.ToggleAutoplayTranslationItem)
        )
    }
}

@Composable
private fun SilenceDetectionItem(
    state: ConversationState,
    onEvent: (ConversationEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // onEvent.constant binds ToggleDetectPauses to onEvent and produces the no-argument callback
    // that ToggleSettingItem expects. Unlike the read-out row, this toggle has no consent step in
    // either direction.
    ToggleSettingItem(
        titleRes = StringKeys.detectPausesSetting,
        isEnabled = state.detectPauses,
        onClick = onEvent.constant(ConversationEvent.ToggleDetectPauses),
        modifier = modifier.maestroTag(MobileTranslatorMaestroId.Conversation.ToggleAutoStopRecordingItem)
    )
}

@Composable
@Suppress("LongMethod")
fun ToggleSettingItem(
    @StringRes titleRes: Int,
    isEnabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val title = stringResource(titleRes)
    // The same onClick goes to the menu item and to switchSemantics, with selected set to
    // isEnabled. Accessibility services therefore see a switch carrying the title, and activating
    // it runs the same handler as a tap.
    DropdownMenuItem(
        onClick = onClick,
        modifier = modifier.switchSemantics(
            contentDescription = title,
            selected = isEnabled,
            onClick = onClick,
        ),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            // weight(1f) gives the title all the width left after the 24dp box, which keeps the
            // box at the row's end. The end padding of spacingM keeps long titles off the check
            // mark.
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.padding(end = Spacing.spacingM).weight(1f)
            )
            // The box keeps a fixed 24dp size whether or not the check is drawn, so the title's
            // width does not change when isEnabled flips. With isEnabled false it is just empty
            // space.
            Box(
                modifier = Modifier.size(24.dp)
            ) {
                if (isEnabled) {
                    AppIcon.check.Composable()
                }
            }
        }
    }
}

@Composable
private fun ViewModeItem(
    viewMode: ConversationOrientation,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    DropdownMenuItem(
        onClick = onClick,
        modifier = modifier,
    ) {
        // Like OrientationSwitch, any other orientation type throws here, so a new one needs its
        // own icon and label.
        val (icon, name) = when (viewMode) {
            is ConversationOrientation.FaceToFace -> AppIcon.textActionTurnAround to StringKeys.faceToFaceViewMode
            is ConversationOrientation.SideBySide -> AppIcon.interactionSwapVert to StringKeys.sideBySideViewMode
            else -> throw NoWhenBranchMatchedException()
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            Text(
                text = stringResource(name),
                modifier = Modifier.padding(end = Spacing.spacingM).weight(1f)
            )
            // The icon and label both come from the viewMode passed in. FaceToFace shows the
            // turn-around icon with the face-to-face label, and SideBySide shows the swap icon
            // with the side-by-side label.
            icon.Composable()
        }
    }
}
