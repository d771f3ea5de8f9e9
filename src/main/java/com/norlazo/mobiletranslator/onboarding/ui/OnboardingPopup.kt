/*
 * Shows onboarding content in a popup card whose arrow points at a highlighted area.
 * calculatePopupProperties turns the container size, highlight bounds and horizontal constraints
 * into a width, x offset, arrow position and flip flag. These values feed both the
 * OnboardingPopupShape outline and the position provider. When flipped, the card sits above the
 * highlight with the arrow below it; otherwise it sits below with the arrow on top.
 */
package com.norlazo.mobiletranslator.onboarding.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens.CardDimens
import kotlin.math.roundToInt
import highlight.HorizontalConstraints
import popup.calculatePopupProperties

@Composable
fun OnboardingPopup(
    highlightBounds: Rect,
    horizontalConstraints: HorizontalConstraints,
    modifier: Modifier = Modifier,
    popupStyle: PopupStyle = PopupStyle.default(),
    onDismiss: (() -> Unit)? = null,
    popupContent: @Composable () -> Unit
) {
    BoxWithConstraints(modifier = modifier) {
        // Called on each recomposition of the box, so a new container size or highlight changes
        // the layout.
        val popupProperties = calculatePopupProperties(
            containerWidthDp = maxWidth,
            containerHeightDp = maxHeight,
            cardCornerRadiusDp = popupStyle.cardCornerRadius,
            highlightBounds = highlightBounds,
            horizontalConstraints = horizontalConstraints
        )

        // Keyed on popupProperties and popupStyle. Reusing the instance also keeps its cached
        // path.
        val onboardingPopupShape = remember(popupProperties, popupStyle) {
            OnboardingPopupShape(
                arrowPosition = popupProperties.arrowPosition,
                isFlipped = popupProperties.isFlipped,
                arrowHeight = popupStyle.arrowHeight,
                arrowWidth = popupStyle.arrowWidth,
                cornerRadius = popupStyle.cardCornerRadius,
                arrowCornerRadius = popupStyle.arrowCornerRadius
            )
        }

        // Vertical gap in pixels between the highlight and the popup, converted with the current
        // density.
        val arrowSpacingVerticalPx = with(LocalDensity.current) {
            CardDimens.cardSpacingXs.roundToPx()
        }

        // anchorBounds and windowSize are not read; the position comes only from popupProperties
        // and highlightBounds.
        val positionProvider = object : PopupPositionProvider {
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize
            ): IntOffset {
                val x = popupProperties.xOffset
                // Example: with the gap at 8 px, a flipped popup 150 px tall over a highlight
                // whose top is 400 gets y = 400 - 150 - 8 = 242, so it ends just above the
                // highlight; unflipped with a bottom of 450 it gets y = 458.
                val y = if (popupProperties.isFlipped) {
                    highlightBounds.top - popupContentSize.height - arrowSpacingVerticalPx
                } else {
                    highlightBounds.bottom + arrowSpacingVerticalPx
                }.roundToInt()
                return IntOffset(x, y)
            }
        }

        Popup(
            popupPositionProvider = positionProvider,
            onDismissRequest = onDismiss
        ) {
            // Only the width is fixed; the height follows the content plus its arrow padding, and
            // that is the size the shape is built for.
            Surface(
                modifier = Modifier
                    .width(popupProperties.width)
                    .semantics(mergeDescendants = false) {
                        // As a traversal group, the card's children are read together by
                        // accessibility services, while mergeDescendants = false keeps them as
                        // separate nodes.
                        isTraversalGroup = true
                    },
                shape = onboardingPopupShape,
                color = popupStyle.cardBackground,
                contentColor = MaterialTheme.colors.onSurface,
                border = popupStyle.border
            ) {
                // Add bottom padding when flipped so content stays above the arrow
                val contentModifier = if (popupProperties.isFlipped) {
                    Modifier.padding(bottom = popupStyle.arrowHeight)
                } else {
                    // Unflipped, the arrow occupies the top arrowHeight strip of the shape, so
                    // content starts below it.
                    Modifier.padding(top = popupStyle.arrowHeight)
                }
                Box(
                    modifier = contentModifier
                ) {
                    popupContent()
                }
            }
        }
    }
}
