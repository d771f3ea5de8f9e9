package app.annotation

import app.language.UiLanguageProvider
import albeza.PropertyName
import albeza.SetPropertyOperation
import albeza.translator.FormalityModePropertyValue
import albeza.translator.FormalityModeValue
import albeza.translator.RequestedSourceLanguagePayload
import albeza.translator.RequestedTargetLanguage
import albeza.translator.SourceLanguage
import albeza.translator.TargetLanguage

/**
 * Returns the first recent language that is allowed and shares the base language of the given one.
 * Otherwise it returns the given language unchanged, without checking it against the allowed list.
 */
private fun preferredLanguage(
    language: Language,
    allowed: List<Language>,
    recent: List<Language>,
): Language {
    val allowedSet = allowed.toSet()
    val preferredWithSameLanguage = recent
        .filter { it in allowedSet && it.baseLanguage == language.baseLanguage }
        .firstOrNull()
    return preferredWithSameLanguage ?: language
}

/**
 * A null formality builds the property operation with no formality value.
 */
fun Formality?.toGlossaryProperty(): SetPropertyOperation = SetPropertyOperation(
    propertyName = PropertyName.PROPERTY_NAME_TRANSLATOR_FORMALITY_MODE,
    formalityModePropertyValue = this
        ?.let { it.value }
        ?.let { FormalityModePropertyValue(formalityMode = FormalityModeValue(value = it)) },
)

/**
 * Autodetect sends the property without a requested source language payload.
 */
fun Language2.toSourceLanguageProperty(): SetPropertyOperation =
    if (this == Language2.AUTODETECT) {
        SetPropertyOperation(propertyName = PropertyName.PROPERTY_NAME_TRANSLATOR_REQUESTED_SOURCE_LANGUAGE)
    } else {
        SetPropertyOperation(
            propertyName = PropertyName.PROPERTY_NAME_TRANSLATOR_REQUESTED_SOURCE_LANGUAGE,
            requestedSourceLanguage = RequestedSourceLanguagePayload(
                requestedLanguage = SourceLanguage(languageCode = this.code),
            ),
        )
    }

fun Language.toTargetLanguageProperty(): SetPropertyOperation = SetPropertyOperation(
    propertyName = PropertyName.PROPERTY_NAME_TRANSLATOR_REQUESTED_TARGET_LANGUAGE,
    requestedTargetLanguage = RequestedTargetLanguage(
        requestedLanguage = TargetLanguage(
            localeTag = this.localeTag,
        ),
    ),
)

/**
 * If the input language was detected and is concrete, the output becomes that detected language,
 * which swaps input and output. Otherwise the input is set to the output's language family.
 */
fun ItaState.updateLanguages(
    recentOutputLanguages: List<Language>,
    preferredFormalities: Map<Language, Formality>,
): LanguageChangeOperation {
    val input = inputLanguageData()
    return if (input.isDetected && input.inputLanguage != Language2.AUTODETECT) {
        changeOutputLanguage(input.inputLanguage.toTargetLanguage(), preferredFormalities)
    } else {
        changeInputLanguage(targetLanguage().toFamily(), recentOutputLanguages, preferredFormalities)
    }
}

fun ItaState.changeInputLanguage(
    newInputLanguage: Language2,
    recentOutputLanguages: List<Language>,
    preferredFormalities: Map<Language, Formality>,
): LanguageChangeOperation = inputLanguageData().let { (oldInputLanguage, currentInputLanguageAutodetected) ->
    if (currentInputLanguageAutodetected && newInputLanguage == Language2.AUTODETECT) {
        LanguageChangeOperation(newInputLanguage = null, newOutputLanguage = null, preferredFormalities = preferredFormalities)
    } else if (!currentInputLanguageAutodetected && newInputLanguage == oldInputLanguage) {
        LanguageChangeOperation(newInputLanguage = null, newOutputLanguage = null, preferredFormalities = preferredFormalities)
    } else {
        // If the new input matches the output family, the output must change so both sides don't
        // end up the same.
        if (newInputLanguage == targetLanguage().toFamily()) {
            if (oldInputLanguage == Language2.AUTODETECT) {
                // When coming from autodetect, the output starts from the UI language. If that has
                // the same base language as the new input, it falls back to DE for English
                // variants and to EN_US for all others.
                var newOutputLanguage = UiLanguageProvider.currentLanguage()
                if (newInputLanguage.toTargetLanguage().baseLanguage == newOutputLanguage.baseLanguage) {
                    newOutputLanguage = if (newOutputLanguage.isEnglishVariant) {
                        Language.DE
                    } else {
                        Language.EN_US
                    }
                }
                LanguageChangeOperation(
                    newInputLanguage = newInputLanguage,
                    newOutputLanguage = preferredLanguage(newOutputLanguage, availableTargetLanguages(), recentOutputLanguages),
                    preferredFormalities = preferredFormalities,
                )
            } else {
                // From an explicit input, the old input becomes the new output, so the two swap.
                LanguageChangeOperation(
                    newInputLanguage = newInputLanguage,
                    newOutputLanguage = preferredLanguage(oldInputLanguage.toTargetLanguage(), availableTargetLanguages(), recentOutputLanguages),
                    preferredFormalities = preferredFormalities,
                )
            }
        } else {
            LanguageChangeOperation(
                newInputLanguage = newInputLanguage,
                newOutputLanguage = null,
                preferredFormalities = preferredFormalities,
            )
        }
    }
}

fun ItaState.changeOutputLanguage(
    newOutputLanguage: Language,
    preferredFormalities: Map<Language, Formality>,
): LanguageChangeOperation {
    // Picking the current output again changes nothing.
    if (newOutputLanguage == targetLanguage()) {
        return LanguageChangeOperation(newInputLanguage = null, newOutputLanguage = null, preferredFormalities = preferredFormalities)
    }

    // If the new output equals the input family, the input takes the old output's family so both
    // sides stay different.
    return if (inputLanguageData().inputLanguage == newOutputLanguage.toFamily()) {
        val oldOutputLanguage = targetLanguage()
        LanguageChangeOperation(
            newInputLanguage = oldOutputLanguage.toFamily(),
            newOutputLanguage = newOutputLanguage,
            preferredFormalities = preferredFormalities,
        )
    } else {
        LanguageChangeOperation(
            newInputLanguage = null,
            newOutputLanguage = newOutputLanguage,
            preferredFormalities = preferredFormalities,
        )
    }
}
