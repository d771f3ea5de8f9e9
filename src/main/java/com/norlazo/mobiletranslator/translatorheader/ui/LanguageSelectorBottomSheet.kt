/*
 * Sets up the shared base for language picker bottom-sheet screens. Subclasses supply a title
 * resource, a list item renderer and a factory that builds a LanguageSelectorSystem from a
 * navigation channel. ComponentContent passes all of these to LanguageSelectorScreen. When a
 * pageId is given, a page-view event for it goes to the superclass.
 */
package com.norlazo.mobiletranslator.translatorheader.ui

import androidx.compose.runtime.Composable
import app.language.select.ListItemRenderer
import analytics.mapper.UiEvent
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.translatorheader.system.LanguageSelectorSystem
import com.norlazo.mobiletranslator.uicomponents.Component
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import kotlinx.coroutines.channels.Channel

abstract class LanguageSelectorBottomSheet(
    componentIdentifier: ParcelableFeedback,
    pageId: PageID? = null,
) : SharedEventAppScreen(componentIdentifier, pageId?.let { UiEvent.ScreenEvent.PageView(pageId) }) {
    // Holds the pageId's name, or an empty string when no pageId was given. Subclasses may
    // override it.
    protected open val componentKey: String = pageId?.name.orEmpty()

    @Composable
    override fun Component.ComponentContent() {
        // The lambda passes the navigation channel to createSystem. That call needs a
        // ParcelableHolder receiver in scope.
        LanguageSelectorScreen(
            componentKey,
            { createSystem(it) },
            titleResId,
            listItemRenderer,
        )
    }

    abstract val titleResId: Int

    abstract fun ParcelableHolder.createSystem(
        navigationChannel: Channel<SystemAction>,
    ): LanguageSelectorSystem

    abstract val listItemRenderer: ListItemRenderer
}
