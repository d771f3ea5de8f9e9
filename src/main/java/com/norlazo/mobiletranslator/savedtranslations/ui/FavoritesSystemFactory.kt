package com.norlazo.mobiletranslator.savedtranslations.ui

import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.savedtranslations.system.FavoritesAccountRequirementSystemImpl
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsFeature2
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsSyncProvider
import kotlinx.coroutines.channels.j_2

/** Builds the favorites account requirement system from the component graph. */
internal object FavoritesSystemFactory :
    (ParcelableHolder, j_2<SavedTranslationsFeature2.Event>) -> FavoritesAccountRequirementSystemImpl {
    /**
     * Looks up the factory in the component graph for it.parcelable through
     * SavedTranslationsSyncProvider, then builds a system bound to the given channel. Each call
     * runs create again.
     */
    override fun invoke(
        it: ParcelableHolder,
        channel: j_2<SavedTranslationsFeature2.Event>,
    ): FavoritesAccountRequirementSystemImpl =
        ComponentHolder
            .get(
                it.parcelable,
                FavoritesAccountRequirementSystemImpl.Factory::class.java,
                SavedTranslationsSyncProvider::favoritesAccountRequirementSystem,
            )
            .create(channel)
}
