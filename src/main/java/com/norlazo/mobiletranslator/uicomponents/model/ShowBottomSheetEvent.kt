/*
 * Event that asks the modal bottom sheet host held in BackNavigationState to show a screen as a
 * sheet.
 */
package com.norlazo.mobiletranslator.uicomponents.model

import android.content.Context
import com.norlazo.mobiletranslator.uicomponents.navigation.BackNavigationState
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen

/**
 * Shows a modal bottom sheet for the given [screen].
 */
data class ShowBottomSheetEvent(
	val screen: SharedEventAppScreen
) : Event<Nothing> {
	override suspend fun execute(context: Context, state: BackNavigationState) {
		// Skipped silently when no host is attached.
		state.modalBottomSheetHost?.showSheet(screen)
	}

	override fun toString(): String = "ShowBottomSheet(screen=$screen)"
}
