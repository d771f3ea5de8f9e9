// What a system action can reach when it runs: the navigator, the bottom sheet host and the activity.
package com.norlazo.mobiletranslator.uicomponents.navigation

import android.app.Activity
import cafe.adriel.voyager.navigator.Navigator
import com.norlazo.mobiletranslator.uicomponents.components.ModalBottomSheetHostState

class BackNavigationState(
    val navigator: Navigator?,
    val modalBottomSheetHost: ModalBottomSheetHostState?,
    private val activity: Activity?,
) {
    /**
     * Called before a navigation action moves to another destination; a shown sheet is hidden.
     */
    suspend fun onNavigate() {
        modalBottomSheetHost?.hide()
    }

    /**
     * Goes back without asking the components' back handlers: pops the navigator, or finishes the
     * activity when there is nothing left to pop.
     */
    fun forceOnBackPressed() {
        if (navigator != null && navigator.canPop) {
            navigator.pop()
        } else {
            activity?.finish()
        }
    }
}
