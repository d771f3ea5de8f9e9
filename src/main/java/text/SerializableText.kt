// A text that travels in a parcel as a Serializable and is resolved when composed.
package text

import androidx.compose.runtime.Composable
import java.io.Serializable

interface SerializableText : Serializable {
    @Composable
    operator fun invoke(): String
}
