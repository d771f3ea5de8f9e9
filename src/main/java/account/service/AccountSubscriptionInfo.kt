/*
 * Holds one account's subscription data as an immutable protobuf message: a product, a
 * subscription type, a status and a list of available upgrades, plus any bytes that could not be
 * mapped to these fields when it was read. The companion ADAPTER turns the message to and from the
 * protobuf wire format, and CREATOR moves it through Android Parcels using that same adapter. Enum
 * fields left at their UNSPECIFIED constant are not written, so decoding such output gives
 * UNSPECIFIED back. equals, hashCode and copy all include unknownFields, so two messages with the
 * same fields but different leftover bytes are unequal.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class AccountSubscriptionInfo(

        @field:WireField(
                tag = 1,
                adapter = "deepl.pb.account_service.Product#ADAPTER",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 0
        )
        val product: Product,

        @field:WireField(
                tag = 2,
                adapter = "deepl.pb.account_service.SubscriptionType#ADAPTER",
                label = WireField.Label.OMIT_IDENTITY,
                jsonName = "subscriptionType",
                schemaIndex = 1
        )
        val subscription_type: SubscriptionType,

        available_upgrades: List<AvailableUpgrade>,

        @field:WireField(
                tag = 4,
                adapter = "deepl.pb.account_service.SubscriptionStatus#ADAPTER",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 3
        )
        val status: SubscriptionStatus,

        unknownFields: ByteString
) : AndroidMessage<AccountSubscriptionInfo, Nothing>(ADAPTER, unknownFields) {

    /**
     * Declared in the body rather than the constructor so the list parameter passes through
     * immutableCopyOf before it is stored. Tag 3 is repeated: the list may be empty, and each
     * element is read and written as a separate AvailableUpgrade.
     */
    @field:WireField(
            tag = 3,
            adapter = "deepl.pb.account_service.AvailableUpgrade#ADAPTER",
            label = WireField.Label.REPEATED,
            jsonName = "availableUpgrades",
            schemaIndex = 2
    )
    val available_upgrades: List<AvailableUpgrade> = immutableCopyOf("available_upgrades", available_upgrades)

    /**
     * Any argument left out keeps this message's value, and the list again goes through
     * immutableCopyOf in the constructor.
     */
    fun copy(
            product: Product = this.product,
            subscription_type: SubscriptionType = this.subscription_type,
            available_upgrades: List<AvailableUpgrade> = this.available_upgrades,
            status: SubscriptionStatus = this.status,
            unknownFields: ByteString = this.unknownFields
    ): AccountSubscriptionInfo = AccountSubscriptionInfo(
            product,
            subscription_type,
            available_upgrades,
            status,
            unknownFields
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AccountSubscriptionInfo) return false
        // unknownFields is compared first. The upgrade list is compared through List equality, so
        // the same upgrades in a different order make the messages unequal.
        if (unknownFields != other.unknownFields) return false
        if (product != other.product) return false
        if (subscription_type != other.subscription_type) return false
        if (available_upgrades != other.available_upgrades) return false
        if (status != other.status) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, which reads 0 until it is set. A sum
     * that happens to come out as 0 is therefore recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + product.hashCode()
            result = result * 37 + subscription_type.hashCode()
            result = result * 37 + available_upgrades.hashCode()
            result = result * 37 + status.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Every call throws AssertionError, so copy is the way to derive a changed message.
     */
    override fun newBuilder(): Nothing =
            throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """product=$product"""
        result += """subscription_type=$subscription_type"""
        // An empty upgrade list is left out of the text, while the three enum fields are printed
        // even when UNSPECIFIED, e.g. AccountSubscriptionInfo{product=PRODUCT_UNSPECIFIED,
        // subscription_type=..., status=...}. unknownFields are never printed.
        if (available_upgrades.isNotEmpty()) result += """available_upgrades=$available_upgrades"""
        result += """status=$status"""
        return result.joinToString(prefix = "AccountSubscriptionInfo{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AccountSubscriptionInfo> = object : ProtoAdapter<AccountSubscriptionInfo>(
                FieldEncoding.LENGTH_DELIMITED,
                AccountSubscriptionInfo::class,
                "type.googleapis.com/deepl.pb.account_service.AccountSubscriptionInfo",
                Syntax.PROTO_3,
                null,
                "account_service/account_service.proto"
        ) {
            // Must count exactly the bytes both encode methods write: the same tags, the same
            // skipped UNSPECIFIED values and the raw unknownFields.
            override fun encodedSize(value: AccountSubscriptionInfo): Int {
                var size = value.unknownFields.size
                if (value.product != Product.PRODUCT_UNSPECIFIED) size += Product.ADAPTER.encodedSizeWithTag(1, value.product)
                if (value.subscription_type != SubscriptionType.SUBSCRIPTION_TYPE_UNSPECIFIED) size += SubscriptionType.ADAPTER.encodedSizeWithTag(2, value.subscription_type)
                // Each upgrade becomes its own tag 3 entry, so an empty list adds nothing to the
                // size.
                size += AvailableUpgrade.ADAPTER.asRepeated().encodedSizeWithTag(3, value.available_upgrades)
                if (value.status != SubscriptionStatus.SUBSCRIPTION_STATUS_UNSPECIFIED) size += SubscriptionStatus.ADAPTER.encodedSizeWithTag(4, value.status)
                return size
            }

            // Writes tags 1 to 4 in order, then the retained unknown bytes last.
            override fun encode(writer: ProtoWriter, value: AccountSubscriptionInfo) {
                if (value.product != Product.PRODUCT_UNSPECIFIED) Product.ADAPTER.encodeWithTag(writer, 1, value.product)
                if (value.subscription_type != SubscriptionType.SUBSCRIPTION_TYPE_UNSPECIFIED) SubscriptionType.ADAPTER.encodeWithTag(writer, 2, value.subscription_type)
                AvailableUpgrade.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.available_upgrades)
                if (value.status != SubscriptionStatus.SUBSCRIPTION_STATUS_UNSPECIFIED) SubscriptionStatus.ADAPTER.encodeWithTag(writer, 4, value.status)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds its output from the end backwards, so the steps run
            // opposite to the forward encode. The resulting bytes have the same order: tags 1 to
            // 4, then unknownFields.
            override fun encode(writer: ReverseProtoWriter, value: AccountSubscriptionInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.status != SubscriptionStatus.SUBSCRIPTION_STATUS_UNSPECIFIED) SubscriptionStatus.ADAPTER.encodeWithTag(writer, 4, value.status)
                AvailableUpgrade.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.available_upgrades)
                if (value.subscription_type != SubscriptionType.SUBSCRIPTION_TYPE_UNSPECIFIED) SubscriptionType.ADAPTER.encodeWithTag(writer, 2, value.subscription_type)
                if (value.product != Product.PRODUCT_UNSPECIFIED) Product.ADAPTER.encodeWithTag(writer, 1, value.product)
            }

            // Every field starts at its default, so a tag absent from the input leaves UNSPECIFIED
            // or an empty list.
            override fun decode(reader: ProtoReader): AccountSubscriptionInfo {
                var product: Product = Product.PRODUCT_UNSPECIFIED
                var subscriptionType: SubscriptionType = SubscriptionType.SUBSCRIPTION_TYPE_UNSPECIFIED
                val availableUpgrades = mutableListOf<AvailableUpgrade>()
                var status: SubscriptionStatus = SubscriptionStatus.SUBSCRIPTION_STATUS_UNSPECIFIED
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // nextTag returns -1 once the message's bytes are used up.
                    if (tag == -1) break
                    when (tag) {
                        // If tag 1 appears twice, the second value overwrites the first, so the
                        // last product in the input wins.
                        1 -> try {
                            product = Product.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // Unknown enum values are kept as unknown fields.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> try {
                            subscriptionType = SubscriptionType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // As for product, a number with no SubscriptionType constant leaves
                            // the field at its default and is kept as a varint under the same tag,
                            // so re-encoding writes it back.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // Each tag 3 appends, so upgrades keep their input order even when other
                        // tags come between them.
                        3 -> availableUpgrades.add(AvailableUpgrade.ADAPTER.decode(reader))
                        4 -> try {
                            status = SubscriptionStatus.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Closes the message opened by beginMessage and returns the bytes collected by
                // readUnknownField and addUnknownField.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return AccountSubscriptionInfo(
                        product = product,
                        subscription_type = subscriptionType,
                        available_upgrades = availableUpgrades,
                        status = status,
                        unknownFields = unknownFields
                )
            }

            // Clears unknownFields here and inside each upgrade through AvailableUpgrade.ADAPTER.
            // Product, subscription_type and status are kept unchanged.
            override fun redact(value: AccountSubscriptionInfo): AccountSubscriptionInfo = value.copy(
                    available_upgrades = value.available_upgrades.redactElements(AvailableUpgrade.ADAPTER),
                    unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcelable support built from ADAPTER, so a parceled message goes through the same
         * protobuf encoding as encode.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AccountSubscriptionInfo> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
