package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow

/** The recover in place until another default is set: the failure is not recovered and propagates. */
data object DefaultRecover : Recover {
    override suspend fun recover(e: Exception): RecoverableFlow<Any?> = throw e
}
