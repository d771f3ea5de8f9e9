/*
 * Provides the factory function that Component calls with a parcelable holder and a system-action
 * channel. It resolves the feature factory from the component graph and returns a
 * SavedTranslationsFeatureImpl2 bound to that channel.
 */
package com.norlazo.mobiletranslator.savedtranslations.ui

import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsFeatureImpl2
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsSyncProvider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

/** Builds the favorites account requirement system from the component graph. */
internal object FavoritesSystemFactory :
    (ParcelableHolder, Channel<SystemAction>) -> SavedTranslationsFeatureImpl2 {
    /**
     * Resolves SavedTranslationsFeatureImpl2.Factory through ComponentHolder, using the holder's
     * parcelable and the SavedTranslationsSyncProvider getSyncManager accessor, then calls
     * createFeature with the given channel.
     */
    override fun invoke(
        it: ParcelableHolder,
        channel: Channel<SystemAction>,
    ): SavedTranslationsFeatureImpl2 =
        ComponentHolder
            .get(
                it.parcelable,
                SavedTranslationsFeatureImpl2.Factory::class.java,
                SavedTranslationsSyncProvider::getSyncManager,
            )
            .createFeature(channel)
}
