/*
 * Builds property operations for formality, source and target language, and works out which
 * languages change when the user picks a new input or output language. Each decision reads the
 * current languages from ItaState and returns a LanguageChangeOperation, where a null side means
 * that language stays as it is. When a choice would make input and output the same language
 * family, the other side is moved so the two stay apart.
 */
package app.annotation

import app.language.UiLanguageProvider
import albeza.PropertyName
import albeza.SetPropertyOperation
import albeza.translator.FormalityModePropertyValue
import albeza.translator.FormalityMode
import albeza.translator.RequestedSourceLanguagePayload
import albeza.translator.RequestedTargetLanguage
import albeza.translator.SourceLanguage
import albeza.translator.TargetLanguage

/**
 * Returns the first language in recent order that is allowed and shares the requested language's
 * base language; otherwise returns the requested language, even if it is not in allowed.
 */
private fun preferredLanguage(
    language: Language,
    allowed: List<Language>,
    recent: List<Language>,
): Language {
    // Set lookup keeps the membership check in the filter constant time per entry.
    val allowedSet = allowed.toSet()
    val preferredWithSameLanguage = recent
        .filter { it in allowedSet && it.baseLanguage() == language.baseLanguage() }
        .firstOrNull()
    return preferredWithSameLanguage ?: language
}

/**
 * A null formality yields an operation carrying only the property name, with no formality value.
 */
fun Formality?.toGlossaryProperty(): SetPropertyOperation = SetPropertyOperation(
    property_name = PropertyName.PROPERTY_NAME_TRANSLATOR_FORMALITY_MODE,
    translator_formality_mode_value = this
        ?.let { it.value }
        ?.let { FormalityModePropertyValue(formalityMode = FormalityMode(value_ = it)) },
)

/**
 * AUTODETECT sends the property without a source language payload; any other value sends its code.
 */
fun Language2.toSourceLanguageProperty(): SetPropertyOperation =
    if (this == Language2.AUTODETECT) {
        SetPropertyOperation(property_name = PropertyName.PROPERTY_NAME_TRANSLATOR_REQUESTED_SOURCE_LANGUAGE)
    } else {
        SetPropertyOperation(
            property_name = PropertyName.PROPERTY_NAME_TRANSLATOR_REQUESTED_SOURCE_LANGUAGE,
            translator_requested_source_language_value = RequestedSourceLanguagePayload(
                source_language = SourceLanguage(code = this.code),
            ),
        )
    }

/**
 * The target language is sent by locale tag rather than by code.
 */
fun Language.toTargetLanguageProperty(): SetPropertyOperation = SetPropertyOperation(
    property_name = PropertyName.PROPERTY_NAME_TRANSLATOR_REQUESTED_TARGET_LANGUAGE,
    translator_requested_target_language_value = RequestedTargetLanguage(
        target_language = TargetLanguage(
            code = this.localeTag(),
        ),
    ),
)

/**
 * If the source language was detected as a concrete language, that language becomes the output;
 * otherwise the input is set to the current output's family.
 */
fun ItaState.updateLanguages(
    recentOutputLanguages: List<Language>,
    preferredFormalities: Map<Language, Formality>,
): LanguageChangeOperation {
    val input = getSourceLanguageResult()
    return if (input.isDetected && input.inputLanguage != Language2.AUTODETECT) {
        changeOutputLanguage(input.inputLanguage.toTargetLanguage(), preferredFormalities)
    } else {
        changeInputLanguage(getTargetLanguageResult().toFamily(), recentOutputLanguages, preferredFormalities)
    }
}

/**
 * The current source result is destructured into the old input language and whether it is
 * autodetected.
 */
fun ItaState.changeInputLanguage(
    newInputLanguage: Language2,
    recentOutputLanguages: List<Language>,
    preferredFormalities: Map<Language, Formality>,
): LanguageChangeOperation = getSourceLanguageResult().let { (oldInputLanguage, currentInputLanguageAutodetected) ->
    if (currentInputLanguageAutodetected && newInputLanguage == Language2.AUTODETECT) {
        LanguageChangeOperation(newInputLanguage = null, newOutputLanguage = null, preferredFormalities = preferredFormalities)
    } else if (!currentInputLanguageAutodetected && newInputLanguage == oldInputLanguage) {
        LanguageChangeOperation(newInputLanguage = null, newOutputLanguage = null, preferredFormalities = preferredFormalities)
    } else {
        // The new input would equal the output's family, so the output must move too; otherwise
        // only the input changes.
        if (newInputLanguage == getTargetLanguageResult().toFamily()) {
            if (oldInputLanguage == Language2.AUTODETECT) {
                // Coming from autodetect there is no old input to swap in, so the UI language is
                // the output candidate.
                var newOutputLanguage = UiLanguageProvider.currentLanguage()
                // If the UI language shares the new input's base language, fall back to DE for an
                // English UI language and EN_US for any other.
                if (newInputLanguage.toTargetLanguage().baseLanguage() == newOutputLanguage.baseLanguage()) {
                    newOutputLanguage = if (newOutputLanguage.isEnglishVariant()) {
                        Language.DE
                    } else {
                        Language.EN_US
                    }
                }
                LanguageChangeOperation(
                    newInputLanguage = newInputLanguage,
                    newOutputLanguage = preferredLanguage(newOutputLanguage, getTargetLanguages(), recentOutputLanguages),
                    preferredFormalities = preferredFormalities,
                )
            } else {
                // Swap: the old input, as a target language, becomes the output, preferring a
                // recent variant of it.
                LanguageChangeOperation(
                    newInputLanguage = newInputLanguage,
                    newOutputLanguage = preferredLanguage(oldInputLanguage.toTargetLanguage(), getTargetLanguages(), recentOutputLanguages),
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
    // Picking the current output language is a no-op.
    if (newOutputLanguage == getTargetLanguageResult()) {
        return LanguageChangeOperation(newInputLanguage = null, newOutputLanguage = null, preferredFormalities = preferredFormalities)
    }

    // The new output equals the input's family, so the old output's family becomes the input,
    // swapping the pair.
    return if (getSourceLanguageResult().inputLanguage == newOutputLanguage.toFamily()) {
        val oldOutputLanguage = getTargetLanguageResult()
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
