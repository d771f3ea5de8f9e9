/*
 * Pairs a string with an IntRange in one immutable value.
 */
package app.translate.model

data class ChangedText(
    val text: String,
    val range: IntRange,
)
