/*
 * Reads translator state out of a per-field map of ItaField values and turns it into UI-side
 * values: texts, ranges, languages, model versions, formality, glossary highlights, alternatives
 * and length-limit errors. Most readers share one pattern: look up the source-text or target-text
 * field, pick the first property value or annotation of one SessionErrorKind or DocumentChange
 * subtype, map its code or API name through a fromCode or fromApiName lookup, and fall back to
 * null, an empty list or a fixed default. Every function only reads its receiver, so the functions
 * can be called in any order.
 */
package app.annotation

import albeza.FieldName
import albeza.PropertyName
import albeza.TextRange
import albeza.translator.ProvidedTextUnitAlternativesAnnotationPayload
import albeza.translator.CalculatedSourceLanguageOrigin
import albeza.translator.TextDirection

/**
 * Keyed by field name, so each field has at most one ItaField and a missing key means the field is
 * absent from the state.
 */
typealias FieldsWithValue = Map<FieldName, ItaField>

/**
 * Keeps only the annotation values whose runtime type is T, so callers such as getRanges and
 * getHighlights can ask for one annotation kind without casting.
 */
inline fun <reified T : DocumentChange> ItaField.getAnnotationsOfType(): List<T> =
  annotationsContainer.allEntries().values.filterIsInstance<T>()

fun FieldsWithValue.getSourceText() =
  get(FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT)?.content ?: ""

fun FieldsWithValue.getSourceRanges() =
  get(FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT)?.getRanges() ?: emptyList()

fun FieldsWithValue.getTargetText() =
  get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)?.content ?: ""

fun FieldsWithValue.getTargetRanges() =
  get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)?.getRanges() ?: emptyList()

fun FieldsWithValue.getTargetTranscription() =
  get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TRANSCRIPTION_TEXT)?.content

/**
 * Only the RequestedTargetLanguage property counts here; a code that Language.fromCode does not
 * recognise also gives null.
 */
fun FieldsWithValue.getTargetLanguageFromAnnotation(): Language? =
  get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
    ?.properties?.values?.filterIsInstance<SessionErrorKind.RequestedTargetLanguage>()?.firstOrNull()
    ?.value
    ?.target_language
    ?.code?.let(Language::fromCode)

/**
 * A requested target language wins over the calculated one, which in turn falls back to
 * Language.EN, so this never returns null.
 */
fun FieldsWithValue.getTargetLanguageResult() =
  getTargetLanguageFromAnnotation() ?: getTargetLanguageOrDefault()

fun FieldsWithValue.getSourceLanguages(): List<Language2> {
  val field = get(FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT)
  val value = field?.properties?.values?.filterIsInstance<SessionErrorKind.SourceLanguages>()?.firstOrNull()?.value
  return value?.source_languages
    ?.mapNotNull { Language2.fromCode(it.code) }
    ?: emptyList()
}

fun FieldsWithValue.getTargetLanguages(): List<Language> {
  val field = get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
  val value = field?.properties?.values?.filterIsInstance<SessionErrorKind.TargetLanguages>()?.firstOrNull()?.value
  return value?.target_languages?.mapNotNull { Language.fromCode(it.code) } ?: emptyList()
}

/**
 * Tried in order: a detected language (isDetected = true), then the requested source language,
 * then AUTODETECT marked as not detected.
 */
fun FieldsWithValue.getSourceLanguageResult(): InputLanguageData =
  detectSourceLanguageFromOriginOrNull() ?: detectSourceLanguageFromOrigin() ?: InputLanguageData(
    Language2.AUTODETECT,
    isDetected = false,
  )

/**
 * Turns the RequestedSourceLanguage property into non-detected input data; null when the property,
 * its language or a recognised code is missing.
 */
private fun FieldsWithValue.detectSourceLanguageFromOrigin(): InputLanguageData? {
  return get(FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT)
    ?.properties?.values?.filterIsInstance<SessionErrorKind.RequestedSourceLanguage>()?.firstOrNull()
    ?.value
    ?.source_language
    ?.code?.let(Language2::fromCode)
    ?.let { InputLanguageData(it, isDetected = false) }
}

