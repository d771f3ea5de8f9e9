/*
 * Wraps a single Product as an immutable protobuf message; it is the element type of
 * AccountSubscriptionInfo's upgrade list. Its companion ADAPTER writes the product under tag 1
 * only when it is not PRODUCT_UNSPECIFIED, and it keeps bytes it cannot map in unknownFields. Both
 * encode paths put product before those bytes. CREATOR moves the message through Android Parcels
 * using the same adapter.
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
import com.squareup.wire.WireField
import okio.ByteString

class AvailableUpgrade(

        @field:WireField(
                tag = 1,
                adapter = "deepl.pb.account_service.Product#ADAPTER",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 0
        )
        val product: Product,

        unknownFields: ByteString
) : AndroidMessage<AvailableUpgrade, Nothing>(ADAPTER, unknownFields) {

    /**
     * Omitted arguments keep this message's values. redact uses copy to drop only unknownFields.
     */
    fun copy(
            product: Product = this.product,
            unknownFields: ByteString = this.unknownFields
    ): AvailableUpgrade = AvailableUpgrade(
            product,
            unknownFields
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AvailableUpgrade) return false
        // Two upgrades with the same product but different retained bytes are unequal.
        if (unknownFields != other.unknownFields) return false
        if (product != other.product) return false
        return true
    }

    /**
     * Cached in the inherited hashCode field after the first call. A result of 0 looks the same as
     * not yet computed, so it is recomputed each time.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + product.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Always throws AssertionError, so copy is the way to build a changed instance.
     */
    override fun newBuilder(): Nothing =
            throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun toString(): String {
        val result = mutableListOf<String>()
        // unknownFields are not printed, so unequal messages can produce the same text.
        result += """product=$product"""
        return result.joinToString(prefix = "AvailableUpgrade{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AvailableUpgrade> = object : ProtoAdapter<AvailableUpgrade>(
                FieldEncoding.LENGTH_DELIMITED,
                AvailableUpgrade::class,
                "type.googleapis.com/deepl.pb.account_service.AvailableUpgrade",
                Syntax.PROTO_3,
                null,
                "account_service/account_service.proto"
        ) {
            // Must match what encode writes. PRODUCT_UNSPECIFIED adds nothing, so a default
            // upgrade with no unknown bytes has size 0.
            override fun encodedSize(value: AvailableUpgrade): Int {
                var size = value.unknownFields.size
                if (value.product != Product.PRODUCT_UNSPECIFIED) size += Product.ADAPTER.encodedSizeWithTag(1, value.product)
                return size
            }

            override fun encode(writer: ProtoWriter, value: AvailableUpgrade) {
                if (value.product != Product.PRODUCT_UNSPECIFIED) Product.ADAPTER.encodeWithTag(writer, 1, value.product)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its output from the end, so writing unknownFields first
            // places them after product in the final bytes.
            override fun encode(writer: ReverseProtoWriter, value: AvailableUpgrade) {
                writer.writeBytes(value.unknownFields)
                if (value.product != Product.PRODUCT_UNSPECIFIED) Product.ADAPTER.encodeWithTag(writer, 1, value.product)
            }

            override fun decode(reader: ProtoReader): AvailableUpgrade {
                var product: Product = Product.PRODUCT_UNSPECIFIED
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // If tag 1 occurs twice, the later product replaces the earlier one. A
                        // number with no Product constant leaves PRODUCT_UNSPECIFIED and is stored
                        // as an unknown varint under tag 1.
                        1 -> try {
                            product = Product.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // Unknown enum values are kept as unknown fields.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return AvailableUpgrade(
                        product = product,
                        unknownFields = unknownFields
                )
            }

            override fun redact(value: AvailableUpgrade): AvailableUpgrade = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AvailableUpgrade> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
