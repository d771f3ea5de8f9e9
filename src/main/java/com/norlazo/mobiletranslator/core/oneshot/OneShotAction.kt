package com.norlazo.mobiletranslator.core.oneshot

import com.norlazo.flowfeedback.util.Equatable

/**
 * Equatable lets actions be compared.
 */
interface OneShotAction : Equatable {
    suspend fun run()
}
