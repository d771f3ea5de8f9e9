// The persisted home screen settings: the tab chosen last (home_screen_settings.proto).
package com.norlazo.mobiletranslator.homescreen.system

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/**
 * An immutable proto3 message with one enum field on tag 1. Bytes of any tag it does not know
 * travel in unknownFields, so decoding and encoding again keeps them. New values come from the
 * constructor or copy.
 */
class HomeScreenSettings(
    @field:WireField(
        tag = 1,
        adapter = "com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings${'$'}HomeTab#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val selectedTab: HomeTab = HomeTab.TRANSLATE,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<HomeScreenSettings, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Hidden from Kotlin and always throws; build values with the constructor or copy instead.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Two settings with the same tab but different unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is HomeScreenSettings) return false
        if (unknownFields != other.unknownFields) return false
        if (selectedTab != other.selectedTab) return false
        return true
    }

    /**
     * Caches the hash in the inherited hashCode field, with 0 meaning not computed yet, so a hash
     * that really is 0 is computed again on each call with the same result.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + selectedTab.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * unknownFields are left out of the text.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """selectedTab=$selectedTab"""
        return result.joinToString(prefix = "HomeScreenSettings{", separator = ", ", postfix = "}")
    }

    /**
     * Keeps the unknown bytes unless they are replaced, so they survive a change of the tab.
     */
    fun copy(
        selectedTab: HomeTab = this.selectedTab,
        unknownFields: ByteString = this.unknownFields,
    ): HomeScreenSettings = HomeScreenSettings(selectedTab, unknownFields)

    /**
     * Each constant's value is its wire number; the numbers must stay unique and agree with
     * fromValue.
     */
    enum class HomeTab(
        override val value: Int,
    ) : WireEnum {
        // Number 0 is the proto3 default: it is never written, and a missing field decodes to it.
        TRANSLATE(0),
        WRITE(1),
        CONVERSATION(2),
        ;

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<HomeTab> =
                object : EnumAdapter<HomeTab>(
                    HomeTab::class,
                    Syntax.PROTO_3,
                    TRANSLATE,
                ) {
                    // A null from fromValue makes decode throw EnumConstantNotFoundException,
                    // which the message's decode catches.
                    override fun fromValue(value: Int): HomeTab? = HomeTab.fromValue(value)
                }

            /**
             * Any other number, such as 3, gives null.
             */
            @JvmStatic
            fun fromValue(value: Int): HomeTab? =
                when (value) {
                    0 -> TRANSLATE
                    1 -> WRITE
                    2 -> CONVERSATION
                    else -> null
                }
        }
    }

    companion object {
        /**
         * Used by the serializer and by CREATOR.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<HomeScreenSettings> = object :
            ProtoAdapter<HomeScreenSettings>(
                FieldEncoding.LENGTH_DELIMITED,
                HomeScreenSettings::class,
                "type.googleapis.com/HomeScreenSettings",
                Syntax.PROTO_3,
                null,
                "home_screen_settings.proto"
            ) {
            // The size is the unknown bytes plus, for a tab other than TRANSLATE, one key byte and
            // one varint byte. For WRITE with no unknown fields, that makes 2.
            override fun encodedSize(`value`: HomeScreenSettings): Int {
                var size = value.unknownFields.size
                // This must match the condition in both encode methods, or the size and the
                // written bytes disagree.
                if (value.selectedTab != HomeTab.TRANSLATE) {
                    size += HomeTab.ADAPTER.encodedSizeWithTag(1, value.selectedTab)
                }
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: HomeScreenSettings) {
                if (value.selectedTab != HomeTab.TRANSLATE) {
                    HomeTab.ADAPTER.encodeWithTag(writer, 1, value.selectedTab)
                }
                // Unknown bytes go after field 1.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the back, so unknown fields are written first here to
            // end up after field 1. That gives the same order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: HomeScreenSettings) {
                writer.writeBytes(value.unknownFields)
                if (value.selectedTab != HomeTab.TRANSLATE) {
                    HomeTab.ADAPTER.encodeWithTag(writer, 1, value.selectedTab)
                }
            }

            override fun decode(reader: ProtoReader): HomeScreenSettings {
                // A stream without tag 1, including an empty one, decodes to TRANSLATE.
                var selectedTab: HomeTab = HomeTab.TRANSLATE
                // Returns the unknown bytes collected over all tags; if tag 1 is repeated, the
                // last readable value wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> try {
                            selectedTab = HomeTab.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // An unknown tab number, for example 3, is kept as a varint on tag 1
                            // and written back on encode. selectedTab keeps its earlier value.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return HomeScreenSettings(
                    selectedTab = selectedTab,
                    unknownFields = unknownFields
                )
            }

            // Keeps the tab and drops only the unknown bytes.
            override fun redact(`value`: HomeScreenSettings): HomeScreenSettings = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels the message through ADAPTER's encoding.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HomeScreenSettings> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
