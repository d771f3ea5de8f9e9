/*
 * Shows one open-source license: a top bar with the license title and a back arrow above the full
 * license text, which scrolls vertically.
 */
package com.norlazo.mobiletranslator.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.uicomponents.components.DefaultAppTopBar
import com.norlazo.mobiletranslator.uicomponents.components.goBackArrow
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing

@Composable
fun OpenSourceDetail(
    title: String,
    licenseText: String,
    modifier: Modifier = Modifier,
) {
    // The background sits on the whole column, so it covers both the top bar area and the text.
    Column(
        modifier.background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DefaultAppTopBar(
            title = title,
            startIcons = goBackArrow,
        )

        // verticalScroll comes before both paddings, so the padding is part of the scrolled
        // content and the bottom inset appears only after the last line of text.
        Text(
            text = licenseText,
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(Spacing.spacingL)
                // Keeps the end of the text clear of the navigation bar
                .padding(bottom = LocalSystemIconsController.current.contentBottomPadding(MaterialTheme.colors.isLight)),
            style = MaterialTheme.typography.body1
        )
    }
}
