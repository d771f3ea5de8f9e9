/*
 * ViewModel that keeps one ComponentContextProviderImpl bound to its viewModelScope, so the state
 * outlives configuration changes and the scope is cancelled when the ViewModel is cleared.
 */
package com.norlazo.mobiletranslator.uicomponents.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public final class ViewModelHolder extends ViewModel {

   private final ComponentContextProviderImpl viewModelState = new ComponentContextProviderImpl(ViewModelKt.getViewModelScope(this));

   public final ComponentContextProviderImpl getState() {
      return this.viewModelState;
   }
}
