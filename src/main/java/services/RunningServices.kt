// The app's services that are running now.
package services

import android.app.Service

object RunningServices {
    private val services = mutableSetOf<Service>()

    fun add(service: Service) = synchronized(services) { services.add(service) }

    fun remove(service: Service) = synchronized(services) { services.remove(service) }
}
