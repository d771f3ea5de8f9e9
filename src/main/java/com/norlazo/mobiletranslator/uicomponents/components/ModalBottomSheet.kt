/*
 * Shows one sheet screen at a time in a Material modal bottom sheet and coordinates it with the
 * software keyboard. showSheet stores the screen in Compose state, hides the keyboard, waits
 * briefly and then animates the sheet open. Content composes that screen while it is set and sends
 * back presses to hide. Once the Material sheet has been visible and then stops being visible,
 * Content clears the screen. hide animates the sheet closed and clears the screen. On clearing,
 * the keyboard is shown again only if pendingOpen is set, which showSheet copies from the last
 * value passed to updateImeVisible.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState as MaterialModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.norlazo.mobiletranslator.uicomponents.KeyedEffect
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class ModalBottomSheetHostState(
    private val sheetState: MaterialModalBottomSheetState,
    private val keyboardController: SoftwareKeyboardController?,
) {
    private var dragging = false
    private var pendingOpen = false

    /**
     * Snapshot state, so setting or clearing it recomposes Content; null means no sheet is hosted.
     */
    private var currentSheet by mutableStateOf<ModalBottomSheetState?>(null)

    private fun hideSheet() {
        currentSheet = null
        if(pendingOpen) {
            keyboardController?.show()
        }
    }

    val isVisible: Boolean
        get() = currentSheet != null || pendingOpen

    suspend fun hide(): Boolean {
        // Whether a sheet was shown before hiding: GoBack goes back only when there was none.
        val wasShown = isVisible
        try {
            sheetState.hide()
        } catch (e: Exception) {
            // Ignored: the sheet is cleared below regardless
        }
        hideSheet()
        // Also true when the Material state still reports visible, for example after hide threw
        // before the animation finished.
        return wasShown || sheetState.isVisible
    }

    fun updateImeVisible(dragging: Boolean) {
        this.dragging = dragging
        if (pendingOpen && this.dragging) {
            pendingOpen = false
        }

    }

    suspend fun showSheet(sheet: SharedEventAppScreen) {
        pendingOpen = dragging
        keyboardController?.hide()

        currentSheet = ModalBottomSheetState(sheet = sheet)
        // The screen is stored first, so Content can compose it before the Material sheet is asked
        // to animate open 50 ms later.
        delay(50)
        try {
            sheetState.show()
        } catch (e: CancellationException) {
            // Ignored: showing was interrupted
        }
    }

    @Composable
    fun Content() {
        val sheet = currentSheet
        if (sheet != null) {
            val coroutineScope = rememberCoroutineScope()
            BackHandler { coroutineScope.launch { this@ModalBottomSheetHostState.hide() } }
            // wasShown guards the else branch: before show() completes, isVisible is still false
            // and the new sheet must not be cleared, so clearing happens only after a visible
            // phase has been recorded.
            KeyedEffect(sheetState.isVisible) {
                if (sheetState.isVisible) {
                    currentSheet = sheet.copy(wasShown = true)
                } else if (sheet.wasShown) {
                    hideSheet()
                }
            }
            sheet.sheet.Content()
        }
    }
}
