// An effect that a reduction asks to run.
package com.norlazo.itaclient.flowfeedback.model

interface SideEffect {
    suspend fun handle()
}
