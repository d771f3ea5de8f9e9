package app.annotation

import albeza.FieldEvent
import albeza.FieldName

/**
 * A change of the input language, the output language or both, together with the formality preferred for the new
 * output language.
 */
class LanguageChangeOperation(
  private val newInputLanguage: Language2?,
  private val newOutputLanguage: Language?,
  /** The preferred formality per output language. */
  private val preferredFormalities: Map<Language, Formality>?,
) {
  /**
   * If no language changes, then return an empty list.
   */
  fun toFields(): List<FieldEvent> = listOfNotNull(
    newInputLanguage?.let {
      // Events come in this order: input language, output language, formality. A null entry is
      // dropped, so no change yields an empty list.
      FieldEvent(
        field_name = FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT,
        set_property_operation = it.toSourceLanguageProperty(),
      )
    },
    newOutputLanguage?.let {
      FieldEvent(
        field_name = FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT,
        set_property_operation = it.toTargetLanguageProperty(),
      )
    },
    preferredFormalities?.get(newOutputLanguage)?.let {
      // Emitted only when the map holds a formality for the new output language. It targets the
      // same field as the output language event. Example: output X with {X to f} gives two
      // target-text events.
      FieldEvent(
        field_name = FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT,
        set_property_operation = it.toGlossaryProperty(),
      )
    },
  )

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LanguageChangeOperation) return false

    if (newInputLanguage != other.newInputLanguage) return false
    if (newOutputLanguage != other.newOutputLanguage) return false
    if (preferredFormalities != other.preferredFormalities) return false

    return true
  }

  override fun hashCode(): Int {
    var result = newInputLanguage?.hashCode() ?: 0
    result = 31 * result + (newOutputLanguage?.hashCode() ?: 0)
    result = 31 * result + (preferredFormalities?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "LanguageChangeOperation(newInputLanguage=$newInputLanguage, newOutputLanguage=$newOutputLanguage, preferredFormalities=$preferredFormalities)"
  }
}
