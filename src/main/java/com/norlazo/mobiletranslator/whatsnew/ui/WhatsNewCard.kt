/*
 * Renders one WhatsNewItem as a bordered card, with a text column on the left (title, description,
 * CTA button) and a fixed-width image panel on the right. The title, description, button label and
 * image are all resource ids resolved during composition. The card keeps no state. Its only output
 * is the onEvent callback, which the button calls with CtaClicked carrying the item's featureId
 * and its button's navigationAction.
 */
package com.norlazo.mobiletranslator.whatsnew.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.cornerRadiusDefault
import app.whatsnew.WhatsNewItem
import app.whatsnew2.WhatsNewSettingsFeature
import whatsnew.ctaArrow
import whatsnew.ctaBackgroundColor
import whatsnew.whatsNewCardBorder
import whatsnew.whatsNewImageBackground

/**
 * "What's New" card composable that displays a feature announcement with
 * a title, description, CTA button, and a decorative image.
 *
 * @param whatsNewItem the WhatsNewItem to display.
 * @param onEvent callback for card events (e.g. CTA clicks).
 * @param modifier modifier to apply to the card.
 */
@Composable
fun WhatsNewCard(
    whatsNewItem: WhatsNewItem,
    onEvent: (WhatsNewSettingsFeature.WhatsNewSettingsEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // sizeIn sets a 180dp floor on height and caps width at 350dp. fillMaxHeight then stretches
    // the card to the parent's maximum height when that height is bounded.
    Card(
        modifier = modifier
            .sizeIn(minHeight = 180.dp, maxWidth = 350.dp)
            .fillMaxHeight(),
        shape = MaterialTheme.shapes.cornerRadiusDefault,
        backgroundColor = MaterialTheme.colors.surface,
        border = BorderStroke(1.dp, MaterialTheme.colors.whatsNewCardBorder),
        elevation = 0.dp,
    ) {
        // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic height.
        // That gives the fillMaxHeight on the column and on the image box a finite height to fill,
        // instead of the whole incoming maximum.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
        ) {
            // weight(1f) gives the column all the width left over after the 140dp image box, so
            // longer text wraps rather than squeezing the image.
            Column(
                modifier = Modifier.padding(Spacing.spacingL).weight(1f).fillMaxHeight(),
            ) {
                // The title and description are string resource ids on the item, so an invalid id
                // fails here at composition rather than earlier.
                Text(
                    text = stringResource(whatsNewItem.title),
                    style = MaterialTheme.typography.h2,
                )
                Text(
                    text = stringResource(whatsNewItem.description),
                    modifier = Modifier.padding(top = Spacing.spacingS),
                    style = MaterialTheme.typography.body2,
                )
                // The weighted spacer takes up any spare vertical space. This pushes the button to
                // the bottom of the column, so its position does not depend on how long the
                // description is.
                Spacer(modifier = Modifier.weight(1f))
                // The card does not act on the click itself. The navigationAction is only passed
                // out through onEvent, together with the featureId that identifies which card was
                // tapped.
                Button(
                    onClick = {
                        onEvent(
                            WhatsNewSettingsFeature.WhatsNewSettingsEvent.CtaClicked(
                                cardId = whatsNewItem.featureId,
                                navigationAction = whatsNewItem.buttonConfig.navigationAction,
                            )
                        )
                    },
                    modifier = Modifier.padding(top = Spacing.spacingL),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.ctaBackgroundColor,
                        contentColor = Color.Black,
                    ),
                    shape = MaterialTheme.shapes.cornerRadiusDefault,
                ) {
                    // The button label is the configured text followed by the arrow icon, with an
                    // Xs gap between them and both centred vertically.
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.spacedBy(Spacing.spacingXs),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(whatsNewItem.buttonConfig.title),
                        )
                        AppIcon.ctaArrow.Composable()
                    }
                }
            }
            // A fixed 140dp panel filled with the image background colour. BottomCenter anchors
            // the image to the bottom edge, so if the image is shorter than the card, the
            // background colour shows above it.
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colors.whatsNewImageBackground)
                    .width(140.dp)
                    .fillMaxHeight(),
                contentAlignment = Alignment.BottomCenter,
            ) {
                // A null contentDescription marks the image as decorative for accessibility
                // services. fillMaxWidth scales the image to the panel's 140dp width.
                Image(
                    painter = painterResource(whatsNewItem.imageRes),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
