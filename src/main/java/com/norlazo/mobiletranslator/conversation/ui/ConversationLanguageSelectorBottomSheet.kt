/*
 * Defines the conversation language picker sheet for one participant, and the participant is its
 * only parameter. It gives each participant its own title and uses ConversationLanguageListItem to
 * draw the rows. It builds its system through a factory fetched from ComponentHolder. The
 * participant is also the only state written to a Parcel: it is stored as its enum name and read
 * back through CREATOR.
 */
package com.norlazo.mobiletranslator.conversation.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.translatorheader.ui.LanguageSelectorBottomSheet
import com.norlazo.mobiletranslator.uicomponents.components.ListItemStyle
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import app.language.select.LanguageWithSupport
import app.language.select.ListItemRenderer
import app.scope.ConversationScope
import strings.StringKeys

data class ConversationLanguageSelectorBottomSheet(
    private val participant: Participant.ParticipantIdentifier,
) : LanguageSelectorBottomSheet(ConversationScope) {
    /**
     * Uses the enum name, so the sheets for the two participants get distinct keys.
     */
    override val componentKey: String = participant.name

    /**
     * The when covers both participant identifiers with no else branch. Adding an identifier stops
     * this from compiling until it gets a title.
     */
    override val titleResId: Int
        get() =
            when (participant) {
                Participant.ParticipantIdentifier.Participant1 -> StringKeys.participant1LanguageTitle
                Participant.ParticipantIdentifier.Participant2 -> StringKeys.participant2LanguageTitle
            }

    /**
     * Forwards every row unchanged to ConversationLanguageListItem, which holds the transcription
     * badge and the style rules.
     */
    override val listItemRenderer: ListItemRenderer =
        object : ListItemRenderer {
            @Composable
            override fun render(
                language: LanguageWithSupport,
                text: AnnotatedString,
                onClick: () -> Unit,
                listItemStyle: ListItemStyle,
                modifier: Modifier,
            ) {
                ConversationLanguageListItem(
                    languageWithSupport = language,
                    text = text,
                    onClick = onClick,
                    listItemStyle = listItemStyle,
                    modifier = modifier,
                )
            }
        }

    /**
     * Looks up the system factory by the holder's parcelable and the factory class, with the
     * dependencies accessor as its source. It then creates a system bound to this sheet's
     * participant and the given navigation channel.
     */
    override fun ParcelableHolder.createSystem(
        navigationChannel: Channel<SystemAction>,
    ): ConversationLanguageSelectorSystemImpl {
        val factory =
            ComponentHolder.get(
                parcelable,
                ConversationLanguageSelectorSystemImpl.Factory::class.java,
                ConversationUiDependencies::conversationLanguageSelectorSystem,
            )
        return factory.create(participant, navigationChannel)
    }

    /**
     * Writes only the participant name. createFromParcel below reads exactly this one string back,
     * so the two must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int): Unit {
        out.writeString(participant.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationLanguageSelectorBottomSheet> =
            object : Parcelable.Creator<ConversationLanguageSelectorBottomSheet> {
                // readString()!! throws if no string was written. valueOf throws
                // IllegalArgumentException for a name that is not in the enum.
                override fun createFromParcel(parcel: Parcel): ConversationLanguageSelectorBottomSheet =
                    ConversationLanguageSelectorBottomSheet(
                        participant = Participant.ParticipantIdentifier.valueOf(parcel.readString()!!),
                    )

                override fun newArray(size: Int): Array<ConversationLanguageSelectorBottomSheet?> = arrayOfNulls(size)
            }
    }
}
