package app.translate.model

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
