/*
 * Builds and maintains an Android action-mode menu of copy, paste, cut and select-all items, with
 * one item for each action whose callback is set. onCreateActionMode adds the first items.
 * onPrepareActionMode re-syncs them against the callbacks, which are mutable and may have changed
 * since then. onActionItemClicked routes a tapped item id to its callback and closes the mode.
 */
package com.norlazo.mobiletranslator.uicomponents

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.geometry.Rect

/**
 * Holds the callbacks and the anchor rect for a text action mode menu
 * and keeps the menu items in sync with the available callbacks.
 */
class TextActionModeCallback(
    private val onShowMenu: (() -> Unit)? = null,
    var rect: Rect = Rect.Zero,
    var onCopy: (() -> Unit)? = null,
    var onPaste: (() -> Unit)? = null,
    var onCut: (() -> Unit)? = null,
    var onSelectAll: (() -> Unit)? = null,
) {

    private fun Menu.addMenuItem(action: ContextMenuAction) =
        add(Menu.NONE, action.id, action.order, action.stringResId)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)

    /**
     * Adds the item only when a callback exists and the item is absent, and removes it only in the
     * opposite case, so repeated prepares never duplicate an item.
     */
    private fun Menu.updateMenuItem(action: ContextMenuAction, callback: (() -> Unit)?) {
        if (callback != null && findItem(action.id) == null) {
            addMenuItem(action)
        } else if (callback == null && findItem(action.id) != null) {
            removeItem(action.id)
        }
    }

    private fun Menu.updateMenuItems() {
        updateMenuItem(ContextMenuAction.Copy, onCopy)
        updateMenuItem(ContextMenuAction.Paste, onPaste)
        updateMenuItem(ContextMenuAction.Cut, onCut)
        updateMenuItem(ContextMenuAction.SelectAll, onSelectAll)
    }

    /**
     * An id outside the four actions returns false without finishing the mode. A known id runs its
     * callback, which does nothing if that callback was cleared, and then finishes the mode.
     */
    fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item!!.itemId) {
            ContextMenuAction.Copy.id -> { onCopy?.invoke() }
            ContextMenuAction.Paste.id -> { onPaste?.invoke() }
            ContextMenuAction.Cut.id -> { onCut?.invoke() }
            ContextMenuAction.SelectAll.id -> { onSelectAll?.invoke() }
            else -> return false
        }
        mode?.finish()
        return true
    }

    /**
     * Both arguments must be non-null, or requireNotNull throws IllegalArgumentException.
     */
    fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // called when the context menu should be created
        requireNotNull(menu)
        requireNotNull(mode)
        if (onCopy != null) {
            menu.addMenuItem(ContextMenuAction.Copy)
        }
        if (onPaste != null) {
            menu.addMenuItem(ContextMenuAction.Paste)
        }
        if (onCut != null) {
            menu.addMenuItem(ContextMenuAction.Cut)
        }
        if (onSelectAll != null) {
            menu.addMenuItem(ContextMenuAction.SelectAll)
        }
        return true
    }

    fun showMenu() {
        // called when the context menu should be shown
        onShowMenu?.invoke()
    }

    /**
     * Returns false when either argument is null.
     */
    fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // called when the context menu should be prepared
        return if (mode != null && menu != null) {
            menu.updateMenuItems()
            true
        } else {
            false
        }
    }
}
