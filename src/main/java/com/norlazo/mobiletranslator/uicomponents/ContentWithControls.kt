package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing

/**
 * A layout component for displaying content and controls in a column-based layout.
 *
 * This composable divides the space into two sections:
 * - The top section takes up all available vertical space and is intended for displaying the main content of the screen.
 * - The bottom section is used for displaying controls.
 *
 * @param content Composable displaying the content area of the screen.
 * @param controls Composable displaying controls, such as buttons.
 *                 Controls are displayed at the bottom.
 */
@Composable
fun ContentWithControls(
    content: @Composable ColumnScope.() -> Unit,
    controls: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(Spacing.spacingXxl)
) {
    // The bottom padding is the system icons controller's inset plus spacingM, so the controls
    // stay above the system area.
    Column(
        modifier = modifier.fillMaxSize()
            .background(Color.Black)
            .padding(
                top = LocalSystemIconsController.current.contentTopPadding(false),
                bottom = Spacing.spacingM + LocalSystemIconsController.current.contentBottomPadding(false)
            ),
        verticalArrangement = verticalArrangement,
    ) {
        // One shape serves both background and clip, so content cannot draw outside the area the
        // background fills.
        val shape = RoundedCornerShape(Dimens.largeIconSize)
        // Weight 1f gives the content all height the controls leave free. The caller's modifier is
        // applied only on the outer column.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth()
                .background(MaterialTheme.colors.surface, shape)
                .clip(shape)
        ) {
            content()
        }
        // Controls keep their natural height below the content, separated from it by
        // verticalArrangement.
        controls()
    }
}
