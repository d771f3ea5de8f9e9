package com.norlazo.mobiletranslator.whatsnew.service

import com.norlazo.mobiletranslator.whatsnew.provider.WhatsNewProvider
import com.norlazo.mobiletranslator.whatsnew.provider.WhatsNewSettingsProvider
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import app.whatsnew.WhatsNewItem

/**
 * Service in charge of loading and providing settings of all features which have items in the "What's New"-section.
 *
 * This service uses whatsNewItemProviders to track currently active items in [activeItems] list.
 * The field <b>shouldBeAnnounced</b> can be used to check whether user watched all new features or not.
 * Use <b>shouldBeAnnounced</b> to subscribe this information.
 */
class WhatsNewService(
    private val whatsNewItemProviders: Set<WhatsNewProvider>,
    private val whatsNewSettingsProvider: WhatsNewSettingsProvider,
) {
    /**
     * Emits whether any of the [activeItems] has not been shown yet.
     */
    val shouldBeAnnounced: Flow<Boolean>
        get() =
            whatsNewSettingsProvider.mapData { settings ->
                val lastShownItems = settings.last_shown_item_ids.toSet()

                // activeItems is recomputed on each settings emission. With no active items this
                // emits false, and an item counts as unseen only when its featureId is absent from
                // the stored ids.
                activeItems.any { it.featureId !in lastShownItems }
            }.recoveredFlow().filterIsInstance<Boolean>()

    /** List of currently active items, sorted by release date with the newest first. */
    val activeItems: List<WhatsNewItem>
        get() {
            // Both bounds are inclusive, and the date is read again on every access, so the list
            // can change when the day changes even though the settings stay the same.
            val currentDate = LocalDate.now()

            // Providers whose settings are null are skipped.
            return whatsNewItemProviders
                .mapNotNull { it.defaultSettings }
                .filter { currentDate >= it.releaseDate && currentDate <= it.endDate }
                .sortedWith(StartDateDescendingComparator())
        }

    private class StartDateDescendingComparator : Comparator<WhatsNewItem> {
        override fun compare(
            o1: WhatsNewItem,
            o2: WhatsNewItem,
        ): Int {
            // Comparing o2 to o1 reverses the natural order, so later release dates come first.
            // Equal dates keep their provider order because sortedWith is stable.
            return o2.releaseDate.compareTo(o1.releaseDate)
        }
    }
}
