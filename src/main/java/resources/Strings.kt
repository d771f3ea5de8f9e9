// String resource ids of the paste button and recording labels.
package resources

import androidx.annotation.StringRes
import com.norlazo.mobiletranslator.R

object Strings {
    @StringRes const val PasteButtonLabel = R.string.paste_button_label
    @StringRes const val WHITE_OUT_RECORDING_IN_PROGRESS = R.string.white_out_recording_in_progress
}
