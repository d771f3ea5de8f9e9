// One run of a token diff: unchanged tokens, or deleted and inserted tokens.
package sentencedifferences.model

sealed class DifferenceCalculationResult {
    data class NoChange(val count: Int) : DifferenceCalculationResult()

    data class Change(var deletions: Int, var insertions: Int) : DifferenceCalculationResult()
}
