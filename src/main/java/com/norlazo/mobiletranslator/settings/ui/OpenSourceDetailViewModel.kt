/*
 * Holds a fixed state for one open source license screen: the title and license key come from
 * navigation arguments in the SavedStateHandle, and the key selects the text from LicenseTexts.
 */
package com.norlazo.mobiletranslator.settings.ui

import androidx.lifecycle.SavedStateHandle
import viewmodel.BaseStateViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import licenses.LicenseTexts
import licenses.OpenSourceDetailState
import settingsnavigation.openSourceDetailKeyArgument
import settingsnavigation.openSourceDetailTitleArgument

class OpenSourceDetailViewModel(
  savedStateHandle: SavedStateHandle,
) : BaseStateViewModel<OpenSourceDetailState>() {
  /**
   * The flow is created once and not updated here; a key absent from the texts map gives an empty
   * text instead of failing.
   */
  override val stateFlow: StateFlow<OpenSourceDetailState> = MutableStateFlow(
    OpenSourceDetailState(
      title = openSourceDetailTitleArgument.get(savedStateHandle),
      text = LicenseTexts.texts()[openSourceDetailKeyArgument.get(savedStateHandle)] ?: "",
    ),
  )
}
