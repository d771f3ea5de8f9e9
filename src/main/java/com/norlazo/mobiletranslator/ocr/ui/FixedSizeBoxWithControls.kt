/*
 * Lays out an OCR screen as two slots over a full-size screen background: a content area anchored
 * to the top and a controls strip anchored to the bottom. Both take their sizes from one
 * ocrUiConstraints() result.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import colors.screenBackground

/**
 * Both slots are BoxScope lambdas, so each can align its own children inside its box.
 */
@Composable
internal fun FixedSizeBoxWithControls(
    content: @Composable BoxScope.() -> Unit,
    controls: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.screenBackground),
    ) {
        // Read inside the BoxWithConstraints lambda, where the incoming size limits are in scope.
        val constraints = ocrUiConstraints()

        Box(
            modifier = Modifier
                .padding(bottom = Dimens.hugeSpacing)
                .aspectRatio(constraints.aspectRatio)
                .fillMaxWidth()
                .height(constraints.contentHeight)
                .align(Alignment.TopCenter),
            content = content,
        )
        // This is a sibling of the content box in the same parent, so the two are placed by
        // alignment alone rather than stacked. The content's bottom padding is the only explicit
        // spacing between them.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(constraints.controlsHeight)
                .align(Alignment.BottomCenter),
            content = controls,
        )
    }
}
