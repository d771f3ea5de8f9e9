// What a button shows and what a click on it does.
package com.norlazo.mobiletranslator.uicomponents.model

import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon

sealed interface ButtonModel {
    data class Icon(
        val icon: AppIcon,
        val modifier: Modifier = Modifier,
        val onClick: () -> Unit,
    ) : ButtonModel
}
