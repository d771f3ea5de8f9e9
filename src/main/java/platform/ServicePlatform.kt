// Foreground start, binder and error reporter for the app's services.
package platform

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Binder
import androidx.core.app.ServiceCompat
import com.norlazo.mobiletranslator.core.util.reportException

/**
 * Lets a bound client get the service instance itself from the binder.
 */
class ServiceBinder(val service: Service) : Binder()

enum class ForegroundServiceType(val type: Int) {
    SpecialUse(ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE),
}

/**
 * Passes the type's platform constant along. ServiceCompat uses it only on releases that have
 * foreground service types.
 */
fun startInForeground(
    service: Service,
    channelId: String,
    notification: Notification,
    id: Int,
    type: ForegroundServiceType,
) = ServiceCompat.startForeground(service, id, notification, type.type)

/**
 * reportException takes an Exception, so a Throwable that is not one, such as an Error, is wrapped
 * in a RuntimeException. An Exception passes through unchanged.
 */
fun defaultReporter(): (Throwable) -> Unit = { reportException(it as? Exception ?: RuntimeException(it)) }
