/*
 * Shows the drawable resource given by id, centered inside a Card that uses the theme's
 * pastelBlueOrSurface color.
 */
package com.norlazo.mobiletranslator.pritezo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.theme.pastelBlueOrSurface

@Composable
fun IllustrationPage(
    id: Int,
    modifier: Modifier = Modifier
) {
    Card(
        backgroundColor = MaterialTheme.colors.pastelBlueOrSurface,
        modifier = modifier
    ) {
        // ContentScale.Fit keeps the aspect ratio and fits the image into the area left below the
        // 28dp top padding. The null content description gives the image no accessibility label.
        Image(
            painterResource(id), null,
            Modifier
                .padding(top = 28.dp)
                .fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
    }
}
