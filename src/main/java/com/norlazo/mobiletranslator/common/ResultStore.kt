/*
 * Holds a TranslationState that callers observe through flows built on mapState and change through
 * setInput; mapStateDistinct, mapInput and clearInput are default methods built only on those two.
 */
package com.norlazo.mobiletranslator.common

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.common.model.TranslationState

interface ResultStore {
    val state: TranslationState
    fun mapState(transform: suspend (TranslationState) -> Any?): RecoverableFlow<Any?>
    /**
     * By default this is plain mapState, so it filters nothing unless an implementation overrides
     * it.
     */
    fun mapStateDistinct(transform: suspend (TranslationState) -> Any?): RecoverableFlow<Any?> = mapState(transform)
    /**
     * Emits null while the state's component is not committed text, so transform only ever sees
     * committed input.
     */
    fun mapInput(transform: (TextState2.CommittedText) -> Any?): RecoverableFlow<Any?> =
        mapState { state ->
            (state.component as? TextState2.CommittedText)?.let { transform(it) }
        }

    fun <T> mapInputNamed(
        textToAppend: String,
        done: (Int) -> T
    ): RecoverableFlow<T>

    fun setInput(input: TextState2)

    /**
     * Clearing is just setInput with empty committed text.
     */
    suspend fun clearInput() = setInput(TextState2.CommittedText(""))
}
