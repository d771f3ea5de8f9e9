/*
 * Diff edit-path point, chained back toward the path's start through next.
 */
package sentence.diff

internal data class Path(
    val next: Path?,
    var x: Int? = null,
    var y: Int? = null,
)
