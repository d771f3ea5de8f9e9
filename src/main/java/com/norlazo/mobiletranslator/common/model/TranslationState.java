package com.norlazo.mobiletranslator.common.model;

import com.norlazo.mobiletranslator.core.model.Result;

import app.translate.model.Languages;
import app.translate.model.SourceLanguage;
import app.translate.model.TargetLanguage;

/**
 * TranslationScreenState's TranslationStateDefaults derives getSnapshot and getResult from other
 * getters.
 */
public interface TranslationState {
   Languages getSnapshot();

   SourceLanguage getSourceText();

   Result getResult();

   boolean isReady();

   TextState2 getComponent();

   SourceLanguage getTarget();

   TargetLanguage getStyle();
}
