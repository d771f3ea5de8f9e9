package app.annotation

import albeza.PropertyName
import albeza.SetPropertyOperation

/**
 * Returns null when none of these values is set. Reordering the chain changes which kind wins when
 * an operation carries several values.
 */
public fun SetPropertyOperation.toFailure(): SessionErrorKind? {
    // The first property that is set decides the kind.
    return translatorSourceLanguagesValue?.let { SessionErrorKind.SourceLanguages(it) }
        ?: translatorTargetLanguagesValue?.let { SessionErrorKind.TargetLanguages(it) }
        ?: translatorRequestedSourceLanguageValue?.let { SessionErrorKind.RequestedSourceLanguage(it) }
        ?: translatorRequestedTargetLanguageValue?.let { SessionErrorKind.RequestedTargetLanguage(it) }
        ?: translatorFormalityModesValue?.let { SessionErrorKind.FormalityModes(it) }
        ?: translatorFormalityModeValue?.let { SessionErrorKind.FormalityMode(it) }
        ?: translatorGlossarySupportValue?.let { SessionErrorKind.GlossarySupport(it) }
        ?: translatorGlossaryListValue?.let { SessionErrorKind.GlossaryList(it) }
        ?: translatorGlossaryIdValue?.let { SessionErrorKind.GlossaryId(it) }
        ?: textDirectionValue?.let { SessionErrorKind.TextDirection(it) }
        ?: translatorCalculatedSourceLanguageValue?.let { SessionErrorKind.AuthToken(it) }
        ?: translatorCalculatedTargetLanguageValue?.let { SessionErrorKind.CalculatedTargetLanguage(it) }
        ?: maximumTextLengthValue?.let { SessionErrorKind.MaximumTextLength(it) }
        ?: translatorLanguageModelsValue?.let { SessionErrorKind.LanguageModels(it) }
        ?: translatorLanguageModelValue?.let { SessionErrorKind.LanguageModel(it) }
}

/**
 * Passes only this kind's own value to the constructor, then sets propertyName on a copy of that
 * result.
 */
public fun SessionErrorKind.withPropertyName(propertyName: PropertyName): SetPropertyOperation {
    // Without an else branch, this when compiles only while every SessionErrorKind is listed, so a
    // new kind needs a branch here.
    return when (this) {
        is SessionErrorKind.FormalityMode -> {
            SetPropertyOperation(translatorFormalityModeValue = value)
        }

        is SessionErrorKind.FormalityModes -> {
            SetPropertyOperation(translatorFormalityModesValue = value)
        }

        is SessionErrorKind.GlossaryList -> {
            SetPropertyOperation(translatorGlossaryListValue = value)
        }

        is SessionErrorKind.GlossarySupport -> {
            SetPropertyOperation(translatorGlossarySupportValue = value)
        }

        is SessionErrorKind.GlossaryId -> {
            SetPropertyOperation(translatorGlossaryIdValue = value)
        }

        is SessionErrorKind.RequestedSourceLanguage -> {
            SetPropertyOperation(translatorRequestedSourceLanguageValue = value)
        }

        is SessionErrorKind.SourceLanguages -> {
            SetPropertyOperation(translatorSourceLanguagesValue = value)
        }

        is SessionErrorKind.RequestedTargetLanguage -> {
            SetPropertyOperation(translatorRequestedTargetLanguageValue = value)
        }

        is SessionErrorKind.TargetLanguages -> {
            SetPropertyOperation(translatorTargetLanguagesValue = value)
        }

        is SessionErrorKind.TextDirection -> {
            SetPropertyOperation(textDirectionValue = value)
        }

        is SessionErrorKind.AuthToken -> {
            // Mirrors toFailure, which builds AuthToken from
            // translatorCalculatedSourceLanguageValue; change both places together.
            SetPropertyOperation(translatorCalculatedSourceLanguageValue = value)
        }

        is SessionErrorKind.CalculatedTargetLanguage -> {
            SetPropertyOperation(translatorCalculatedTargetLanguageValue = value)
        }

        is SessionErrorKind.MaximumTextLength -> {
            SetPropertyOperation(maximumTextLengthValue = value)
        }

        is SessionErrorKind.LanguageModels -> {
            SetPropertyOperation(translatorLanguageModelsValue = value)
        }

        is SessionErrorKind.LanguageModel -> {
            SetPropertyOperation(translatorLanguageModelValue = value)
        }
    }.copy(propertyName = propertyName)
}
