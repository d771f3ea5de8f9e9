// Instants as the history retention cutoff compares them: whole seconds.
package time

import java.time.Instant
import java.time.temporal.ChronoUnit

fun Instant.normalized(): Instant = truncatedTo(ChronoUnit.SECONDS)
