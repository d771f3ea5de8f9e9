// Stores a formality in the database by its value.
package app.language2

import app.translate.model.Formality

object FormalityMapper {

    fun toDatabaseValue(formality: Formality?): String? = formality?.value

    fun fromDatabaseValue(value: String?): Formality? = Formality.fromValue(value)
}
