/*
 * Holds composable lambdas for the write-style selection UI in one object, so every caller shares
 * the same lambda instances.
 */
package com.norlazo.mobiletranslator.write.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.write.system.WriteStyleSystem
import app.translate.model.WriteStyle

object StyleSelectionUiSingletons {
    /**
     * A null writeStyle marks the no-style option and gets the SelectNoStyleItem tag. Every other
     * option gets the StyleItem tag together with the option itself.
     */
    val optionItemLambda =
        @Composable { option: WriteStyleSelectionOption ->
            Text(
                text = stringResource(option.styleResId),
                modifier = if (option.writeStyle == null) Modifier.maestroTag(MobileTranslatorMaestroId.Write.SelectNoStyleItem)
                else Modifier.maestroTag(MobileTranslatorMaestroId.Write.StyleItem, option)
            )
        }
    val previewLambda = @Composable {
        StyleSelectionBottomSheetContent(WriteStyleSystem.State(WriteStyle.BUSINESS, WriteStyle.WriteStyleType.STYLE), {})
    }
}
