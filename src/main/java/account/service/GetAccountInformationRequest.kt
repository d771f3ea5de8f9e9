/*
 * Represents a request message with no declared fields. Every tag read while decoding is kept
 * unchanged in unknownFields, and encoding writes those bytes back as they are. Equality and
 * hashing depend on those bytes alone. The constructor's default of ByteString.EMPTY gives the
 * usual empty request, whose encoded size is 0.
 */
package account.service

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class GetAccountInformationRequest(
        unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<GetAccountInformationRequest, Nothing>(ADAPTER, unknownFields) {

    /**
     * Unlike the copy methods of the other messages, unknownFields has no default here and must be
     * passed.
     */
    fun copy(
            unknownFields: ByteString
    ): GetAccountInformationRequest = GetAccountInformationRequest(
            unknownFields
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetAccountInformationRequest) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Not cached, unlike the messages with fields; it is computed from unknownFields on each call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun newBuilder(): Nothing =
            throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Always the same text regardless of unknownFields, so requests that are not equal still print
     * alike.
     */
    override fun toString(): String = "GetAccountInformationRequest{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetAccountInformationRequest> = object : ProtoAdapter<GetAccountInformationRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                GetAccountInformationRequest::class,
                "type.googleapis.com/deepl.pb.account_service.GetAccountInformationRequest",
                Syntax.PROTO_3,
                null,
                "account_service/account_service.proto"
        ) {
            override fun encodedSize(value: GetAccountInformationRequest): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: GetAccountInformationRequest) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetAccountInformationRequest) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GetAccountInformationRequest {
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    // With no known tags, every field read goes to unknownFields. An input with no
                    // fields yields a request equal to GetAccountInformationRequest().
                    reader.readUnknownField(tag)
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return GetAccountInformationRequest(
                        unknownFields = unknownFields
                )
            }

            // Drops all content, since unknownFields is the only state. The result equals a
            // request built with no arguments.
            override fun redact(value: GetAccountInformationRequest): GetAccountInformationRequest = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcelable support built from ADAPTER, so parceling writes the same bytes that encode
         * produces.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GetAccountInformationRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