// Only accepted when the calculated language comes from language detection.
private fun FieldsWithValue.detectSourceLanguageFromOriginOrNull(): InputLanguageData? {
  // The language is mapped first and then dropped by takeIf when the origin is not detection, so
  // the whole result becomes null and getSourceLanguageResult moves on to the requested language.
  return get(FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT)
    ?.properties?.values?.filterIsInstance<SessionErrorKind.AuthToken>()?.firstOrNull()
    ?.value
    ?.let { languageModel ->
      languageModel.source_language?.code?.let(Language2::fromCode)
        ?.let { InputLanguageData(it, isDetected = true) }
        ?.takeIf { languageModel.origin == CalculatedSourceLanguageOrigin.CALCULATED_SOURCE_LANGUAGE_ORIGIN_LANGUAGE_DETECTION }
    }
}

/**
 * Reads the CalculatedTargetLanguage property; a missing property or an unknown code both yield
 * Language.EN.
 */
fun FieldsWithValue.getTargetLanguageOrDefault(): Language =
  get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
    ?.properties?.values?.filterIsInstance<SessionErrorKind.CalculatedTargetLanguage>()?.firstOrNull()
    ?.value
    ?.target_language
    ?.code?.let(Language::fromCode)
    ?: Language.EN

/**
 * Maps the LanguageModel property's API name to a ModelVersion; null when absent or when
 * fromApiName does not recognise it.
 */
fun FieldsWithValue.getTargetRegion(): ModelVersion? {
  val field = get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
  val value = field?.properties?.values?.filterIsInstance<SessionErrorKind.LanguageModel>()?.firstOrNull()
    ?.value?.language_model
  return value?.let { ModelVersion.fromApiName(it.value_) }
}

fun FieldsWithValue.getTargetRegions(): List<ModelVersion> {
  val field = get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
  val languageModelsValue =
    field?.properties?.values?.filterIsInstance<SessionErrorKind.LanguageModels>()?.firstOrNull()?.value
  return languageModelsValue?.language_models?.mapNotNull { ModelVersion.fromApiName(it.value_) }
    ?: emptyList()
}

/**
 * Falls back to Formality.AUTOMATIC both when no FormalityMode property exists and when
 * Formality.fromValue returns null for its value.
 */
fun FieldsWithValue.getCapitalizationType(): Formality {
  val field = get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
  val value =
    field?.properties?.values?.filterIsInstance<SessionErrorKind.FormalityMode>()?.firstOrNull()
      ?.let { Formality.fromValue(it.value.formalityMode?.value_) }
  return value ?: Formality.AUTOMATIC
}

fun FieldsWithValue.getCapitalizationTypes(): List<Formality> {
  val field = get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
  val value = field?.properties?.values?.filterIsInstance<SessionErrorKind.FormalityModes>()?.firstOrNull()?.value
  return value?.formalityModes?.mapNotNull { Formality.fromValue(it.value_) } ?: emptyList()
}

/**
 * Builds glossary replacements from the target field's GlossaryReplacement annotations, converting
 * each exclusive-end range to an inclusive IntRange.
 */
fun FieldsWithValue.getHighlights(): List<ItaTranslatorState.GlossaryState.Replacement> {
  val list = mutableListOf<ItaTranslatorState.GlossaryState.Replacement>()
  get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
    ?.getAnnotationsOfType<DocumentChange.GlossaryReplacement>()
    ?.forEach {
      // An annotation without a replacement entry or without a range is skipped rather than
      // failing the whole list.
      val entry = it.value.replacement ?: return@forEach
      val range = it.range ?: return@forEach
      list.add(ItaTranslatorState.GlossaryState.Replacement(range.toIntRange(), entry.source, entry.target))
    }
  return list
}

/**
 * Only the first ProvidedTextUnitAlternatives annotation is used; null when the target field or
 * the annotation is missing.
 */
fun FieldsWithValue.getTermEntries() =
  get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
    ?.getAnnotationsOfType<DocumentChange.ProvidedTextUnitAlternatives>()
    ?.firstOrNull()
    ?.value
    ?.toTermEntries()

fun FieldsWithValue.getWordAlternatives() =
  get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
    ?.getAnnotationsOfType<DocumentChange.ProvidedWordAlternatives>()
    ?.firstOrNull()
    ?.value
    ?.alternatives
    ?.map { Alternative(text = it.text, glossaryReplacements = emptyList(), transcription = null) }

fun FieldsWithValue.getAutocompletions() =
  get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
    ?.getAnnotationsOfType<DocumentChange.ProvidedAutocompletion>()
    ?.firstOrNull()
    ?.value
    ?.autocompletions
    ?.map { Alternative(text = it.text, glossaryReplacements = emptyList(), transcription = null) }

