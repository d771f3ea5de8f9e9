/*
 * Hides the modal bottom sheet when hide() returns true; a missing host or any other result falls
 * back to a forced back press, and doneEvent is reported as the result.
 */
package com.norlazo.mobiletranslator.uicomponents.model

import android.content.Context
import com.norlazo.mobiletranslator.uicomponents.navigation.BackNavigationState

data class GoBack(val doneEvent: Any? = null): SystemAction {
    override suspend fun execute(
        context: Context,
        navigator: BackNavigationState
    ) {
        val foundModal = navigator.modalBottomSheetHost?.hide()

        if (foundModal != true) navigator.forceOnBackPressed()
    }

    override val result: Any?
        get() = doneEvent
}
