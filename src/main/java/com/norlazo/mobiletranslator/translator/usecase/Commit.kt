/*
 * Translator event that wraps one piece of staged text.
 */
package com.norlazo.mobiletranslator.translator.usecase

import com.norlazo.mobiletranslator.common.model.TextState2

data class Commit(val text: TextState2.StagedText) : TranslatorActions.TranslatorEvent
