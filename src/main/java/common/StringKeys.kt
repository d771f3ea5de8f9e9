// String resource ids of the worker notifications.
package common

import androidx.annotation.StringRes
import com.norlazo.mobiletranslator.R

object StringKeys {
    @StringRes const val worker_channel_name = R.string.worker_channel_name
    @StringRes const val worker_notification_title = R.string.worker_notification_title
}
