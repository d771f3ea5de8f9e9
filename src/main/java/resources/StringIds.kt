// String resource ids used by the conversation input card.
package resources

import androidx.annotation.StringRes
import com.norlazo.mobiletranslator.R

object StringIds {
    @StringRes const val transcriptionPlaceholder = R.string.transcription_placeholder
}
