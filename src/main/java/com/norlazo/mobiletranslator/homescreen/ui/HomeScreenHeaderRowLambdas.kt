package com.norlazo.mobiletranslator.homescreen.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.model.proto.AccountInformation
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import icons.badge
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings.HomeTab

/**
 * Each lambda is created once as a val of this object, so every call reuses the same instance and
 * group key.
 */
object HomeScreenHeaderRowLambdas {
    /**
     * Content of the header row's AnimatedVisibility: a 20.dp badge icon on a circular,
     * theme-colored background, padded by [Spacing.spacingXxs].
     *
     * Parameters:
     * - `$composer` ([Composer]): The Compose compiler's composer instance.
     * - `$changed` ([Int]): A mask representing which parameters have changed.
     */
    val headerRowLambda1: (AnimatedVisibilityScope, Composer, Int) -> Any? =
        composableLambdaInstance(
            key = 916817844,
            tracked = false
        ) { _: AnimatedVisibilityScope, composer: Composer, changed: Int ->
            if (isTraceInProgress()) {
                // Trace events are emitted only while a trace is running, and each start is paired
                // with the traceEventEnd after the icon.
                traceEventStart(
                    key = 916817844,
                    dirty1 = changed,
                    dirty2 = -1,
                    info =
                    "com.norlazo.mobiletranslator.homescreen.ui.ComposableSingletons\$HomeScreenHeaderRowKt.lambda-1.<anonymous> (HomeScreenHeaderRow.kt:106)"
                )
            }
            // Modifier order matters. size fixes a 20.dp box, background fills it as a circle, and
            // padding then insets the glyph. The glyph is 20.dp less twice Spacing.spacingXxs.
            AppIcon.badge.Icon(
                modifier =
                Modifier
                    .size(size = 20.dp)
                    .background(
                        color = MaterialTheme.colors(composer, MaterialTheme.`$stable`).n(),
                        shape = CircleShape
                    )
                    .padding(all = Spacing.spacingXxs),
                composer = composer,
                changed = 0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }

    /**
     * A lambda function for displaying a [HomeScreenHeaderRow] with a signed-in account
     * on the translate tab.
     *
     * Parameters:
     * - `$composer` ([Composer]): The Compose compiler's composer instance.
     * - `$changed` ([Int]): A mask representing which parameters have changed.
     */
    val headerRowLambda2: (Composer, Int) -> Any? =
        composableLambdaInstance(
            key = -2059962843,
            tracked = false
        ) { composer: Composer, changed: Int ->
            if ((changed and 0x3) != 2 || !composer.skipping) {
                // The body runs unless the low two bits of changed equal 2 and the composer is
                // skipping. Example: changed = 2 while skipping goes to the else branch.
                if (isTraceInProgress()) {
                    traceEventStart(
                        key = -2059962843,
                        dirty1 = changed,
                        dirty2 = -1,
                        info =
                        "com.norlazo.mobiletranslator.homescreen.ui.ComposableSingletons\$HomeScreenHeaderRowKt.lambda-2.<anonymous> (HomeScreenHeaderRow.kt:136)"
                    )
                }
                // The same tab value goes to both the model and the row, so the two always agree.
                val tab = HomeTab.TRANSLATE
                // A signed-in account is represented by a fixed example email address.
                val model = createHeaderRowModelWithDefaults(
                    accountInformation = AccountInformation(emailAddress = "preview.user@mail.example"),
                    selectedHomeScreenTab = tab
                )
                // The one model instance is passed as both model and headerRowModel.
                HomeScreenHeaderRow(
                    model = model,
                    headerRowModel = model,
                    selectedHomeScreenTab = tab,
                    modifier = Modifier.fillMaxWidth(),
                    composer = composer,
                    changed = 3456
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // This keeps what the group emitted last time instead of running the body again.
                composer.skipToGroupEnd()
            }
        }

    /**
     * A lambda function for displaying a [HomeScreenHeaderRow] with a signed-in account
     * on the translate tab.
     *
     * Parameters:
     * - `$composer` ([Composer]): The Compose compiler's composer instance.
     * - `$changed` ([Int]): A mask representing which parameters have changed.
     */
    val headerRowLambda3: (Composer, Int) -> Any? =
        composableLambdaInstance(
            key = 602377680,
            tracked = false
        ) { composer: Composer, changed: Int ->
            if ((changed and 0x3) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        key = 602377680,
                        dirty1 = changed,
                        dirty2 = -1,
                        info =
                        "com.norlazo.mobiletranslator.homescreen.ui.ComposableSingletons\$HomeScreenHeaderRowKt.lambda-3.<anonymous> (HomeScreenHeaderRow.kt:149)"
                    )
                }
                // This builds the same signed-in translate-tab model as headerRowLambda2.
                val tab = HomeTab.TRANSLATE
                val model = createHeaderRowModelWithDefaults(
                    accountInformation = AccountInformation(emailAddress = "preview.user@mail.example"),
                    selectedHomeScreenTab = tab
                )
                HomeScreenHeaderRow(
                    model = model,
                    headerRowModel = model,
                    selectedHomeScreenTab = tab,
                    modifier = Modifier.fillMaxWidth(),
                    composer = composer,
                    changed = 3456
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }

    /**
     * A lambda function for displaying a [HomeScreenHeaderRow] with no account information
     * on the translate tab.
     *
     * Parameters:
     * - `$composer` ([Composer]): The Compose compiler's composer instance.
     * - `$changed` ([Int]): A mask representing which parameters have changed.
     */
    val headerRowLambda4: (Composer, Int) -> Any? =
        composableLambdaInstance(
            key = -1145297957,
            tracked = false
        ) { composer: Composer, changed: Int ->
            if ((changed and 0x3) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        key = -1145297957,
                        dirty1 = changed,
                        dirty2 = -1,
                        info =
                        "com.norlazo.mobiletranslator.homescreen.ui.ComposableSingletons\$HomeScreenHeaderRowKt.lambda-4.<anonymous> (HomeScreenHeaderRow.kt:162)"
                    )
                }
                val tab = HomeTab.TRANSLATE
                // With accountInformation set to null, the row is shown without any account data.
                val model = createHeaderRowModelWithDefaults(
                    accountInformation = null,
                    selectedHomeScreenTab = tab
                )
                HomeScreenHeaderRow(
                    model = model,
                    headerRowModel = model,
                    selectedHomeScreenTab = tab,
                    modifier = Modifier.fillMaxWidth(),
                    composer = composer,
                    changed = 3456
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
}
