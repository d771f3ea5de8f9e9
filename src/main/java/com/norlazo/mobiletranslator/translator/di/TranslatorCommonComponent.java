/*
 * Exposes two TranslatorStore instances; as they share one type, callers choose between them only
 * by calling getPersisting or getNotSaving.
 */
package com.norlazo.mobiletranslator.translator.di;

import com.norlazo.mobiletranslator.common.TranslatorStore;
import com.norlazo.mobiletranslator.core.di.DiModule;

public interface TranslatorCommonComponent extends DiModule {
  TranslatorStore getPersisting();
  TranslatorStore getNotSaving();
}
