/*
 * Contract that turns an exception into a fallback flow; defaultRecover is a mutable default
 * shared through the companion.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.Equatable

interface Recover : Equatable{
    companion object RecoverDefaults {
        var defaultRecover: Recover = DefaultRecover
    }
    suspend fun recover(e: Exception): RecoverableFlow<Any?>
}
