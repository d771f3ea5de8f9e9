/*
 * Supplies the Write screen's language header: a fixed list of selectable languages, the current
 * target language read from settings, and a way to change it. submitAction writes the choice
 * through writeSettingsProvider. headerEvents maps that same provider's data to a TargetLanguage.
 */
package com.norlazo.mobiletranslator.write.service

import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.translatorheader.service.TranslatorHeaderService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.language.select.LanguageGroup
import app.language.select.LanguageGroupIdentifier
import app.language.select.toLanguageWithSupport
import app.translate.model.TargetLanguage
import writesettings.applyLanguage
import writemodel.defaultWriteLanguages
import writemodel.toResult
import writesettings.toTargetLanguage
import com.norlazo.mobiletranslator.write.provider.WriteSettingsProvider

class WriteHeaderService
    constructor(
        private val writeSettingsProvider: WriteSettingsProvider,
    ) : TranslatorHeaderService<TargetLanguage> {
        // Emits a single Success holding one All group built from defaultWriteLanguages, then
        // completes; it never reports an error.
        override val headerState: Flow<Result<List<LanguageGroup>, ApiError>>
            get() =
                flowOf(
                    Result.Success(
                        listOf(
                            LanguageGroup(
                                identifier = LanguageGroupIdentifier.All,
                                languages = defaultWriteLanguages.toLanguageWithSupport(),
                            ),
                        ),
                    ),
                )
        override val headerEvents: Flow<TargetLanguage>
            get() =
                writeSettingsProvider
                    .mapData { it.toTargetLanguage() }
                    .recoveredFlow() as Flow<TargetLanguage>

        // applyLanguage writes the chosen language into the stored settings, and toResult converts
        // the outcome of updateData into the returned result.
        override suspend fun submitAction(language: TargetLanguage) =
            writeSettingsProvider.updateData { applyLanguage(it, language) }.toResult()
    }
