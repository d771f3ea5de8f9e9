// The draw-over-other-apps permission page: explains the permission, opens its system page and enables on return.
package com.norlazo.mobiletranslator.pritezo.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.norlazo.mobiletranslator.R
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.pritezo.PriteZoComponent
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultAppTopBar
import com.norlazo.mobiletranslator.uicomponents.components.goBackArrow
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.ObserveLifecycle
import pritezo.PriteZoEffects
import pritezo.PriteZoEvent
import pritezo.State

/**
 * Shown through TextActionsHost; its system's effects are the settings effects looked up from the
 * app-scope PriteZoComponent.
 */
@Composable
fun DrawOverlayPermissionSystemComponent(host: TextActionsHost, modifier: Modifier = Modifier) {
    // Takes the empty key, the State and PriteZoEvent classes, a fresh State() as the starting
    // state, and a lambda that fetches the effects from ComponentHolder.
    host.Component(
        "",
        State::class,
        PriteZoEvent::class,
        initialState = { State() },
        getEffects = {
            ComponentHolder.get(AppScope, PriteZoEffects::class.java, PriteZoComponent::getPriteZoSettingsEffects)
        },
    ) { _, onEvent ->
        val context = LocalContext.current
        // The grant happens on the system settings page, so the check runs when the user comes
        // back and this screen resumes.
        ObserveLifecycle(
            remember(onEvent) {
                // Remembered per onEvent, so a recomposition does not hand ObserveLifecycle a new
                // observer unless the callback itself changes.
                object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        // If the permission is granted, the app enables translate anywhere at
                        // once; if it is still denied, nothing is sent and the page stays open.
                        if (Settings.canDrawOverlays(context)) {
                            onEvent(PriteZoEvent.EnablePriteZoEvent.EnablePriteZo)
                        }
                    }
                }
            }
        )
        Column(modifier) {
            DefaultAppTopBar(
                title = stringResource(R.string.translate_anywhere_settings_title),
                startIcons = goBackArrow,
            )
            Text(
                text = stringResource(R.string.translate_anywhere_settings_description_note),
                modifier = Modifier.padding(Spacing.spacingL),
                style = MaterialTheme.typography.body1,
            )
            // Opens the system page for this app's draw-over-other-apps permission; the package:
            // URI with this app's package name targets that page at this app.
            Button(
                onClick = {
                    context.startActivity(
                        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
                    )
                },
                modifier = Modifier.padding(horizontal = Spacing.spacingL),
            ) {
                // Reuses the permission alert's confirm label.
                Text(stringResource(R.string.permission_alert_confirm))
            }
        }
    }
}
