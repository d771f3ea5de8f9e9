/*
 * Supplies the translator's favorite toggle as an optional icon menu item, backed by a
 * favorite-state system that ComponentHolder provides along with the saved-translations navigator.
 * When no translation is present the content yields null, so there is no item. Otherwise it also
 * composes the account-requirements dialog and returns the toggle icon, tagged for UI tests by its
 * current state. A preview helper builds matching fake state.
 */
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.onboarding.ui.defaultOnboardingHostState
import com.norlazo.mobiletranslator.savedtranslations.model.FavoriteStatus
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsNavigationProvider
import com.norlazo.mobiletranslator.savedtranslations.system.FavoriteStateSystem.FavoriteStateEvent
import com.norlazo.mobiletranslator.savedtranslations.system.FavoriteStateSystem.State as FavoriteSystemState
import com.norlazo.mobiletranslator.savedtranslations.system.FavoriteStateSystemImpl
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

@Composable
fun TextActionsHost.toggleFavoriteIcon(itemModifier: Modifier = Modifier): MenuItem2.IconMenuItem? = Component(
    "",
    FavoriteSystemState::class,
    FavoriteStateEvent::class,
    {
        ComponentHolder.get(
            parcelable,
            FavoriteStateSystemImpl::class.java,
            SavedTranslationsNavigationProvider::getNavigator
        )
    },
    null,
    TextActionsHost.EnabledPolicy.AlwaysEnabled,
    null,
) { state, onEvent ->
    if (state.isTranslationPresent) {
        // Composed on every pass that has a translation, so the requirements dialog is always
        // present alongside the toggle.
        favoritesAccountRequirementsDialog(
            SavedTranslationType.Translation,
            modifier = Modifier
        )
        val isFavorite = state.favoriteState == FavoriteStatus.Favorite
        // The icon builder may return null, in which case copy is skipped and the result is null.
        // Otherwise the caller's itemModifier replaces the item's own, plus a tag naming the
        // action a tap would take.
        toggleFavoriteWithRequirementsIcon(
            isFavorite = isFavorite,
            onClick = onEvent.constant(FavoriteStateEvent.ToggleFavoriteEvent)
        )?.copy(
            itemModifier = itemModifier.maestroTag(
                if (isFavorite) MobileTranslatorMaestroId.Translator.RemoveFromFavoritesButton
                else MobileTranslatorMaestroId.Translator.SaveToFavoritesButton
            ),
        )
    } else null
}

/**
 * The first state field is the text length, with null counting as 0, so "hola" gives 4; onboarding
 * and favorites-requirement preview states are added on top.
 */
fun toggleFavoriteIconPreview(
    text: String?,
    favoriteState: FavoriteStatus
) = PreviewComponentContext(
    FavoriteSystemState(text?.length ?: 0, favoriteState),
).plus(defaultOnboardingHostState(), favoritesRequirementPreviewState())
