// The work of a one-shot side effect.
package com.norlazo.itaclient.flowfeedback.model

interface OneShotHandler {
    suspend fun handle()
}
