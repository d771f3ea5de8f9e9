package app.annotation

import albeza.FieldName
import albeza.PropertyName
import albeza.TextRange

typealias FieldsWithValue = Map<FieldName, ItaField>

fun FieldsWithValue.getSourceText() =
  get(FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT)?.content ?: ""

fun FieldsWithValue.getSourceRanges() =
  get(FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT)?.getRanges() ?: emptyList()

fun FieldsWithValue.getTargetText() =
  get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)?.content ?: ""

fun FieldsWithValue.getTargetRanges() =
  get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)?.getRanges() ?: emptyList()

/**
 * Unlike the texts above, a missing field gives null here, not an empty string.
 */
fun FieldsWithValue.getTargetTranscription() =
  get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TRANSCRIPTION_TEXT)?.content

fun FieldsWithValue.getTargetLanguageFromAnnotation(): Language? =
  get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
    ?.properties?.values?.filterIsInstance<FieldValue.TargetLanguage>()?.firstOrNull()
    ?.value
    ?.targetLanguage
    ?.code?.let(Language::lookup)

/**
 * A language set on the annotation wins over the field's default.
 */
fun FieldsWithValue.getTargetLanguageResult() =
  getTargetLanguageFromAnnotation() ?: getTargetLanguageOrDefault()

fun FieldsWithValue.getSourceLanguages(): List<Language2> {
  val field = get(FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT)
  val value = field?.properties?.values?.filterIsInstance<FieldValue.SourceLanguages>()?.firstOrNull()?.value
  return value?.sourceLanguages
    ?.mapNotNull { Language2.getByCode(it.code) }
    ?: emptyList()
}

fun FieldsWithValue.getTargetLanguages(): List<Language> {
  val field = get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
  val value = field?.properties?.values?.filterIsInstance<FieldValue.TargetLanguages>()?.firstOrNull()?.value
  return value?.targetLanguages?.mapNotNull { Language.lookup(it.code) } ?: emptyList()
}

/**
 * Tries three sources in order: a calculated language counts only if it came from language
 * detection, then the origin language detection, then AUTODETECT. The last fallback is never null,
 * so this never returns null.
 */
fun FieldsWithValue.getSourceLanguageResult(): InputLanguageData? =
  detectSourceLanguageFromOriginOrNull() ?: detectSourceLanguageFromOrigin() ?: InputLanguageData(
    Language2.AUTODETECT,
    automaticallyDetected = false,
  )

private fun FieldsWithValue.detectSourceLanguageFromOrigin(): InputLanguageData? {
  return get(FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT)
    ?.properties?.values?.filterIsInstance<FieldValue.OriginLanguageDetection>()?.firstOrNull()
    ?.value
    ?.value
    ?.code?.let(Language2::getByCode)
    ?.let { InputLanguageData(it, automaticallyDetected = false) }
}

// Only accepted when the calculated language comes from language detection.
private fun FieldsWithValue.detectSourceLanguageFromOriginOrNull(): InputLanguageData? {
  return get(FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT)
    ?.properties?.values?.filterIsInstance<FieldValue.CalculatedSourceLanguage>()?.firstOrNull()
    ?.value
    ?.let { languageModel ->
      languageModel.value?.code?.let(Language2::getByCode)
        ?.let { InputLanguageData(it, automaticallyDetected = true) }
        ?.takeIf { languageModel.origin == CALCULATED_SOURCE_LANGUAGE_ORIGIN_LANGUAGE_DETECTION }
    }
}

fun FieldsWithValue.getTargetLanguageOrDefault(): Language =
  get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
    ?.properties?.values?.filterIsInstance<FieldValue.TargetLanguageDefault>()?.firstOrNull()
    ?.value
    ?.value
    ?.code?.let(Language::lookup)
    ?: Language.EN

fun FieldsWithValue.getTargetRegion(): ModelVersion? {
  val field = get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
  val value = field?.properties?.values?.filterIsInstance<FieldValue.LanguageModel>()?.firstOrNull()
    ?.value?.languageModel
  return value?.let { ModelVersion.getByCode(it.code) }
}

fun FieldsWithValue.getTargetRegions(): List<ModelVersion> {
  val field = get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
  val languageModelsValue =
    field?.properties?.values?.filterIsInstance<FieldValue.LanguageModels>()?.firstOrNull()?.value
  return languageModelsValue?.languageModels?.mapNotNull { ModelVersion.getByCode(it.code) }
    ?: emptyList()
}

