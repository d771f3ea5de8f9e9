/*
 * Extends ResultStore with the translator screen's contract: state narrows to
 * TranslationScreenState, and translation, history, language and selection operations are declared
 * around it. setOptionEnabled, selectItem, fetchItem and saveSelection have empty default bodies,
 * so an implementation only overrides the ones it acts on, and submitInput forwards straight to
 * setInput. translateFlow, observeValue and translateWith return a RecoverableFlow of the caller's
 * own type T, while observeHistory and observeState are plain Flows of untyped values. Translator
 * at the end is another name for this same interface.
 */
package com.norlazo.mobiletranslator.common

import app.annotation.AlternativeType2
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.common.model.TranslationState
import kotlinx.coroutines.flow.Flow
import app.translate.model.Formality
import app.translate.model.Languages
import app.translate.model.Sentence
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import app.translate.model.TextChange

interface TranslatorStore : ResultStore {

    override val state: TranslationScreenState

    override fun mapState(transform: suspend (TranslationState) -> Any?): RecoverableFlow<Any?>

    override fun setInput(input: TextState2)

    fun <T> translateFlow(
        translation: String,
        textChange: TextChange?,
        done: T,
    ): RecoverableFlow<T>

    fun <T> observeValue(done: T): RecoverableFlow<T>

    /**
     * The default body does nothing, so the value has no effect unless an implementation overrides
     * this.
     */
    suspend fun setOptionEnabled(
        value: Boolean
    ) {
    }

    fun observeHistory(): Flow<Any?>

    fun <T> translateWith(
        inputLanguage: SourceLanguage,
        outputLanguage: TargetLanguage,
        formality: Formality,
        inputText: TextState2.CommittedText,
        translation: String,
        done: T
    ): RecoverableFlow<T>

    suspend fun selectItem(entry: Int) {
    }

    suspend fun loadEntries(
        setup: TargetLanguage
    ): Languages

    suspend fun replaceEntries(
        input: List<Sentence>,
        output: List<Sentence>
    ): TranslationResult

    suspend fun fetchItem(
        index: String
    ) {
    }

    fun observeState(): Flow<Any?>

    suspend fun renameItem(
        id: String,
        translation: TranslationResult
    )

    suspend fun deleteItem(
        name: SourceLanguage
    )

    suspend fun applyResult(
        result: SourceLanguage,
        input: TextState2.CommittedText
    )

    suspend fun reload(): Pair<Languages, Int>

    suspend fun saveLanguage(
        language: Formality
    )

    suspend fun updateDraft(
        draft: SourceLanguage
    ): Languages

    suspend fun saveSelection(
        selection: AlternativeType2
    ) {
    }

    /**
     * Because this only calls setInput, an override of setInput also decides what submitting input
     * does.
     */
    fun submitInput(inputText: TextState2) = setInput(inputText)

    suspend fun saveState(
        state: TranslationScreenState
    )
}
/**
 * Translator and TranslatorStore name the same type, so either can be used wherever the other is
 * expected.
 */
typealias Translator = TranslatorStore
