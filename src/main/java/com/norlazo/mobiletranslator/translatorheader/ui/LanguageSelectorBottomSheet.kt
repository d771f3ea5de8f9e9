package com.norlazo.mobiletranslator.translatorheader.ui

import androidx.compose.runtime.Composable
import app.language.select.ListItemRenderer
import analytics.mapper.UiEvent
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.translatorheader.system.TranslatorHeaderSystem
import com.norlazo.mobiletranslator.uicomponents.Component
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import kotlinx.coroutines.channels.Channel

/**
 * A page-view event is built only when pageId is non-null. Otherwise the screen gets null and no
 * page view is set.
 */
abstract class LanguageSelectorBottomSheet(
    componentIdentifier: ParcelableFeedback,
    pageId: PageID?,
) : SharedEventAppScreen(componentIdentifier, pageId?.let { UiEvent.ScreenEvent.PageView(pageId) }) {
    private val componentKey: String = ""

    @Composable
    override fun Component.Content() {
        // Subclasses supply the title, system factory and list renderer. The factory gets the
        // Component receiver as its scoped holder.
        LanguageSelectorScreen(
            key,
            { createSystem(this, it) },
            titleResId,
            sheetDefinition,
        )
    }

    abstract val titleResId: Int

    abstract fun createSystem(
        scopedHolder: ParcelableHolder,
        feedbackChannel: Channel<Any>,
    ): TranslatorHeaderSystem

    abstract val sheetDefinition: ListItemRenderer
}
