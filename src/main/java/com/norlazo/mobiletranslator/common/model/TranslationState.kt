/*
 * The read-only view of a translation screen: languages, source text, readiness, text component
 * and result. TranslationScreenState narrows these types and computes snapshot and result from its
 * other members.
 */
package com.norlazo.mobiletranslator.common.model

import com.norlazo.mobiletranslator.core.model.Result

import app.translate.model.Languages
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage

/**
 * TranslationScreenState's TranslationStateDefaults derives getSnapshot and getResult from other
 * getters.
 */
interface TranslationState {
   val snapshot: Languages

   val sourceText: SourceLanguage

   val result: Result<*, *>

   val isReady: Boolean

   val component: TextState2

   val target: SourceLanguage?

   val style: TargetLanguage
}
