/*
 * Tracks whether alternatives are active, their target position and range, and the selected type
 * among those the output language allows.
 */
package app.annotation

data class AlternativesState(
    val areAlternativesActive: Boolean,
    val targetPosition: Int,
    val targetRange: IntRange?,
    val selectedAlternativeType: AlternativeType2,
    val availableAlternativeTypes: List<AlternativeType2>,
) {
    /**
     * Starts inactive at position 0 with no range, selecting the language's first available type.
     */
    constructor(outputLanguage: Language) : this(
        areAlternativesActive = false,
        targetPosition = 0,
        targetRange = null,
        selectedAlternativeType = outputLanguage.alternativeTypesFor().first(),
        availableAlternativeTypes = outputLanguage.alternativeTypesFor(),
    )
}
