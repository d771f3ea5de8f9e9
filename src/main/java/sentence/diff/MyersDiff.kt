package sentence.diff

import com.norlazo.mobiletranslator.core.util.commonPrefixLength
import com.norlazo.mobiletranslator.core.util.commonSuffixLength
import sentencedifferences.model.DifferenceCalculationResult

fun calculateDifferences(sourceTokens: List<String>, targetTokens: List<String>): List<DifferenceCalculationResult> {
    // implementation of the Myers diff algorithm

    // Inputs without any differences can not be represented with the algorithm below,
    // so they are returned as a single NoChange result.
    val commonPrefixLen = sourceTokens.commonPrefixLength(targetTokens)
    // Both lists are fully consumed by the prefix, so there are no edits to search for.
    if (commonPrefixLen == sourceTokens.size && commonPrefixLen == targetTokens.size) {
        return listOf(DifferenceCalculationResult.NoChange(commonPrefixLen))
    }

    // Capped so that prefix and suffix never overlap. For example, with source [a,a] and target
    // [a,a,a], the prefix is 2 and the raw suffix is 2, so the cap is min(2,3)-2=0.
    val commonSuffixLen = sourceTokens.commonSuffixLength(targetTokens).coerceAtMost(
        sourceTokens.size.coerceAtMost(targetTokens.size) - commonPrefixLen
    )

    // bounds of the edit graph without the common prefix and suffix
    val sourceEnd = sourceTokens.size - commonPrefixLen - commonSuffixLen + 1
    // The +1 adds one extra row and column so that the search starts one step before the first
    // differing token.
    val targetEnd = targetTokens.size - commonPrefixLen - commonSuffixLen + 1

    // the maximum number of edit steps searched
    val max = sourceEnd + targetEnd

    val forwardOut = hashMapOf<Int, Int>() // furthest reaching endpoints
    val forwardPtr = hashMapOf<Int, Path?>()
    // Seed for d=0, k=0: taking x from diagonal 1 gives a start point of x=0, y=0.
    forwardOut[1] = 0

    // A null predecessor marks the start of the path chain.
    forwardPtr[1] = null

    // search shortest sequence of edits from top-left to bottom-right
    // grow until we find path that goes from top-left to bottom-right
    for (d in 0..max) {
        var k = -d
        while (k <= d) {
            // choose down or right
            var path = when {
                // Move down (insertion) when on the lower border or when diagonal k+1 reaches
                // further. Otherwise move right (deletion). This must use the same condition as
                // nextX.
                k == -d || (k != d &&
                        (forwardOut.getValue(k - 1) < forwardOut.getValue(k + 1))) ->
                    Path(forwardPtr[k + 1])
                else -> Path(forwardPtr[k - 1])
            }

            var nextX = when {
                k == -d || (k != d &&
                        (forwardOut.getValue(k - 1) < forwardOut.getValue(k + 1))) ->
                    forwardOut.getValue(k + 1)
                else -> forwardOut.getValue(k - 1) + 1
            }

            // go diagonally
            var nextY = nextX - k

            // getOrNull yields null past either list, so positions beyond both lists compare
            // equal.
            while (
                nextX < sourceEnd &&
                nextY < targetEnd &&
                sourceTokens.getOrNull(nextX + commonPrefixLen) ==
                targetTokens.getOrNull(nextY + commonPrefixLen)) {
                nextX++
                nextY++
            }

            if (nextX >= sourceEnd &&
                nextY >= targetEnd
            ) { // reached end
                // The end point is moved to include the common suffix, so the final diagonal step
                // covers it.
                path.x = sourceEnd + commonSuffixLen - 1
                path.y = targetEnd + commonSuffixLen - 1
                val raw = mutableListOf<Pair<Int, Int>>()

                var current: Path? = path
                while (null != current) {
                    raw.add(current.x!! to current.y!!)
                    current = current.next
                }
                // Starting at (-1,-1) makes the first step a diagonal of at least 1, so results[0]
                // is always a NoChange.
                var x = -1
                var y = -1

                val results = mutableListOf<DifferenceCalculationResult>()
                var ucount: DifferenceCalculationResult.Change? = null

                // walk the path from its start to its end
                while (raw.size > 0) {
                    // raw holds points from end to start, so removing from the back walks forward.
                    val (x2, y2) = raw.removeAt(raw.lastIndex)
                    val a = x2 - x
                    val b = y2 - y
                    // Between two points, the overlap is unchanged and the excess on x or y is
                    // deletions or insertions.
                    val diagonal = a.coerceAtMost(b)
                    if (a > diagonal) {
                        // Consecutive edits without an equal run between them accumulate into one
                        // Change.
                        if (ucount != null) {
                            ucount.deletions += (a - diagonal)
                        } else {
                            ucount = DifferenceCalculationResult.Change(a - diagonal, 0)
                            results.add(ucount)
                        }
                    }
                    if (b > diagonal) {
                        if (ucount != null) {
                            ucount.insertions += (b - diagonal)
                        } else {
                            ucount = DifferenceCalculationResult.Change(
                                    0, b - diagonal)
                            results.add(ucount)
                        }
                    }
                    if (diagonal > 0) {
                        results.add(DifferenceCalculationResult.NoChange(diagonal))
                        ucount = null
                    }
                    y = y2
                    x = x2
                }
                val leadingNochange =
                    (results[0] as DifferenceCalculationResult.NoChange)

                // Removes the extra step from the (-1,-1) origin and adds the stripped common
                // prefix.
                results[0] =
                    DifferenceCalculationResult.NoChange(leadingNochange.count - 1 + commonPrefixLen)

                return results
            }

            forwardOut[k] = nextX
            path.x = nextX
            path.y = nextY

            forwardPtr[k] = path
            // Diagonals reached in round d have the same parity as d.
            k += 2
        }
    }

    // this line should never be reached due to the loop
    throw IllegalStateException("calculateDifferences did not return a result. This should never happen.")
}
