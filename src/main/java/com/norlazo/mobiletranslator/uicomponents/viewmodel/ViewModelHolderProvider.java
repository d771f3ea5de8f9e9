/*
 * Hands out the ViewModelHolder whose shared component state a screen reads.
 */
package com.norlazo.mobiletranslator.uicomponents.viewmodel;

public interface ViewModelHolderProvider {

   ViewModelHolder getViewModelHolder();
}
