/*
 * Describes the input language picker sheet as a parcelable value that fixes its page ID, title
 * string and default list rendering on top of LanguageSelectorBottomSheet, and builds its state
 * system through the DI component tied to the holder's parcelable.
 */
package com.norlazo.mobiletranslator.translatorheader.ui

import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel
import kotlinx.parcelize.Parcelize
import app.language.select.ListItemRenderer
import strings.StringKeys

/**
 * Only componentIdentifier is written to the parcel; the two overridden properties are body
 * constants and get the same values again on restore.
 */
@Parcelize
data class InputLanguageSelectorBottomSheet(
    val componentIdentifier: ParcelableFeedback,
) : LanguageSelectorBottomSheet(componentIdentifier, PageID.PAGE_ID_SELECT_INPUT_LANGUAGE) {
    override val titleResId: Int = StringKeys.inputLanguageSelectorTitle
    override val listItemRenderer: ListItemRenderer = ListItemRenderer.Default

    /**
     * Gets the Factory from ComponentHolder.get with the parcelable and the component accessor,
     * then binds the new system to this navigation channel, which becomes its events channel.
     */
    override fun ParcelableHolder.createSystem(navigationChannel: Channel<SystemAction>): InputLanguageSelectorSystemImpl {
        return ComponentHolder.get(
            parcelable,
            InputLanguageSelectorSystemImpl.Factory::class.java,
            TranslatorHeaderContentComponent::inputLanguageSelectorSystem,
        ).create(navigationChannel)
    }
}
