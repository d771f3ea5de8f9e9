/*
 * Builds top app bars in Compose. AppTopBar wraps a Row in a flat rectangular Surface and pads it
 * with the horizontal system-bar insets plus a top inset from LocalSystemIconsController, which
 * depends on whether the background is light. DefaultAppTopBar fills that row with start icons, a
 * title and optional end icons. defaultCloseAction and goBackArrow provide a back-button item
 * whose click goes to the activity's back dispatcher.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.IconRow
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.neutralGrayValue
import com.norlazo.mobiletranslator.uicomponents.theme.topAppBarBackground
import com.norlazo.mobiletranslator.uicomponents.util.CommonMaestroId
import com.norlazo.mobiletranslator.uicomponents.util.isLight
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.uicomponents.util.plusPadding

/**
 * The contentPadding default reads backgroundColor, so passing a custom background also changes
 * the top padding. Only the horizontal sides of the system-bar insets are used, and the top value
 * comes from contentTopPadding instead. Passing contentPadding explicitly replaces both.
 */
@Composable
fun AppTopBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.topAppBarBackground,
    contentColor: Color = MaterialTheme.colors.neutralGrayValue,
    fixedHeight: Dp? = Dimens.touchTargetSize,
    contentPadding: PaddingValues =
        WindowInsets.systemBars
            .only(WindowInsetsSides.Horizontal)
            .asPaddingValues()
            .plusPadding(
                PaddingValues(
                    top =
                        LocalSystemIconsController.current
                            .contentTopPadding(backgroundColor.isLight()),
                ),
            ),
    content: @Composable RowScope.() -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = RectangleShape,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = Dimens.noSpacing,
    ) {
        // With the default fixedHeight, the row is exactly Dimens.touchTargetSize tall. Passing
        // null makes it wrap its children instead. SpaceEvenly spreads any free width evenly
        // around the children.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(contentPadding)
                    .then(
                        fixedHeight?.let {
                            // fixedHeight is smart-cast to non-null inside let, so it is used
                            // directly here.
                            Modifier.height(
                                fixedHeight,
                            )
                        } ?: Modifier.wrapContentHeight(),
                    ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                // Content is drawn at full alpha regardless of the surrounding content alpha
                CompositionLocalProvider(LocalContentAlpha provides 1f) {
                    // this@Row runs the caller's RowScope lambda with the Row's own scope, so
                    // callers can use Row-only modifiers such as weight.
                    this@Row.content()
                }
            },
        )
    }
}

@Composable
fun DefaultAppTopBar(
    title: String,
    modifier: Modifier = Modifier,
    startIcons: List<MenuItem2> = emptyList(),
    endIcons: List<MenuItem2> = emptyList(),
    backgroundColor: Color = MaterialTheme.colors.topAppBarBackground,
    contentColor: Color = MaterialTheme.colors.neutralGrayValue,
) {
    AppTopBar(
        modifier = modifier,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
    ) {
        IconRow(icons = startIcons)
        // The title gets the large start padding only when startIcons is empty, so it never sits
        // against the bar's edge. When icons are present, the icon row already gives the offset.
        Text(
            text = title,
            modifier =
                Modifier.padding(
                    start = if (startIcons.isEmpty()) Spacing.spacingL else 0.dp,
                ),
            style = MaterialTheme.typography.h3,
        )

        // Without end icons no spacer is added, so SpaceEvenly spreads the leftover width around
        // the start icons and the title.
        if (endIcons.isNotEmpty()) {
            // weight(1f) takes all remaining width. That leaves SpaceEvenly nothing to distribute
            // and pushes the end icons flush to the end.
            Spacer(
                modifier =
                    Modifier
                        .weight(1f),
            )
            IconRow(
                icons = endIcons,
                modifier = Modifier.padding(end = Spacing.spacingL),
            )
        }
    }
}

@Composable
fun defaultCloseAction(): () -> Unit {
    // The dispatcher is read when the lambda is created during composition. If no owner is
    // provided, the returned action does nothing.
    val onBackPressedDispatcher =
        androidx.activity.compose.LocalOnBackPressedDispatcherOwner.current
            ?.onBackPressedDispatcher
    return { onBackPressedDispatcher?.onBackPressed() }
}

/**
 * The getter is composable, so it can only be read inside composition. Each read builds a new list
 * and a new close action.
 */
val goBackArrow: List<MenuItem2>
    @Composable
    get() =
        listOf(
            MenuItem2.IconMenuItem(
                icon = AppIcon.back,
                onClick = defaultCloseAction(),
                itemModifier = Modifier.maestroTag(CommonMaestroId.TopNavigation.BackButton),
            ),
        )
