package com.norlazo.mobiletranslator.prirovia.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentRegistry
import com.norlazo.mobiletranslator.prirovia.system.PriroViaComponent
import com.norlazo.mobiletranslator.prirovia.system.PriroViaReducer
import com.norlazo.mobiletranslator.prirovia.system.PriroViaSystem
import com.norlazo.mobiletranslator.uicomponents.Component
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.util.ImeInsets
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

@Composable
fun TextActionsHost.clearInputIcon(
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
): MenuItem.Icon = Component(
    system = {
        ComponentRegistry.get(components, PriroViaSystem::class.java, PriroViaComponent::inputSystem)
    },
) { state: PriroViaReducer.InputState, onEvent: (PriroViaReducer.InputEvent) -> Unit ->
    val isImeVisible = ImeInsets.isFullyVisible(ImeInsets.Ime)
    // Disabled while the input is empty, so the delete event is only sent when there is text to
    // clear.
    MenuItem.Icon(
        icon = AppIcon.INFO_ICON,
        enabled = state.isTextPresent,
        modifier = modifier.maestroTag(MobileTranslatorMaestroId.Translator.DeleteSourceTextFieldButton),
        onClick = {
            if (isImeVisible) {
                // Focus is taken back before the delete event, but only while the keyboard is
                // fully shown. A hidden keyboard is not brought up by clearing.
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
    // Read during composition, so a click uses keyboard visibility as of the last recomposition,
    // not the moment of the tap.
    val isImeVisible = ImeInsets.isFullyVisible(ImeInsets.Ime)
    IconButton(
        modifier = modifier.maestroTag(MobileTranslatorMaestroId.Translator.DeleteSourceTextFieldButton),
        onClick = {
            if (isImeVisible) {
                // Same order as the menu icon: refocus first when the keyboard is fully up, then
                // send the delete event.
                focusRequester.requestFocus()
            }
            onEvent(PriroViaReducer.InputEvent.DeleteButtonPressed)
        },
        enabled = enabled,
    ) {
        AppIcon.INFO_ICON()
    }
}
