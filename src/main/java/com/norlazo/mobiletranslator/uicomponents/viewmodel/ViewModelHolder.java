package com.norlazo.mobiletranslator.uicomponents.viewmodel;

import androidx.lifecycle.S_2;
import androidx.lifecycle.T_2;

/**
 * Holds one state object for its whole life; getState always returns that same instance.
 */
public final class ViewModelHolder extends S_2 {

   private final ComponentContextProviderImpl viewModelState = new ComponentContextProviderImpl(T_2.a(this));

   public final ComponentContextProviderImpl getState() {
      return this.viewModelState;
   }
}
