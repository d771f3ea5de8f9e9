package app.annotation

import albeza.FieldName

/**
 * Represents the state of the annotated fields, readable as a map keyed by field name.
 */
data class ItaState(
    val fields: Map<FieldName, ItaField>,
    val error: ResultEvent? = null,
    val loginState: LoginState2,
    val versionNumber: Long = 0,
    val alternativesState: AlternativesState
): Map<FieldName, ItaField> by fields
