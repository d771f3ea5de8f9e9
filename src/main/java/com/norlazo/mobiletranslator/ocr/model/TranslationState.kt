/*
 * Translation progress: in progress, or done with an input character count and a result.
 */
package com.norlazo.mobiletranslator.ocr.model

import com.norlazo.mobiletranslator.core.model.Result

sealed interface TranslationState {
    data object Translating : TranslationState
    data class Done(
        val numberOfInputCharacters: Int,
        val result: Result<*, *>,
    ) : TranslationState
}
