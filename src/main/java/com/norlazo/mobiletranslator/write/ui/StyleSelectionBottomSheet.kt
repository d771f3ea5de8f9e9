/*
 * Declares a parcelable screen in WriteScope whose content is the style-selection bottom sheet.
 */
package com.norlazo.mobiletranslator.write.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import kotlinx.parcelize.Parcelize
import writescope.WriteScope

@Parcelize
internal data object StyleSelectionBottomSheet : SharedEventAppScreen(WriteScope) {

    @Composable
    override fun TextActionsHost.ComponentContent() {
        // Delegates rendering to the StyleSelectionBottomSheet composable function, called inside
        // the TextActionsHost receiver.
        StyleSelectionBottomSheet()
    }
}
