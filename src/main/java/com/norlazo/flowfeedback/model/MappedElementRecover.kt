package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recoverEmpty
import kotlinx.coroutines.flow.map

data class MappedElementRecover(
    private val recover: Recover,
    val mappedElement: Any?,
): Recover {

    // every element emitted by the wrapped recovery is replaced by mappedElement
    override suspend fun recover(e: Exception): RecoverableFlow<Any?> {
        // The wrapped Recover still decides whether anything is emitted, so an empty recovery
        // stays empty.
        val flow = recover.recover(e).recoveredFlow()
        return flow.map { mappedElement }.recoverEmpty()
    }
}
