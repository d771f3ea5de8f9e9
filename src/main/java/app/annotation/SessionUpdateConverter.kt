/*
 * Converts between a SetPropertyOperation, which carries several optional property values, and
 * SessionErrorKind, which has one case per property. toFailure scans the values in a fixed order
 * and wraps the first one that is set. withPropertyName goes the other way: it builds an operation
 * that names only the matching value, then stamps the given property name on it. Both mappings
 * must pair each field with the same case, or a round trip changes the kind.
 */
package app.annotation

import albeza.PropertyName
import albeza.SetPropertyOperation

/**
 * Returns null when none of the fifteen value fields is set, and it never reads property_name. For
 * example, an operation with both source languages and a glossary id set yields SourceLanguages,
 * and the glossary id is dropped.
 */
public fun SetPropertyOperation.toFailure(): SessionErrorKind? {
    // The first property that is set decides the kind.
    return translator_source_languages_value?.let { SessionErrorKind.SourceLanguages(it) }
        ?: translator_target_languages_value?.let { SessionErrorKind.TargetLanguages(it) }
        ?: translator_requested_source_language_value?.let { SessionErrorKind.RequestedSourceLanguage(it) }
        ?: translator_requested_target_language_value?.let { SessionErrorKind.RequestedTargetLanguage(it) }
        ?: translator_formality_modes_value?.let { SessionErrorKind.FormalityModes(it) }
        ?: translator_formality_mode_value?.let { SessionErrorKind.FormalityMode(it) }
        ?: translator_glossary_support_value?.let { SessionErrorKind.GlossarySupport(it) }
        ?: translator_glossary_list_value?.let { SessionErrorKind.GlossaryList(it) }
        ?: translator_glossary_id_value?.let { SessionErrorKind.GlossaryId(it) }
        ?: text_direction_value?.let { SessionErrorKind.TextDirection(it) }
        ?: translator_calculated_source_language_value?.let { SessionErrorKind.AuthToken(it) }
        ?: translator_calculated_target_language_value?.let { SessionErrorKind.CalculatedTargetLanguage(it) }
        ?: maximum_text_length_value?.let { SessionErrorKind.MaximumTextLength(it) }
        ?: translator_language_models_value?.let { SessionErrorKind.LanguageModels(it) }
        ?: translator_language_model_value?.let { SessionErrorKind.LanguageModel(it) }
}

/**
 * Each branch passes only the one value field that belongs to this kind, so the result carries no
 * other value that toFailure would find first.
 */
public fun SessionErrorKind.withPropertyName(propertyName: PropertyName): SetPropertyOperation {
    // The when is an expression with no else branch, so a new SessionErrorKind case will not
    // compile until it gets a branch here. The copy after the when then sets property_name on
    // whichever operation the branch built.
    return when (this) {
        is SessionErrorKind.FormalityMode -> {
            SetPropertyOperation(translator_formality_mode_value = value)
        }

        is SessionErrorKind.FormalityModes -> {
            SetPropertyOperation(translator_formality_modes_value = value)
        }

        is SessionErrorKind.GlossaryList -> {
            SetPropertyOperation(translator_glossary_list_value = value)
        }

        is SessionErrorKind.GlossarySupport -> {
            SetPropertyOperation(translator_glossary_support_value = value)
        }

        is SessionErrorKind.GlossaryId -> {
            SetPropertyOperation(translator_glossary_id_value = value)
        }

        is SessionErrorKind.RequestedSourceLanguage -> {
            SetPropertyOperation(translator_requested_source_language_value = value)
        }

        is SessionErrorKind.SourceLanguages -> {
            SetPropertyOperation(translator_source_languages_value = value)
        }

        is SessionErrorKind.RequestedTargetLanguage -> {
            SetPropertyOperation(translator_requested_target_language_value = value)
        }

        is SessionErrorKind.TargetLanguages -> {
            SetPropertyOperation(translator_target_languages_value = value)
        }

        is SessionErrorKind.TextDirection -> {
            SetPropertyOperation(text_direction_value = value)
        }

        is SessionErrorKind.AuthToken -> {
            // Mirrors toFailure, which builds AuthToken from
            // translator_calculated_source_language_value; change both places together.
            SetPropertyOperation(translator_calculated_source_language_value = value)
        }

        is SessionErrorKind.CalculatedTargetLanguage -> {
            SetPropertyOperation(translator_calculated_target_language_value = value)
        }

        is SessionErrorKind.MaximumTextLength -> {
            SetPropertyOperation(maximum_text_length_value = value)
        }

        is SessionErrorKind.LanguageModels -> {
            SetPropertyOperation(translator_language_models_value = value)
        }

        is SessionErrorKind.LanguageModel -> {
            SetPropertyOperation(translator_language_model_value = value)
        }
    }.copy(property_name = propertyName)
}
