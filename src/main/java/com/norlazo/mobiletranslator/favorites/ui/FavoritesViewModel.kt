/*
 * Holds the favorites screen state, starting from an empty list, and hands events to the shared
 * base view model with the given effect handler and tracker.
 */
package com.norlazo.mobiletranslator.favorites.ui

import viewmodel.BaseViewModel
import tracking.Tracker
import kotlin.collections.emptyList
import store.FavoritesEffect
import store.FavoritesEffectHandler
import store.FavoritesEvent
import store.FavoritesState

class FavoritesViewModel(
    effects: FavoritesEffectHandler,
    tracker: Tracker,
) : BaseViewModel<FavoritesState, FavoritesEvent, FavoritesEffect>(
    initialState = FavoritesState(favorites = emptyList()),
    effectHandler = effects,
    tracker = tracker,
)
