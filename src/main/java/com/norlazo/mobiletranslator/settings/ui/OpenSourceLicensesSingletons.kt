/*
 * Keeps composable lambdas as JvmField constants for the open source licenses list: a header item
 * for a lazy list, and two renders of OpenSourceLicenses with a one-entry LicensesState and an
 * empty callback.
 */
package com.norlazo.mobiletranslator.settings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.settings.system.LicensesState
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import settings.model.License
import resources.stringResource
import strings.StringKeys

internal object OpenSourceLicensesSingletons {
    /**
     * Lazy-list item: the title uses subtitle1 and the description uses body1, and both are inset
     * by spacingL horizontally; only the description adds spacingM below, separating the header
     * from whatever follows.
     */
    @JvmField
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(StringKeys.openSourceLicensesTitle),
            modifier = Modifier.padding(horizontal = Spacing.spacingL),
            style = MaterialTheme.typography.subtitle1
        )
        Text(
            text = stringResource(StringKeys.openSourceLicensesDescription),
            modifier = Modifier.padding(start = Spacing.spacingL, end = Spacing.spacingL, bottom = Spacing.spacingM),
            style = MaterialTheme.typography.body1
        )
    }

    /**
     * Builds a LicensesState holding a single License given by its first two arguments with the
     * APACHE_2_0 type, and passes an empty lambda as the second argument of OpenSourceLicenses.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = {
        OpenSourceLicenses(
            LicensesState(
                listOf(
                    License(
                        "Jetpack Compose",
                        "1.5.1",
                        license = License.Type.APACHE_2_0
                    )
                )
            ),
            {}
        )
    }

    /**
     * Renders with exactly the same arguments as lambda2.
     */
    @JvmField
    val lambda3: @Composable () -> Unit = {
        OpenSourceLicenses(
            LicensesState(
                listOf(
                    License(
                        "Jetpack Compose",
                        "1.5.1",
                        license = License.Type.APACHE_2_0
                    )
                )
            ),
            {}
        )
    }
}
