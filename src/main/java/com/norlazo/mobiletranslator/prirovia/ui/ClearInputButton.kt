/*
 * Offers two forms of the same delete-source-text control. One is a menu item built inside a
 * TextActionsHost component that is bound to the input system's state. The other is a standalone
 * icon button that takes its enabled flag and event sink from the caller. Both send
 * DeleteButtonPressed on click, first requesting focus when the soft keyboard is fully shown.
 */
package com.norlazo.mobiletranslator.prirovia.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.prirovia.system.PriroViaComponent
import com.norlazo.mobiletranslator.prirovia.system.PriroViaReducer
import com.norlazo.mobiletranslator.prirovia.system.PriroViaSystem
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.util.ImeInsets
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

/**
 * Returns the nullable result of Component, and the item is enabled only while the input state
 * reports that text is present.
 */
@Composable
fun TextActionsHost.clearInputIcon(
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
): MenuItem2.IconMenuItem? = Component(
    key = "",
    stateClass = PriroViaReducer.InputState::class,
    eventClass = PriroViaReducer.InputEvent::class,
    getSystem = {
        ComponentHolder.get(parcelable, PriroViaSystem::class.java, PriroViaComponent::inputSystem)
    },
) { state: PriroViaReducer.InputState, onEvent: (PriroViaReducer.InputEvent) -> Unit ->
    val isImeVisible = ImeInsets.isFullyVisible
    MenuItem2.IconMenuItem(
        icon = AppIcon.close,
        enabled = state.isTextPresent,
        itemModifier = modifier.maestroTag(MobileTranslatorMaestroId.Translator.DeleteSourceTextFieldButton),
        onClick = {
            if (isImeVisible) {
                // Focus is requested before the delete event is sent, so the field keeps the
                // keyboard after its text is cleared.
                focusRequester.requestFocus()
            }
            onEvent(PriroViaReducer.InputEvent.DeleteButtonPressed)
        },
    )
}

@Composable
fun ClearInputButton(
    focusRequester: FocusRequester,
    enabled: Boolean,
    onEvent: (PriroViaReducer.InputEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is read during composition, so the click uses the keyboard visibility from the latest
    // recomposition rather than from the moment of the tap.
    val isImeVisible = ImeInsets.isFullyVisible
    IconButton(
        modifier = modifier.maestroTag(MobileTranslatorMaestroId.Translator.DeleteSourceTextFieldButton),
        onClick = {
            if (isImeVisible) {
                focusRequester.requestFocus()
            }
            onEvent(PriroViaReducer.InputEvent.DeleteButtonPressed)
        },
        enabled = enabled,
    ) {
        AppIcon.close.Composable()
    }
}
