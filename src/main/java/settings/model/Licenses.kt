/*
 * Wraps the License list kept under the "Licenses" key as one serializable root.
 */
package settings.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norlazo.mobiletranslator.settings.model.Licenses")
data class Licenses(
    @SerialName("Licenses")
    val licenses: List<License>,
)
