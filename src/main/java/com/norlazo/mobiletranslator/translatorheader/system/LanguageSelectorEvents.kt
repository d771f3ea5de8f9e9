/*
 * Wraps service outputs and submit results into language selector events, so each function can be
 * handed to a subscription as the mapper for the value that subscription emits.
 */
package com.norlazo.mobiletranslator.translatorheader.system

import app.language.select.LanguageGroup
import app.translate.model.LanguageInfo as Language
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result

fun toLanguageUpdatedEvent(language: Language) =
    LanguageSelectorSystem.Event.LanguageUpdated(language)

fun toLanguageGroupsChangedEvent(
    languages: Result<List<LanguageGroup>, ApiError>
) =
    LanguageSelectorSystem.Event.LanguageGroupsChanged(languages)

fun toLanguagePersistedEvent(trackingData: Any?) =
    LanguageSelectorSystem.Event.LanguagePersisted(trackingData)
