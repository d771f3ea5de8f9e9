/*
 * Makes an element clickable with no visual indication, so that a tap moves focus to the given
 * requester and then asks the software keyboard to show.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

fun Modifier.showImeOnClick(
    interactionSource: MutableInteractionSource,
    onClickLabel: String?,
    focusRequester: FocusRequester
): Modifier {
    // composed is used because the keyboard controller comes from a composition local, which a
    // plain Modifier extension cannot read.
    return composed {
        val keyboardController = LocalSoftwareKeyboardController.current
        val onClick: () -> Unit = remember(focusRequester, keyboardController) {
            {
                // Focus is requested before showing the keyboard; if the controller is null, only
                // the focus moves.
                focusRequester.requestFocus()
                keyboardController?.show()
            }
        }

        this.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = true,
            onClickLabel = onClickLabel,
            role = null,
            onClick = onClick
        )
    }
}
