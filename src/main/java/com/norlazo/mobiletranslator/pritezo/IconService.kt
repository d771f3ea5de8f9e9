/*
 * Runs a foreground service that shows an overlay and drives its own lifecycle from the state of
 * an overlay state system. onCreate goes foreground first, builds the overlay container, starts
 * copying overlay state into the lifecycle registry, and then attaches the overlay to a window.
 * onDestroy sends a Destroyed event into the same state system. If the draw-over-apps permission
 * is revoked, the stored setting is turned off and the service stops itself. The nested launcher
 * reads that same setting to decide whether to start the service at all.
 */
package com.norlazo.mobiletranslator.pritezo

import android.app.Service
import android.content.Context
import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope

import com.norlazo.mobiletranslator.pritezo.ui.OverlayContainer

import edgemode.EdgeModeNotification
import edgemode.hasOverlayPermission

import iconsettings.IconSettingsProvider
import iconsettings.iconSettingsProvider

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import overlay.getOverlaySettingsOrDefault

import pritezo.IconServiceLifecycleSystem as Overlay

import overlaywindow.attachToWindow

import platform.ForegroundServiceType
import platform.ServiceBinder
import platform.defaultReporter
import platform.startInForeground

import services.RunningServices

import settings.TranslationResultState as IconSettings

import systems.ScopedSystem

/**
 * Service responsible for showing the overlay.
 */
class IconService : Service(), LifecycleOwner {
    /**
     * Only OverlayStateCollector sets this registry's state, from emitted overlay states, and the
     * lifecycle getter returns it.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Property initializers run in declaration order, so lifecycleRegistry must be declared above
     * this line, because lifecycle.coroutineScope reads it through the getter.
     */
    private val overlayState =
        ScopedSystem(
            lifecycle.coroutineScope,
            Overlay.State(),
            Overlay.provideOverlayEffects(),
            reporter = defaultReporter()
        )
    /**
     * Assigned in onCreate; any use before then throws.
     */
    private lateinit var overlay: OverlayContainer

    override fun onBind(intent: Intent?): ServiceBinder = ServiceBinder(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onCreate() {
        // A service started with startForegroundService must enter the foreground promptly, so
        // this runs before any other setup.
        startForegroundNotification()
        RunningServices.add(this)
        overlay = OverlayContainer(
            this,
            this,
            ::onDrawOverAppsPermissionRevoked
        )
        // Collection is launched before the overlay is attached, so the registry already follows
        // state changes from that point on.
        collectOverlayState()
        attachToWindow(overlay)
    }

    override fun onDestroy() {
        // The lifecycle is not set directly here; the resulting state reaches the registry through
        // OverlayStateCollector.
        overlayState.events.send(Overlay.OverlayEvent.Destroyed)
        RunningServices.remove(this)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The system recreates the service if it is killed, and onCreate then runs again.
        return START_STICKY
    }

    private fun startForegroundNotification() {
        // The settings read is blocked on so the notification gets the current overlay visibility.
        startInForeground(
            this,
            EdgeModeNotification.createChannel(this),
            EdgeModeNotification.getNotification(
                this,
                runBlocking { iconSettingsProvider().readFirst().getOverlaySettingsOrDefault().visibility }
            ),
            42,
            ForegroundServiceType.SpecialUse
        )
    }

    /**
     * Collect changes from [overlayState] and forward them to the service's lifecycle.
     */
    private fun collectOverlayState() {
        lifecycle.coroutineScope.launch {
            overlayState.state.collect(OverlayStateCollector(this@IconService))
        }
    }

    /**
     * Collect values from the flow, and propagate them to the [lifecycleRegistry].
     */
    private class OverlayStateCollector(private val service: IconService) : FlowCollector<Overlay.State> {
        override suspend fun emit(value: Overlay.State) {
            // Each emitted state overwrites the registry's state unchanged.
            service.lifecycleRegistry.currentState = value.lifecycleState
        }
    }

    /**
     * Disables the stored overlay setting and stops this service.
     */
    private fun onDrawOverAppsPermissionRevoked() {
        // The settings write finishes before stopSelf, so the setting is already disabled when the
        // service stops.
        runBlocking {
            iconSettingsProvider().updateData { old -> old.copy(enabled = IconSettings.Enabled.ENABLED_NO) }
        }
        stopSelf()
    }

    /**
     * ServiceLauncher starts the `IconService` if the setting is enabled.
     *
     * @property settingsProvider The settings provider that provides access to the current settings.
     */
    class ServiceLauncher(private val settingsProvider: IconSettingsProvider) {
        /**
         * Starts the `IconService` if the setting is enabled.
         * If the overlay permission is not granted,
         * the stored setting is disabled instead.
         */
        fun startIfEnabled(context: Context) {
            // This blocks the caller's thread while reading; the service starts only for
            // ENABLED_YES.
            if (runBlocking { settingsProvider.readFirst() }.enabled == IconSettings.Enabled.ENABLED_YES) {
                if (hasOverlayPermission(context)) {
                    context.startForegroundService(
                        Intent(
                            context,
                            IconService::class.java
                        )
                    )
                } else {
                    // Without the permission, the setting is switched to ENABLED_NO instead, so
                    // later calls do not try to start the service again.
                    runBlocking {
                        settingsProvider.updateData { old -> old.copy(enabled = IconSettings.Enabled.ENABLED_NO) }
                    }
                }
            }
        }
    }
}
