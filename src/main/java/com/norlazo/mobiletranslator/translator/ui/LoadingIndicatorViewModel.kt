/*
 * Turns the translator's loading flag into a delayed indicator state: true appears only after
 * loading lasts LoadingDelayMs, and the state starts false, collected eagerly.
 */
package com.norlazo.mobiletranslator.translator.ui

import androidx.lifecycle.viewModelScope
import viewmodel.BaseStateViewModel
import translation.Translator
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

class LoadingIndicatorViewModel(
  translator: Translator,
) : BaseStateViewModel<Boolean>() {
  override val stateFlow: StateFlow<Boolean> = translator.observe { it.isLoading }
    .flatMapLatest {
      // flatMapLatest cancels the pending delay if loading ends first, so a 400 ms load emits only
      // false, while a 1500 ms load emits true at 1000 ms.
      if (it) {
        flow {
          delay(LoadingDelayMs)
          emit(true)
        }
      } else {
        flowOf(false)
      }
    }
    .stateIn(
      scope = viewModelScope,
      started = SharingStarted.Eagerly,
      initialValue = false,
    )
}

private const val LoadingDelayMs = 1_000L
