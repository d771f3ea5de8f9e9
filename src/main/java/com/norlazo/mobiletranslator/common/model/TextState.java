/*
 * Groups five ScreenStackHolder values (edited, original, primary, secondary and translated text),
 * each read through its own getter.
 */
package com.norlazo.mobiletranslator.common.model;

import com.norlazo.mobiletranslator.core.model.ScreenStackHolder;

public interface TextState {
   ScreenStackHolder getEdited();

   ScreenStackHolder getOriginal();

   ScreenStackHolder getPrimaryText();

   ScreenStackHolder getSecondaryText();

   ScreenStackHolder getTranslated();
}