fun FieldsWithValue.getCapitalizationType(): Formality {
  val field = get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
  val value =
    field?.properties?.values?.filterIsInstance<FieldValue.CapitalizationType>()?.firstOrNull()
      ?.let { Formality.fromValue(it.value.value?.value) }
  // AUTOMATIC covers both a missing property and a value that fromValue cannot map.
  return value ?: Formality.AUTOMATIC
}

fun FieldsWithValue.getCapitalizationTypes(): List<Formality> {
  val field = get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
  val value = field?.properties?.values?.filterIsInstance<FieldValue.CapitalizationTypes>()?.firstOrNull()?.value
  return value?.values?.mapNotNull { Formality.fromValue(it.value) } ?: emptyList()
}

fun FieldsWithValue.getHighlights(): List<GlossaryState.Replacement> {
  val list = mutableListOf<GlossaryState.Replacement>()
  get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
    ?.getAnnotationsOfType<GlossaryReplacement>()
    ?.forEach {
      // Annotations that lack an entry or a range are skipped rather than failing the list.
      val entry = it.payload.entry ?: return@forEach
      val range = it.range ?: return@forEach
      list.add(GlossaryState.Replacement(range.toIntRange(), entry.source, entry.target))
    }
  return list
}

/**
 * Only the first annotation of this type is read, and the result is null when the field is
 * missing.
 */
fun FieldsWithValue.getTermEntries() =
  get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
    ?.getAnnotationsOfType<ProvidedTextUnitAlternatives>()
    ?.firstOrNull()
    ?.payload
    ?.toTermEntries()

fun FieldsWithValue.getAutocompletions() =
  get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
    ?.getAnnotationsOfType<ProvidedAutocompletion>()
    ?.firstOrNull()
    ?.payload
    ?.autocompletions
    ?.map { Alternative(text = it.text, highlights = emptyList(), transcription = null) }

private fun ProvidedTextUnitAlternativesAnnotationPayload.toTermEntries() =
  alternatives.map { alternative ->
    Alternative(
      text = alternative.text,
      highlights = alternative.highlights.mapNotNull { replacement ->
        val entry = replacement.entry ?: return@mapNotNull null
        // Replacements without an entry are dropped, and each range of a replacement becomes its
        // own highlight.
        replacement.ranges.map {
          GlossaryState.Replacement(it.toIntRange(), entry.source, entry.target)
        }
      }.flatten(),
      transcription = alternative.transcription.takeIf(String::isNotBlank),
    )
  }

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

fun ItaField.getMaxTextLength(): Int? =
  when (val maximumTextLength = properties[PropertyName.PROPERTY_NAME_MAXIMUM_TEXT_LENGTH]) {
    is FieldValue.MaximumTextLength -> maximumTextLength.value?.max
    else -> null
  }

fun ItaField.getTextDirection(): ItaTranslatorState.TextContent.TextDirection? {
  val textDirection =
    (properties[PropertyName.PROPERTY_NAME_TRANSLATOR_TEXT_DIRECTION] as? FieldValue.TextDirection)
      ?.value?.textDirection
  return when (textDirection) {
    null -> null
    TextDirection.TEXT_DIRECTION_LEFT_TO_RIGHT -> ItaTranslatorState.TextContent.TextDirection.LEFT_TO_RIGHT
    TextDirection.TEXT_DIRECTION_RIGHT_TO_LEFT -> ItaTranslatorState.TextContent.TextDirection.RIGHT_TO_LEFT
    // Unspecified is treated the same as an absent direction.
    TextDirection.TEXT_DIRECTION_UNSPECIFIED -> null
  }
}

fun ItaField.getRanges(): List<IntRange> =
  getAnnotationsOfType<TextUnitAnnotation>().mapNotNull { it.range?.toIntRange() }

// Text ranges have an exclusive end, int ranges an inclusive one.
fun TextRange.toIntRange() = start..end - 1

/**
 * Inverse of toIntRange. For example, 3..5 becomes TextRange(3, 6), and an empty TextRange(3, 3)
 * maps to 3..2.
 */
fun IntRange.toTextRange() = TextRange(first, last + 1)

/**
 * An existing error always wins. Otherwise the source field is checked before the target, and null
 * means neither field is over its limit.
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
 * Gives an error only when the field holds over-limit content and also has a maximum length.
 * Over-limit content without a maximum gives null.
 */
private fun ItaState.findSpanByField(
  fieldName: FieldName,
  error: (Int) -> SessionError,
) = get(fieldName)
  ?.takeIf { it.contentExceedingCharacterLimit != null }
  ?.getMaxTextLength()
  ?.let(error)
