package com.norlazo.flowfeedback.model

/** An effect that a reduction asks to run once. */
interface SideEffect {
    suspend fun perform()
}
