/*
 * Creates component systems on first request and reuses them afterwards, all held by this view
 * model. Both public builders go through getOrCreateSystem, so a repeat call with a matching id
 * returns the stored system and ignores the new initialState and builder. Each system runs in
 * viewModelScope with the shared tracker.
 */
package com.norlazo.mobiletranslator.uicomponents.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import componentsystem.ComponentSystem
import effects.NoEffects
import effects.SystemEffects
import kotlin.jvm.internal.n0_2
import rc.d_2
import request.SystemRequest
import state.SystemState
import tracking.Tracker

class SystemsViewModel(
  val tracker: Tracker,
) : ViewModel() {
  /**
   * Entries are only added, never removed here, so a system lasts as long as this view model.
   */
  private val systems = mutableMapOf<String, ComponentSystem<*, *, *>>()

  fun <State : SystemState<State, Event, Request>, Event, Request : SystemRequest, EffectsEntry, Effects : SystemEffects<Event, Request>> getEffectsSystem(
    context: Context,
    key: String,
    initialState: State,
    effectsEntryPoint: d_2<EffectsEntry>,
    getEffects: (EffectsEntry) -> Effects,
  ) = getOrCreateSystem(key, initialState) {
    // Runs only on a cache miss, so effects are built at most once per id.
    val effects = getEffects(rb.b_2.a(context, jc.a_2.b(effectsEntryPoint)))
    ComponentSystem(
      initialState,
      viewModelScope,
      tracker,
      effects,
    )
  }

  fun <State : SystemState<State, Event, Nothing>, Event> getSimpleSystem(
    key: String,
    initialState: State,
  ) = getOrCreateSystem(key, initialState) {
    // Request is Nothing here, so NoEffects is passed instead of built effects.
    ComponentSystem(
      initialState,
      viewModelScope,
      tracker,
      NoEffects,
    )
  }

  // Systems are cached per state class and key, so the same system is returned on later calls.
  private fun <State : SystemState<State, Event, Request>, Event, Request : SystemRequest> getOrCreateSystem(
    key: String,
    initialState: State,
    creator: () -> ComponentSystem<State, Event, Request>,
  ): ComponentSystem<State, Event, Request> {
    // The same key with states of two different runtime classes gives two distinct ids and two
    // systems.
    val id = "${n0_2.b(initialState.javaClass).d()}:$key"
    if (systems.containsKey(id)) {
      // The stored system is assumed to match the caller's type parameters.
      @Suppress("UNCHECKED_CAST")
      return systems[id] as ComponentSystem<State, Event, Request>
    }
    val system = creator()
    systems[id] = system
    return system
  }
}
