/*
 * Reads a holder's state as ResultState, falling back to Unknown for null or any other type.
 */
package app.util

import holder.StateHolder
import result.ResultState

val StateHolder.entityState: ResultState
    get() = state as? ResultState ?: ResultState.Unknown
