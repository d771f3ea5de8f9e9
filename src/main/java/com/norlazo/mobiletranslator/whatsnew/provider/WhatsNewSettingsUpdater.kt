package com.norlazo.mobiletranslator.whatsnew.provider

import app.whatsnew.WhatsNewItem
import com.norlazo.flowfeedback.coroutines.RecoverableFlow

/**
 * Sets the current list as the last shown items so it will not be displayed as a new feature
 * again.
 */
suspend fun WhatsNewSettingsProvider.updateLastShownItems(whatsNewItems: List<WhatsNewItem>) {
    updateData {
        // This replaces the stored ids instead of adding to them, so ids missing from
        // whatsNewItems are dropped and an empty list clears them all.
        it.copy(last_shown_item_ids = whatsNewItems.map { item -> item.featureId })
    }
}

/**
 * Stores the given items as the last shown ones, then emits shownItemsSaved. Takes its arguments
 * untyped so the settings feature can pass it as an effect handler.
 */
@Suppress("UNCHECKED_CAST")
fun WhatsNewSettingsProvider.saveShownItems(whatsNewItems: Any?, shownItemsSaved: Any?): RecoverableFlow<Any?> =
    collectWithFeedback({ shownItemsSaved }) {
        it.copy(last_shown_item_ids = (whatsNewItems as List<WhatsNewItem>).map { item -> item.featureId })
    }
