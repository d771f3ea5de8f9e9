package com.norlazo.mobiletranslator.write.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.userfeature.ui.ProductDisabled
import com.norlazo.mobiletranslator.write.system.WriterFeature
import localization.StringKeys
import app.translate.model.EditableText
import resources.stringResource

object WriteComponentLambdas {
    /**
     * Two unnamed Dp arguments to padding mean spacingL on the left and right and 52.dp above and
     * below the disabled notice.
     */
    val componentLambda1: @Composable () -> Unit = {
        ProductDisabled(
            StringKeys.writeDisabledTitle,
            StringKeys.writeDisabledDescription,
            Modifier.padding(Spacing.spacingL, 52.dp)
        )
    }
    /**
     * Only the header text is indented horizontally, with no vertical padding.
     */
    val componentLambda2: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(horizontal = Spacing.spacingL)) {
            Text(
                text = stringResource(StringKeys.writeHeader),
                style = MaterialTheme.typography.body1
            )
        }
    }

    // Write component with an empty input text, backed by preview dependencies.
    val componentLambda3: @Composable () -> Unit = {
        val thisRun = createWriteUiState(
            WriterFeature.State(TextState2.CommittedText(""), supportsStylesAndTones = false),
            EditableText.default
        )
        thisRun.Preview {
            // WriteComponent runs inside the preview context, so its systems are the preview
            // states. Its trailing lambda is empty, so that callback does nothing here.
            WriteComponent {}
        }
    }
}
