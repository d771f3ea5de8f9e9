/*
 * Defines the parcelable bottom sheet for picking the output language, passing its feedback
 * identifier and the select-output-language page ID up to LanguageSelectorBottomSheet. The title
 * and list renderer are fixed values excluded from parceling, so only the identifier travels in
 * the parcel. createSystem resolves the system factory through ComponentHolder and hands it the
 * navigation channel.
 */
package com.norlazo.mobiletranslator.translatorheader.ui

import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import app.language.select.ListItemRenderer
import strings.StringKeys

@Parcelize
data class OutputLanguageSelectorBottomSheet(
    private val componentIdentifier: ParcelableFeedback
) : LanguageSelectorBottomSheet(componentIdentifier, PageID.PAGE_ID_SELECT_OUTPUT_LANGUAGE) {
    /**
     * Left out of the parcel because it is re-created with a fixed value on every construction.
     */
    @IgnoredOnParcel
    override val titleResId: Int = StringKeys.outputLanguageSelectorTitle

    @IgnoredOnParcel
    override val listItemRenderer: ListItemRenderer = ListItemRenderer.Default

    // Looks up the system factory in the DI component and creates the system for this sheet.
    override fun ParcelableHolder.createSystem(navigationChannel: Channel<SystemAction>): OutputLanguageSelectorSystemImpl =
        ComponentHolder.get(
            parcelable,
            OutputLanguageSelectorSystemImpl.Factory::class.java,
            TranslatorHeaderNavComponent::outputLanguageSelectorSystem,
        ).createSystem(navigationChannel)
}
