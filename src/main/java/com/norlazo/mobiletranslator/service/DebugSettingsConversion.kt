package com.norlazo.mobiletranslator.service

import proto.debug.DebugSettings

// Adapts a plain transform function to a suspending one.
internal class DebugSettingsConversion(
    private val function: (DebugSettings) -> DebugSettings,
) {
    /**
     * Calls the function directly, with no suspension point and no dispatcher change.
     */
    suspend fun convert(value: DebugSettings) = function.invoke(value)
}
