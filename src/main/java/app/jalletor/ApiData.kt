package app.jalletor

import account.ServiceLevel
import com.norlazo.mobiletranslator.core.util.isNotNull

data class ApiData(
    val authToken: String?,
    val referer: String,
    val url: String,
    val featureConfig: FeatureConfig,
) {
    data class FeatureConfig(
        val service: ServiceLevel,
        val characterLimit: Int?,
        val url: String,
    )

    /**
     * Evaluated once at construction. chunkLimits, by contrast, is recomputed on every read.
     */
    val authTokenPresent = authToken.isNotNull()

    val chunkLimits
        get() = ChunkLimits.forServiceLevel(featureConfig.service)
}
