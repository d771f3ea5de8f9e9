package app.translate.model

import app.glossary.model.GlossaryDictionary
import java.util.Locale

/**
 * Transforms the [TargetLanguage] to the language code used as part of the locale in return.
 *
 * @return the language code for the given [TargetLanguage] without country information.
 */
fun TargetLanguage.getLanguageCode(): String =
    when (this) {
        // ID, UK and ZH_HANT get fixed codes here instead of locale.language. ZH_HANT gives plain
        // "zh", so the script shows up only in getLanguageTag.
        TargetLanguage.ID -> "id"
        TargetLanguage.UK -> "uk"
        TargetLanguage.ZH_HANT -> "zh"
        else -> locale.language
    }

/**
 * The language code of the [SourceLanguage], or null for [SourceLanguage.AUTODETECT].
 */
fun SourceLanguage.getLanguageCode(): String? = locale?.language

/**
 * Transforms the [TargetLanguage] to the language tag used as part of the locale in return.
 *
 * @return the optional language tag for the given [TargetLanguage], if the locale has country information.
 */
fun TargetLanguage.getLanguageTag(): String? =
    when (this) {
        // Hant is the script subtag and is returned here on its own. Every other language gets a
        // tag only when its locale has a country, otherwise null.
        TargetLanguage.ZH_HANT -> "zh-Hant"
        else -> locale.toLanguageTag().takeUnless { locale.country.isBlank() }
    }


/**
 * Transforms the [TargetLanguage] to the [SourceLanguage] in return.
 *
 * @return the [SourceLanguage] for the given [TargetLanguage].
 */
fun TargetLanguage.toDetectedLanguage(): SourceLanguage = SourceLanguage.fromLocale(locale)

fun List<TargetLanguage>.withoutEnglish(): List<TargetLanguage> = filterNot { it == TargetLanguage.EN }

/**
 * Drops every English variant, while withoutEnglish drops only EN itself.
 */
fun List<TargetLanguage>.withoutUnavailable(): List<TargetLanguage> = filterNot { it.isEnglishVariant }

/**
 * The source language of the glossary dictionary, or null when its code matches none.
 */
fun GlossaryDictionary.getSourceLanguage(): SourceLanguage? = SourceLanguage.findByLocale(Locale.forLanguageTag(source_lang))

/**
 * The target language of the glossary dictionary, or null when its code matches none.
 */
fun GlossaryDictionary.getTargetLanguage(): TargetLanguage? = TargetLanguage.findByLocale(Locale.forLanguageTag(target_lang))
