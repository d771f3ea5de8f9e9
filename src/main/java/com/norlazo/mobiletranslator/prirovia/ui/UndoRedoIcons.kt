/*
 * Builds the undo and redo toolbar items for a text actions host and wires each to a synthetic
 * keyboard shortcut. undoRedoIcons registers a Component with Unit state and UndoRedoEvent events,
 * then builds both items inside its content lambda. Each click handler focuses the text field, may
 * hide the keyboard, sends a key press through the root view and then reports the event.
 * defaultState supplies a Unit preview context to match that state type.
 */
package com.norlazo.mobiletranslator.prirovia.ui

import android.view.KeyEvent
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.prirovia.system.PriroViaEffects.UndoRedoEvent
import com.norlazo.mobiletranslator.prirovia.system.PriroViaStateComponent
import com.norlazo.mobiletranslator.prirovia.system.TranslatorInputSystem
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.util.ImeInsets
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.uicomponents.util.sendKeyPress
import icons.redoIcon
import icons.undoIcon

@Composable
fun TextActionsHost.undoRedoIcons(focusRequester: FocusRequester?): List<MenuItem2.IconMenuItem> {
    // When Component yields null, the elvis operator falls back to an empty list, so the host then
    // shows neither item.
    return Component(
        "",
        Unit::class,
        UndoRedoEvent::class,
        {
            // The state provider reads the input state through ComponentHolder, keyed by the
            // host's parcelable.
            ComponentHolder.get(
                parcelable,
                TranslatorInputSystem::class.java,
                PriroViaStateComponent::getInputState
            )
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null
    ) { _, onEvent ->
        val softwareKeyboardController = LocalSoftwareKeyboardController.current
        // The root view is used so the synthetic key press starts at the top of the view hierarchy
        // rather than at this composable's own view.
        val view = LocalView.current.rootView
        // This value is read once per composition and captured by both handlers; as a remember key
        // it rebuilds them when it changes.
        val willBeVisible = ImeInsets.willBeVisible
        listOf(
            undoIcon(
                focusRequester,
                willBeVisible,
                softwareKeyboardController,
                view,
                onEvent
            ),
            redoIcon(
                focusRequester,
                willBeVisible,
                softwareKeyboardController,
                view,
                onEvent
            )
        )
    } ?: emptyList()
}

@Composable
private fun redoIcon(
    focusRequester: FocusRequester?,
    imeWillBeVisible: Boolean,
    keyboardController: SoftwareKeyboardController?,
    currentView: View,
    onEvent: (UndoRedoEvent) -> Unit
): MenuItem2.IconMenuItem {
    val icon = AppIcon.redoIcon
    val itemModifier = Modifier.maestroTag(MobileTranslatorMaestroId.Translator.RedoButton)
    // Keying remember on all five inputs keeps the lambda stable across recompositions but
    // rebuilds it when any input changes, so it never acts on a stale imeWillBeVisible or view.
    val onClick = remember(focusRequester, imeWillBeVisible, keyboardController, currentView, onEvent) {
        {
            // Focus comes before the key press so the event sent through the root view can reach
            // the text field; with a null requester, whatever view already has focus receives it.
            if (focusRequester != null) {
                focusRequester.requestFocus()
            }
            // Requesting focus may bring up the keyboard; keep it hidden if it was not about to show
            if (!imeWillBeVisible) {
                keyboardController?.hide()
            }
            // Ctrl+Shift+Z on the root view
            currentView.sendKeyPress(54, KeyEvent.META_CTRL_ON or 1)
            // The event is reported only after the key press has been sent.
            onEvent.invoke(UndoRedoEvent.RedoClicked)
        }
    }
    return MenuItem2.IconMenuItem(icon, itemModifier = itemModifier, onClick = onClick)
}

/**
 * Mirrors redoIcon and differs only in the icon, test tag, meta state and event it sends.
 */
@Composable
private fun undoIcon(
    focusRequester: FocusRequester?,
    imeWillBeVisible: Boolean,
    keyboardController: SoftwareKeyboardController?,
    currentView: View,
    onEvent: (UndoRedoEvent) -> Unit
): MenuItem2.IconMenuItem {
    val icon = AppIcon.undoIcon
    val itemModifier = Modifier.maestroTag(
        MobileTranslatorMaestroId.Translator.UndoButton
    )
    val onClick = remember(focusRequester, imeWillBeVisible, keyboardController, currentView, onEvent) {
        {
            if (focusRequester != null) {
                focusRequester.requestFocus()
            }
            // Requesting focus may bring up the keyboard; keep it hidden if it was not about to show
            if (!imeWillBeVisible) {
                keyboardController?.hide()
            }
            // Ctrl+Z on the root view
            currentView.sendKeyPress(54, KeyEvent.META_CTRL_ON)
            onEvent.invoke(UndoRedoEvent.UndoClicked)
        }
    }
    return MenuItem2.IconMenuItem(icon, itemModifier = itemModifier, onClick = onClick)
}

/**
 * Unit matches the state type registered in undoRedoIcons, so previews need no real input state.
 */
fun defaultState(): PreviewComponentContext {
    return PreviewComponentContext(Unit)
}
