// Fresh ids for annotations and flows.
package app.util

import java.util.UUID

fun id(): String = UUID.randomUUID().toString()