/**
 * Each alternative keeps its text; glossary highlights with no entry are dropped, and a highlight
 * with, say, two ranges yields two Replacements sharing one source and target.
 */
private fun ProvidedTextUnitAlternativesAnnotationPayload.toTermEntries() =
  alternatives.map { alternative ->
    Alternative(
      text = alternative.text,
      glossaryReplacements = alternative.glossary_highlights.mapNotNull { replacement ->
        val entry = replacement.entry ?: return@mapNotNull null
        replacement.ranges.map {
          ItaTranslatorState.GlossaryState.Replacement(it.toIntRange(), entry.source, entry.target)
        }
      }.flatten(),
      transcription = alternative.transcription.takeIf(String::isNotBlank),
    )
  }

/**
 * Prefers the over-limit content when present so the user sees everything they typed; an absent
 * field yields empty text changed by the client, with no direction and no length limit.
 */
fun ItaState.getTextField(fieldName: FieldName): ItaTranslatorState.TextContent {
  return get(fieldName)?.let {
    ItaTranslatorState.TextContent(
      it.contentExceedingCharacterLimit ?: it.content,
      it.contentLastChangedBy,
      it.getTextDirection(),
      it.getMaxTextLength(),
    )
  } ?: ItaTranslatorState.TextContent("", ChangedBy.CLIENT, null, null)
}

/**
 * Null unless the maximum-length property exists and holds a MaximumTextLength value.
 */
fun ItaField.getMaxTextLength(): Int? =
  when (val maximumTextLength = properties[PropertyName.PROPERTY_NAME_MAXIMUM_TEXT_LENGTH]) {
    is SessionErrorKind.MaximumTextLength -> maximumTextLength.value.max
    else -> null
  }

/**
 * A missing, wrongly typed or unspecified direction all map to null.
 */
fun ItaField.getTextDirection(): ItaTranslatorState.TextContent.TextDirection? {
  val textDirection =
    (properties[PropertyName.PROPERTY_NAME_TRANSLATOR_TEXT_DIRECTION] as? SessionErrorKind.TextDirection)
      ?.value?.text_direction
  return when (textDirection) {
    null -> null
    TextDirection.TEXT_DIRECTION_LEFT_TO_RIGHT -> ItaTranslatorState.TextContent.TextDirection.LEFT_TO_RIGHT
    TextDirection.TEXT_DIRECTION_RIGHT_TO_LEFT -> ItaTranslatorState.TextContent.TextDirection.RIGHT_TO_LEFT
    TextDirection.TEXT_DIRECTION_UNSPECIFIED -> null
  }
}

/**
 * Annotations without a range are left out.
 */
fun ItaField.getRanges(): List<IntRange> =
  getAnnotationsOfType<DocumentChange.TextUnitAnnotation>().mapNotNull { it.range?.toIntRange() }

// Text ranges have an exclusive end, int ranges an inclusive one.
fun TextRange.toIntRange() = start..end - 1

/**
 * Inverse of toIntRange: 3..6 becomes TextRange(3, 7), and an empty 3..2 becomes TextRange(3, 3),
 * so the two conversions round-trip.
 */
fun IntRange.toTextRange() = TextRange(first, last + 1)

/**
 * An error already stored on the state is returned as is; only when there is none does this look
 * for a character-limit overflow, checking the source text before the target text.
 */
fun ItaState.resolveSpan(loginState: LoginState2): SessionError? {
  return when (error) {
    is SessionError -> error as SessionError
    null -> findSourceTextSpan(loginState) ?: findTargetTextSpan(loginState)
  }
}

private fun ItaState.findSourceTextSpan(loginState: LoginState2) =
  findSpanByField(FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT) { maxLength ->
    SessionError.SourceTextCharacterLimitExceeded(
      maxLength,
      loginState
    )
  }

private fun ItaState.findTargetTextSpan(loginState: LoginState2) =
  findSpanByField(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT) { maxLength ->
    SessionError.TargetTextCharacterLimitExceeded(
      maxLength,
      loginState
    )
  }

/**
 * Yields an error only when the field holds over-limit content and also has a maximum length; for
 * example, a source field with over-limit content and a maximum of 5000 gives
 * SourceTextCharacterLimitExceeded(5000, loginState), while a missing maximum gives null.
 */
private fun ItaState.findSpanByField(
  fieldName: FieldName,
  error: (Int) -> SessionError,
) = get(fieldName)
  ?.takeIf { it.contentExceedingCharacterLimit != null }
  ?.getMaxTextLength()
  ?.let(error)
