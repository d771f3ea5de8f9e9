/*
 * Exposes a TranslatorStore through getTranslationClient as part of a DiModule.
 */
package com.norlazo.mobiletranslator.common;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface TranslationComponent extends DiModule {
   TranslatorStore getTranslationClient();
}
