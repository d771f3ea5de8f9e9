/*
 * An immutable proto3 message holding two optional UserFeatureSet values, one for the anonymous
 * user and one for the current user, plus any unknown field bytes kept from decoding. Its
 * companion ADAPTER sizes, encodes, decodes and redacts the message, handing each field to
 * UserFeatureSet.ADAPTER under tags 1 and 2. CREATOR builds Parcelable support from that same
 * adapter. Changed versions come from copy, and hashCode caches its result in the inherited
 * hashCode field.
 */
package userfeatures

import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import android.os.Parcelable
import okio.ByteString
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField

class UserFeatureSettings(
    @field:WireField(
        tag = 1,
        adapter = "deepl.pb.account_common.UserFeatureSet#ADAPTER",
        jsonName = "anonymousUserFeatures",
        schemaIndex = 0
    )
    val anonymous_user_features: UserFeatureSet? = null,
    @field:WireField(
        tag = 2,
        adapter = "deepl.pb.account_common.UserFeatureSet#ADAPTER",
        jsonName = "currentUserFeatures",
        schemaIndex = 1
    )
    val current_user_features: UserFeatureSet? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<UserFeatureSettings, Nothing>(ADAPTER, unknownFields) {
    /**
     * Compares the unknown field bytes as well as both sets, so two messages with equal features
     * but different preserved unknown tags are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UserFeatureSettings) return false
        if (unknownFields != other.unknownFields) return false
        if (anonymous_user_features != other.anonymous_user_features) return false
        if (current_user_features != other.current_user_features) return false
        return true
    }

    /**
     * A cached value of 0 means the hash has not been computed yet, so a message whose hash really
     * is 0 is recomputed on every call. Each field is mixed in with multiplier 37, and a null
     * field adds 0.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (anonymous_user_features?.hashCode() ?: 0)
            result = result * 37 + (current_user_features?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Null fields are left out, so a message with neither set prints UserFeatureSettings{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (anonymous_user_features != null) result += """anonymous_user_features=${anonymous_user_features}"""
        if (current_user_features != null) result += """current_user_features=${current_user_features}"""
        return result.joinToString(
            prefix = "UserFeatureSettings{",
            separator = ", ",
            postfix = "}"
        )
    }

    /**
     * Always throws, because this message has no builder; use copy or the constructor instead.
     */
    override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each argument defaults to the current value, so only the fields passed are changed, and
     * unknown fields carry over unless replaced.
     */
    fun copy(
        anonymous_user_features: UserFeatureSet? = this.anonymous_user_features,
        current_user_features: UserFeatureSet? = this.current_user_features,
        unknownFields: ByteString = this.unknownFields
    ): UserFeatureSettings = UserFeatureSettings(anonymous_user_features, current_user_features, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<UserFeatureSettings> =
            object : ProtoAdapter<UserFeatureSettings>(
                FieldEncoding.LENGTH_DELIMITED, 
                UserFeatureSettings::class, 
                "type.googleapis.com/UserFeatureSettings", 
                Syntax.PROTO_3, 
                null, 
                "userfeature_settings.proto"
            ) {
                // encodedSizeWithTag returns 0 for a null field, so an absent set adds nothing to
                // the size.
                override fun encodedSize(value: UserFeatureSettings): Int {
                    var size = value.unknownFields.size
                    size += UserFeatureSet.ADAPTER.encodedSizeWithTag(1, value.anonymous_user_features)
                    size += UserFeatureSet.ADAPTER.encodedSizeWithTag(2, value.current_user_features)
                    return size
                }

                // The forward writer emits tag 1, then tag 2, then the preserved unknown bytes;
                // encodeWithTag skips null fields.
                override fun encode(writer: ProtoWriter, value: UserFeatureSettings) {
                    UserFeatureSet.ADAPTER.encodeWithTag(writer, 1, value.anonymous_user_features)
                    UserFeatureSet.ADAPTER.encodeWithTag(writer, 2, value.current_user_features)
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter fills its buffer from the end, so the steps run in the
                // opposite order to the forward encode and yield the same bytes.
                override fun encode(writer: ReverseProtoWriter, value: UserFeatureSettings) {
                    writer.writeBytes(value.unknownFields)
                    UserFeatureSet.ADAPTER.encodeWithTag(writer, 2, value.current_user_features)
                    UserFeatureSet.ADAPTER.encodeWithTag(writer, 1, value.anonymous_user_features)
                }

                // Reads tags until the message ends. A repeated tag overwrites the earlier value,
                // and any other tag goes into the returned unknown bytes so that it survives
                // re-encoding.
                override fun decode(reader: ProtoReader): UserFeatureSettings {
                    var anonymous_user_features: UserFeatureSet? = null
                    var current_user_features: UserFeatureSet? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> anonymous_user_features = UserFeatureSet.ADAPTER.decode(reader)
                            2 -> current_user_features = UserFeatureSet.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return UserFeatureSettings(
                        anonymous_user_features = anonymous_user_features,
                        current_user_features = current_user_features,
                        unknownFields = unknownFields
                    )
                }

                // Redacts both nested sets and clears the unknown fields to empty; a null field
                // stays null.
                override fun redact(value: UserFeatureSettings): UserFeatureSettings = value.copy(
                    anonymous_user_features = value.anonymous_user_features?.let(UserFeatureSet.ADAPTER::redact),
                    current_user_features = value.current_user_features?.let(UserFeatureSet.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

        // The parcel is written and read through ADAPTER, so the parcel and wire encodings match.
        @JvmField
        val CREATOR: Parcelable.Creator<UserFeatureSettings> = AndroidMessage.newCreator(ADAPTER)
    }
}
