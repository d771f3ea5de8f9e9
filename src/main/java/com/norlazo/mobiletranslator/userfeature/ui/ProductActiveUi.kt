// Shows a product's screen only while the user has access to it, and the notice shown when the product is disabled.
package com.norlazo.mobiletranslator.userfeature.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.features.AccessLevel
import app.features.FeatureGate
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.userfeature.system.FeatureSystem
import com.norlazo.mobiletranslator.userfeature.system.FeatureSystemImpl
import com.norlazo.mobiletranslator.userfeature.system.SystemStateProvider

/**
 * Chooses which slot to compose from the product's AccessLevel, which it reads from the same
 * FeatureSystem state that hasAccessToProduct uses.
 */
@Composable
fun TextActionsHost.ProductActive(
    product: FeatureGate,
    disabledContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // Like hasAccessToProduct, the state lambda takes FeatureSystemImpl from ComponentHolder under
    // AppScope and reads it through SystemStateProvider::getSystemState.
    Component(
        "",
        FeatureSystem.State::class,
        FeatureSystem.Event::class,
        { _ ->
            ComponentHolder.get(
                AppScope,
                FeatureSystemImpl::class.java,
                SystemStateProvider::getSystemState,
            )
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, _ ->
        when (state.getVisibility(product)) {
            // Pro and Free both count as access here, so the screen's content is composed for
            // either level.
            AccessLevel.Pro, AccessLevel.Free -> content()
            // Disabled composes the caller's notice in place of the screen. ProductDisabled is one
            // such notice.
            AccessLevel.Disabled -> disabledContent()
            // Invisible composes neither slot, so the product leaves nothing in the composition.
            AccessLevel.Invisible -> {}
        }
    }
}

/**
 * Takes string resource ids rather than strings, so both texts are resolved in the current locale
 * when composed. The modifier applies only to the outer Column.
 */
@Composable
fun ProductDisabled(
    @StringRes title: Int,
    @StringRes description: Int,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Spacing.spacingS)) {
        Text(text = stringResource(title), style = MaterialTheme.typography.h6)
        Text(text = stringResource(description), style = MaterialTheme.typography.body1)
    }
}
