/*
 * Serializable request body carrying a single integrity token under an explicit serial name.
 */
package app.jalletor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norlazo.mobiletranslator.deeplapi.model.CreateShieldTokenRequestDto")
data class CreateShieldTokenRequest(
    val integrityToken: String,
)
