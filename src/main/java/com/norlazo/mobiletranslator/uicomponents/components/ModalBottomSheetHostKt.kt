/*
 * Wraps the given screen content in a Material modal bottom sheet and shares the sheet's
 * controller with descendants through a composition local. A remembered ModalBottomSheetHostState
 * holds the sheet state and the keyboard controller, is sent the current IME visibility and draws
 * whatever sheet body it holds. Descendants read LocalModalBottomSheetHost to reach it.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.norlazo.mobiletranslator.uicomponents.KeyedEffect
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.scrimColor
import com.norlazo.mobiletranslator.uicomponents.util.ImeInsets

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalBottomSheetHost(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // With the half-expanded stop skipped, the sheet moves only between hidden and fully expanded;
    // it starts hidden.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // Created once; the sheet state and keyboard controller of the first composition are kept.
    val hostState = LocalSoftwareKeyboardController.current.let { controller ->
        remember { ModalBottomSheetHostState(modalBottomSheetState, controller) }
    }
    val isImeVisible = ImeInsets.isVisible

    // Keyed on the IME visibility, so the host state gets the new value each time the keyboard
    // appears or hides.
    KeyedEffect(isImeVisible) {
        hostState.updateImeVisible(isImeVisible)
    }

    // Provided around the whole layout, so both the sheet body and the screen content can reach
    // the same host state.
    CompositionLocalProvider(LocalModalBottomSheetHost provides hostState) {
        ModalBottomSheetLayout(
            sheetContent = {
                // Renders the sheet currently held by the host state.
                hostState.Content()
            },
            modifier = modifier,
            sheetState = modalBottomSheetState,
            sheetShape = RoundedCornerShape(
                topStart = Spacing.spacingM,
                topEnd = Spacing.spacingM
            ),
            sheetElevation = ModalBottomSheetDefaults.Elevation,
            sheetBackgroundColor = MaterialTheme.colors.surface,
            sheetContentColor = MaterialTheme.colors.onSurface,
            scrimColor = MaterialTheme.colors.scrimColor,
            content = content,
        )
    }
}

/**
 * Defaults to null, so composables outside ModalBottomSheetHost get null and must handle that
 * case.
 */
val LocalModalBottomSheetHost = staticCompositionLocalOf<ModalBottomSheetHostState?> { null }
