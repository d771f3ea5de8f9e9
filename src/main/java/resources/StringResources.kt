// String resource ids used by the document translation worker.
package resources

import androidx.annotation.StringRes
import com.norlazo.mobiletranslator.R

object StringResources {
    @StringRes const val document_translation_notification_title = R.string.document_translation_notification_title
}
