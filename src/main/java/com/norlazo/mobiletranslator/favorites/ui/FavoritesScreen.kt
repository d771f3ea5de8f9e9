/*
 * Builds the favorites screen from a view model and plain composables. A private screen definition
 * ties FavoritesViewModel to Favorites and supplies FavoritesEvent.Opened as its initial event,
 * and ScreenScope.FavoritesScreen invokes that definition with its receiver scope. Favorites takes
 * the current state and an event callback, sends LoadFavorites from a lifecycle observer, and
 * shows a header above either an empty message or the list. FavoriteList hands the same callback
 * to every FavoriteItem, so item actions go to the same handler as the screen's own events.
 */
package com.norlazo.mobiletranslator.favorites.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.norlazo.mobiletranslator.favorites.ui.FavoritesViewModel
import com.norlazo.mobiletranslator.R
import components.ScreenHeader
import favoriteitem.FavoriteItem
import lifecycle.LifecycleObserverEffect
import model.Favorite
import screen.ScreenScope
import screen.viewModelScreen
import store.FavoritesEvent
import store.FavoritesState
import theme.Dimens

private val favoritesScreen = viewModelScreen(
    FavoritesViewModel::class,
    initialEvent = FavoritesEvent.Opened,
) { state, onEvent, modifier ->
    Favorites(state, onEvent, modifier)
}

@Composable
fun ScreenScope.FavoritesScreen(
    modifier: Modifier,
) {
    // favoritesScreen is a plain value rather than an extension, so the ScreenScope receiver is
    // handed to it as the first argument.
    favoritesScreen(this, modifier)
}

@Composable
fun Favorites(
    state: FavoritesState,
    onEvent: (FavoritesEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Requests the favorites once the screen's lifecycle reaches CREATED
    val lifecycleObserver = remember {
        // remember keeps one observer across recompositions, so the same instance reaches
        // LifecycleObserverEffect each time; the onEvent it calls is the one captured in the first
        // composition.
        object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                onEvent(FavoritesEvent.LoadFavorites)
            }
        }
    }
    LifecycleObserverEffect(lifecycleObserver)

    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        ScreenHeader(stringResource(id = R.string.favorites_title))
        if (state.isEmpty()) {
            EmptyState()
        } else {
            FavoriteList(favorites = state.favorites, onEvent = onEvent)
        }
    }
}

@Composable
fun EmptyState(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.padding(Dimens.padding),
            text = stringResource(id = R.string.favorites_empty_title),
            style = MaterialTheme.typography.h6,
        )
        Text(
            modifier = Modifier.padding(Dimens.padding),
            text = stringResource(id = R.string.favorites_empty_description),
            style = MaterialTheme.typography.body1,
        )
    }
}

/**
 * The opt-in covers animateItemPlacement, which is applied to every row below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FavoriteList(
    favorites: List<Favorite>,
    onEvent: (FavoritesEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = Dimens.spacing, vertical = Dimens.padding),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
    ) {
        // Keying rows by id lets the animated placement follow each favorite when the list
        // changes; ids must be unique, since LazyColumn throws on duplicate keys.
        items(
            items = favorites,
            key = { favorite -> favorite.id },
        ) { favorite ->
            FavoriteItem(
                favorite = favorite,
                onEvent = onEvent,
                modifier = Modifier.animateItemPlacement(),
            )
        }
    }
}
