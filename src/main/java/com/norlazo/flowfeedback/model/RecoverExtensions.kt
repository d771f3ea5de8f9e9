/*
 * Shorthands that wrap a Recover in MappedRecover or MappedElementRecover with the given argument.
 */
package com.norlazo.flowfeedback.model

fun Recover.mapRecover(mapper: (Any?) -> Any?) : MappedRecover =
    MappedRecover(this, mapper)

fun Recover.recoverWithValue(value: Any?) : MappedElementRecover =
    MappedElementRecover(this, value)
