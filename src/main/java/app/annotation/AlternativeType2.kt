// The kind of alternatives offered for the target text: single words or whole text units.
package app.annotation

enum class AlternativeType2 { WORD, TEXT_UNIT }
