/*
 * Builds the suggestions menu item from the suggestions store's state and sends keyboard
 * visibility and icon clicks back to the store as events. suggestionsIcon runs inside
 * SuggestionsActiveComponent, which supplies the state and event sink, so its result is nullable
 * just as that component's is. previewState builds a fixed store state for previews.
 */
package com.norlazo.mobiletranslator.suggestions.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsStore
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.LocalModalBottomSheetHost
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.util.ImeInsets
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import icons.suggestionsMenuIcon

@Composable
fun TextActionsHost.suggestionsIcon(
    modifier: Modifier = Modifier,
): MenuItem2? =
    SuggestionsActiveComponent { state, onEvent ->
        val keyboardController = LocalSoftwareKeyboardController.current
        // A visible modal bottom sheet counts as a visible keyboard; a missing sheet host counts
        // as not visible.
        val imeVisible = ImeInsets.isFullyVisible || LocalModalBottomSheetHost.current?.isVisible == true
        // Keyed on imeVisible, so the effect restarts and sends a fresh event on every flip of
        // that value.
        LaunchedEffect(imeVisible) {
            // delivers the visibility of ime to the store not only when it changes,
            // but also when composing component for the first time
            onEvent(SuggestionsStore.Event.ImeVisibilityChanged(isImeVisible = imeVisible))
        }

        // The store's button state both styles the item and decides below whether it takes clicks.
        val buttonState = state.buttonState
        suggestionsMenuIcon().menuItem(
            modifier = modifier
                .maestroTag(
                    if (state.active) {
                        // The test tag follows state.active, so an active icon is tagged as the
                        // deactivate button.
                        MobileTranslatorMaestroId.Suggestions.DeactivateButton
                    } else {
                        MobileTranslatorMaestroId.Suggestions.ActivateButton
                    }
                )
                // merges the icon's children into a single semantics node
                .semantics(mergeDescendants = true) {},
            itemStyle = buttonState,
            onClick = if (buttonState != MenuItem2.ItemStyle.DISABLED) {
                {
                    // The keyboard is hidden before the click event is sent; with no controller,
                    // only the event goes out.
                    keyboardController?.hide()
                    onEvent(SuggestionsStore.Event.IconClicked)
                }
            } else {
                // A DISABLED button gets no click handler at all.
                null
            }
        )
    }

/**
 * Keyboard hidden and suggestions supported are fixed, so only the active flag varies between
 * previews.
 */
fun previewState(suggestionsShouldBeActive: Boolean) =
    PreviewComponentContext(
        SuggestionsStore.State(
            suggestionsShouldBeActive = suggestionsShouldBeActive,
            isImeVisible = false,
            supportsSuggestions = true,
        )
    )
