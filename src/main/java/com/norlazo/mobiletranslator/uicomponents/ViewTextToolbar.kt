/*
 * Implements Compose's TextToolbar by showing the platform's floating ActionMode for text
 * selection. showMenu stores the selection rect and the merged copy, cut, paste and select-all
 * callbacks on one shared TextActionModeCallback. It starts an ActionMode only when none exists
 * and otherwise invalidates the current one. hide finishes and clears the ActionMode, so the next
 * showMenu starts a new one. When viewPosition is not Rect.Zero, showMenu hides the menu if the
 * selection's top falls outside that vertical range.
 */
package com.norlazo.mobiletranslator.uicomponents

import android.view.ActionMode
import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus
import androidx.compose.ui.unit.dp

class ViewTextToolbar(
    private val view: View,
    private val onCopy: (() -> Unit)? = null,
    private val onPaste: (() -> Unit)? = null,
    private val onCut: (() -> Unit)? = null,
    private val onSelectAll: (() -> Unit)? = null,
    var viewPosition: Rect = Rect.Zero
) : TextToolbar {

    private val menu = TextActionModeCallback(
        { actionMode = null }
    )
    private var actionMode: ActionMode? = null
    override var status: TextToolbarStatus = TextToolbarStatus.Hidden
        private set

    override fun hide() {
        status = TextToolbarStatus.Hidden
        actionMode?.finish()
        actionMode = null
    }

    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?
    ) {
        // Close the menu when the selection lies outside the known bounds of the view
        if (viewPosition != Rect.Zero && !(rect.top + 20.dp.value > viewPosition.top && rect.top < viewPosition.bottom)) {
            // With a viewPosition top of 100 and bottom of 500, a rect.top of 70 gives 70 + 20 =
            // 90, which is not above 100, so the menu hides. 20.dp.value is the plain number 20,
            // not pixels.
            status = TextToolbarStatus.Hidden
            actionMode?.finish()
            actionMode = null
        } else {
            (menu as TextActionModeCallback).apply {
                this.rect = rect
                this.onCopy = combineCallbacks(this@ViewTextToolbar.onCopy, onCopyRequested)
                this.onCut = combineCallbacks(this@ViewTextToolbar.onCut, onCutRequested)
                this.onPaste = combineCallbacks(this@ViewTextToolbar.onPaste, onPasteRequested)
                this.onSelectAll =
                    combineCallbacks(this@ViewTextToolbar.onSelectAll, onSelectAllRequested)
            }
            if (actionMode == null) {
                status = TextToolbarStatus.Shown
                actionMode = ActionModeHelper.startActionMode(
                    view,
                    ActionModeCallbackWrapper(menu),
                    ActionMode.TYPE_FLOATING
                )
            } else {
                actionMode?.invalidate()
            }
        }
    }

    /**
     * The constructor callback runs before the requested one. If either is null the other is
     * returned as is, and if both are null the result is null.
     */
    private fun combineCallbacks(
        callback1: (() -> Unit)?,
        callback2: (() -> Unit)?
    ): (() -> Unit)? = when {
        callback1 == null -> callback2
        callback2 == null -> callback1
        else -> {
            {
                callback1()
                callback2()
            }
        }
    }


}
