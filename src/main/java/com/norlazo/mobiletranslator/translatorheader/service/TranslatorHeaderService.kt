/*
 * A language header's data source: its language groups or an API error as a flow, a flow of
 * languages it emits, a refresh that defaults to doing nothing, and a handler for a picked
 * language.
 */
package com.norlazo.mobiletranslator.translatorheader.service

import app.language.select.LanguageGroup
import app.translate.model.LanguageInfo
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import kotlinx.coroutines.flow.Flow

interface TranslatorHeaderService<Language : LanguageInfo> {
    val headerState: Flow<Result<List<LanguageGroup>, ApiError>>
    val headerEvents: Flow<Language>

    /**
     * Returns at once, so refresh by default does no work.
     */
    suspend fun refresh() {}

    suspend fun submitAction(language: Language): Any?
}
