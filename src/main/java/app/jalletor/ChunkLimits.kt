// The largest encoded request a chunk of a text transformation may fill, per service level.
package app.jalletor

import account.ServiceLevel

data class ChunkLimits(val maxLength: Int) {
    companion object {
        fun forServiceLevel(serviceLevel: ServiceLevel): ChunkLimits = when (serviceLevel) {
            ServiceLevel.SERVICE_LEVEL_PRO -> ChunkLimits(128_000)
            else -> ChunkLimits(64_000)
        }
    }
}
