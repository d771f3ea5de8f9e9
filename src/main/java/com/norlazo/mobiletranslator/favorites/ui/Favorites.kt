/*
 * Renders the favorites screen from a FavoritesSystem.State and sends user actions back through
 * onEvent. A lifecycle observer asks for LoadFavorites. The screen then shows either an
 * empty-state message or a keyed, animated list of FavoriteItem rows. While the state holds a
 * deletedFavorite, an undo snackbar is shown: a dismissal sends CommitDeletion and the action
 * button sends UndoDeletion. favoritesScreen connects all this to SystemScreen with an initially
 * empty state and the effects from FavoritesComponent.
 */
package com.norlazo.mobiletranslator.favorites.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.norlazo.mobiletranslator.favorites.system.FavoritesSystem

import commonui.LocalScaffoldState
import commonui.ScreenTitle

import favoritedata.Favorite

import favoriteitem.FavoriteItem

import favoritesdi.FavoritesComponent

import com.norlazo.mobiletranslator.R

import lifecycleutil.ObserveLifecycle

import screensystem.ScreenScope
import screensystem.SystemScreen

import theme.Spacing

@Composable
fun Favorites(
    state: FavoritesSystem.State,
    onEvent: (FavoritesSystem.Event) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Loads the favorites once the screen is created.
    val lifecycleObserver = remember {
        // Because remember has no keys, one observer is kept across recompositions, and it holds
        // the onEvent from the first composition.
        object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                onEvent(FavoritesSystem.Event.LoadFavorites)
            }
        }
    }
    ObserveLifecycle(lifecycleObserver)

    Column(modifier = modifier.fillMaxSize()) {
        ScreenTitle(stringResource(R.string.favorites_title))
        if (state.isEmpty) {
            emptyFavorites()
        } else {
            favoritesList(state.favorites, onEvent)
        }
    }

    if (state.deletedFavorite != null) {
        UndoSnackbar(state.deletedFavorite, onEvent)
    }

    // Commits a pending deletion when the screen leaves the composition.
    DisposableEffect(Unit) {
        // With the Unit key, this disposal runs only when the screen leaves composition, not on
        // recomposition, and it uses the first onEvent.
        onDispose {
            onEvent(FavoritesSystem.Event.CommitDeletion)
        }
    }
}

@Composable
fun ScreenScope.favoritesScreen() {
    // The screen starts from a State with no favorites until the FavoritesComponent effects supply
    // real data.
    SystemScreen(
        "",
        FavoritesSystem.State(emptyList()),
        FavoritesComponent::class,
        FavoritesComponent::favoritesEffects,
    ) { state, onEvent ->
        Favorites(state, onEvent)
    }
}

@Composable
fun ScreenScope.favoritesRoute() {
    // The route only delegates to favoritesScreen.
    favoritesScreen()
}

@Composable
fun emptyFavorites(modifier: Modifier = Modifier) {
    // Both texts are centred horizontally and vertically in the free space.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.favorites_empty_title),
            modifier = Modifier.padding(Spacing.small),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6,
        )
        Text(
            text = stringResource(R.string.favorites_empty_description),
            modifier = Modifier.padding(Spacing.small),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun favoritesList(
    favorites: List<Favorite>,
    onEvent: (FavoritesSystem.Event) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The list has medium horizontal and small vertical padding, with a medium gap between rows.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(Spacing.medium, Spacing.small),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
    ) {
        // Keying rows by id lets Compose keep each row's identity, so animateItemPlacement can
        // move rows when one is removed or restored.
        items(favorites, key = { favorite -> favorite.id }) { favorite ->
            FavoriteItem(favorite, onEvent, Modifier.animateItemPlacement())
        }
    }
}

@Composable
fun UndoSnackbar(deletedFavorite: Favorite, onEvent: (FavoritesSystem.Event) -> Unit) {
    val message = stringResource(R.string.favorites_deleted)
    val actionLabel = stringResource(R.string.favorites_undo)
    // The snackbar is shown in the shared scaffold's host.
    val snackbarHostState = LocalScaffoldState.current.snackbarHostState

    // Keyed on deletedFavorite, so a new deletion cancels the waiting snackbar, and no event is
    // sent for the earlier one. showSnackbar suspends until the snackbar is dismissed or its
    // action is tapped.
    LaunchedEffect(deletedFavorite) {
        when (snackbarHostState.showSnackbar(message, actionLabel, SnackbarDuration.Short)) {
            // Dismissed also covers the Short timeout running out.
            SnackbarResult.Dismissed -> onEvent(FavoritesSystem.Event.CommitDeletion)
            SnackbarResult.ActionPerformed -> onEvent(FavoritesSystem.Event.UndoDeletion(deletedFavorite))
        }
    }
}
