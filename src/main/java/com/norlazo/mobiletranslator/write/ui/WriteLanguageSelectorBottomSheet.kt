/*
 * Declares the parcelable bottom sheet for choosing the write language, tied to WriteScope and its
 * own page ID. Its system is created from a factory obtained through ComponentHolder, and that
 * system receives the sheet's navigation channel.
 */
package com.norlazo.mobiletranslator.write.ui

import app.language.select.ListItemRenderer
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.translatorheader.ui.LanguageSelectorBottomSheet
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import strings.StringKeys
import writescope.WriteScope

@Parcelize
internal data object WriteLanguageSelectorBottomSheet : LanguageSelectorBottomSheet(
    WriteScope, PageID.PAGE_ID_SELECT_WRITE_LANGUAGE
) {
    /**
     * The navigation channel passed here lets the created system send SystemAction values back to
     * the sheet's caller.
     */
    override fun ParcelableHolder.createSystem(
        navigationChannel: Channel<SystemAction>,
    ) = ComponentHolder.get(
        parcelable,
        WriteHeaderSystemImpl.Factory::class.java,
        WriteUiProvider::getWriteLanguageSelectorSystem,
    ).create(navigationChannel)

    /**
     * Fixed values set at declaration, marked IgnoredOnParcel so Parcelize does not write them.
     */
    @IgnoredOnParcel
    override val titleResId = StringKeys.writeLanguageSelectorTitle
    @IgnoredOnParcel
    override val listItemRenderer = ListItemRenderer.Default
}
