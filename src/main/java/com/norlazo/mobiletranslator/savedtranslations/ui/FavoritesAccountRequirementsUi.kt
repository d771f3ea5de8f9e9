// The favorites account requirement: the sign-up dialog and the favorite toggle that asks for an account first.
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.savedtranslations.model.EntryLimit
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsFeature2
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon

/**
 * Renders nothing unless the system asks for the dialog and the limit is an anonymous one; any
 * other kind of limit never shows the sign-up dialog here.
 */
@Composable
fun TextActionsHost.favoritesAccountRequirementsDialog(
    favoriteSource: SavedTranslationType,
    modifier: Modifier = Modifier,
) {
    // Both composables here use the empty key and FavoritesSystemFactory with the same state and
    // event classes.
    Component(
        "",
        SavedTranslationsFeature2.State::class,
        SavedTranslationsFeature2.Event::class,
        FavoritesSystemFactory,
    ) { state, onEvent ->
        val favoritesLimit = state.favoritesLimit
        // The local favoritesLimit copy lets the smart cast to AnonymousLimit hold for the call
        // below.
        if (state.showDialog && favoritesLimit is EntryLimit.AnonymousLimit) {
            SignUpForFavoritesDialog(favoriteSource, favoritesLimit, modifier, onEvent)
        }
    }
}

/**
 * Removing a favorite is always allowed; adding one past the account's limit opens the sign-up
 * dialog instead of calling onClick.
 */
@Composable
fun TextActionsHost.toggleFavoriteWithRequirementsIcon(
    isFavorite: Boolean,
    onClick: () -> Unit,
): MenuItem2.IconMenuItem? =
    Component(
        "",
        SavedTranslationsFeature2.State::class,
        SavedTranslationsFeature2.Event::class,
        FavoritesSystemFactory,
    ) { state, onEvent ->
        MenuItem2.IconMenuItem(
            icon = AppIcon.star,
            style = if (isFavorite) MenuItem2.ItemStyle.ACTIVE else MenuItem2.ItemStyle.ENABLED,
            onClick = if (!isFavorite && state.limitReached) {
                // Used as the click handler, so a click past the limit sends ShowDialog instead of
                // adding the favorite.
                onEvent.constant(SavedTranslationsFeature2.Event.ShowDialog)
            } else {
                // Example: isFavorite = true with limitReached = true still calls onClick, so
                // removing a favorite works at the limit.
                onClick
            },
        )
    }

/**
 * Preview context seeded with a favorites state (by default a fresh State()), so previews of these
 * composables can render from fixed data.
 */
fun favoritesRequirementPreviewState(
    state: SavedTranslationsFeature2.State = SavedTranslationsFeature2.State(),
): PreviewComponentContext = PreviewComponentContext(state)
