// Floating action mode callback that forwards to a TextActionModeCallback and anchors at its rect.
package com.norlazo.mobiletranslator.uicomponents

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

internal class ActionModeCallbackWrapper(
    private val callback: TextActionModeCallback,
) : ActionMode.Callback2() {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean =
        callback.onCreateActionMode(mode, menu)

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean =
        callback.onPrepareActionMode(mode, menu)

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean =
        callback.onActionItemClicked(mode, item)

    // The callback's onShowMenu is what the toolbar hands over to learn that the mode has ended.
    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.showMenu()
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        val rect = callback.rect
        outRect?.set(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
    }
}
