/*
 * Holds one column's settings as an immutable proto3 message built with Wire. The companion
 * ADAPTER is the single place that computes encoded size, encodes forward and in reverse, decodes
 * and redacts, and CREATOR makes instances Parcelable on Android. Nullable scalars use null for
 * "not set", the two owner lists are copied into immutable lists when constructed, and tags the
 * decoder does not know are kept in unknownFields, so re-encoding writes them back. encodedSize
 * and both encode methods must cover the same fields with the same tags, and hashCode caches its
 * result in the base class.
 */
package com.norlazo.mobiletranslator.dap.proto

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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each constructor parameter is bound to one field number by its WireField tag. Because the
 * adapter hands values to encodeWithTag directly, a field left null is written as nothing. After a
 * round trip, a null field and a field that was never sent look the same.
 */
class ClickhouseColumnSettings(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  val name: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.norlazo.mobiletranslator.dap.proto.ColumnType#ADAPTER",
    jsonName = "columnType",
    schemaIndex = 1,
  )
  val column_type: ColumnType? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 2,
  )
  val nullable: Boolean? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 3,
  )
  val array: Boolean? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "defaultValue",
    schemaIndex = 4,
  )
  val default_value: String? = null,
  /**
   * Extra column settings
   */
  @field:WireField(
    tag = 6,
    adapter = "com.norlazo.mobiletranslator.dap.proto.ExtraSettings#ADAPTER",
    schemaIndex = 5,
  )
  val extra: ExtraSettings? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 6,
  )
  val ignore: Boolean? = null,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "lowCardinality",
    schemaIndex = 7,
  )
  val low_cardinality: Boolean? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 8,
  )
  val codec: String? = null,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isGdprCompliant",
    schemaIndex = 9,
  )
  val is_gdpr_compliant: Boolean? = null,
  /**
   * How long data from the table should be retained in days.
   */
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "retentionDays",
    schemaIndex = 10,
  )
  val retention_days: Int? = null,
  business_owners: List<String> = emptyList(),
  technical_owners: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ClickhouseColumnSettings, Nothing>(ADAPTER, unknownFields) {
  // The list passed to the constructor is copied with immutableCopyOf. Later changes to the
  // caller's list, such as the mutable list that decode fills, do not reach this message.
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "businessOwners",
    label = WireField.Label.REPEATED,
    schemaIndex = 11,
  )
  val business_owners: List<String> = immutableCopyOf("business_owners", business_owners)

  // Copied the same way as business_owners, for the same reason.
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "technicalOwners",
    label = WireField.Label.REPEATED,
    schemaIndex = 12,
  )
  val technical_owners: List<String> = immutableCopyOf("technical_owners", technical_owners)

  // Builds a new instance that reuses the current value of every argument not given, including
  // unknownFields. redact relies on this to replace only extra and unknownFields.
  fun copy(
    name: String? = this.name,
    column_type: ColumnType? = this.column_type,
    nullable: Boolean? = this.nullable,
    array: Boolean? = this.array,
    default_value: String? = this.default_value,
    extra: ExtraSettings? = this.extra,
    ignore: Boolean? = this.ignore,
    low_cardinality: Boolean? = this.low_cardinality,
    codec: String? = this.codec,
    is_gdpr_compliant: Boolean? = this.is_gdpr_compliant,
    retention_days: Int? = this.retention_days,
    business_owners: List<String> = this.business_owners,
    technical_owners: List<String> = this.technical_owners,
    unknownFields: ByteString = this.unknownFields,
  ): ClickhouseColumnSettings = ClickhouseColumnSettings(name, column_type, nullable, array,
      default_value, extra, ignore, low_cardinality, codec, is_gdpr_compliant, retention_days,
      business_owners, technical_owners, unknownFields)

  // unknownFields are compared first and then every declared field. Two messages that differ only
  // in retained unknown bytes are therefore not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ClickhouseColumnSettings) return false
    if (unknownFields != other.unknownFields) return false
    if (name != other.name) return false
    if (column_type != other.column_type) return false
    if (nullable != other.nullable) return false
    if (array != other.array) return false
    if (default_value != other.default_value) return false
    if (extra != other.extra) return false
    if (ignore != other.ignore) return false
    if (low_cardinality != other.low_cardinality) return false
    if (codec != other.codec) return false
    if (is_gdpr_compliant != other.is_gdpr_compliant) return false
    if (retention_days != other.retention_days) return false
    if (business_owners != other.business_owners) return false
    if (technical_owners != other.technical_owners) return false
    return true
  }

  // The base class's hashCode slot serves as a cache, with 0 meaning "not computed yet", so a
  // message whose hash really is 0 is recomputed on each call. Each step multiplies the running
  // value by 37 and adds the next field's hash, with null counting as 0. For example, a running
  // value of 5 followed by a null name gives 5 * 37 + 0 = 185.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (name?.hashCode() ?: 0)
      result = result * 37 + (column_type?.hashCode() ?: 0)
      result = result * 37 + (nullable?.hashCode() ?: 0)
      result = result * 37 + (array?.hashCode() ?: 0)
      result = result * 37 + (default_value?.hashCode() ?: 0)
      result = result * 37 + (extra?.hashCode() ?: 0)
      result = result * 37 + (ignore?.hashCode() ?: 0)
      result = result * 37 + (low_cardinality?.hashCode() ?: 0)
      result = result * 37 + (codec?.hashCode() ?: 0)
      result = result * 37 + (is_gdpr_compliant?.hashCode() ?: 0)
      result = result * 37 + (retention_days?.hashCode() ?: 0)
      result = result * 37 + business_owners.hashCode()
      result = result * 37 + technical_owners.hashCode()
      // Storing the value lets later calls skip the whole chain. This is only sound because every
      // field is immutable after construction.
      super.hashCode = result
    }
    return result
  }

  // Always throws, so changes must be made through copy instead of a builder.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Only set fields are listed: non-null scalars and non-empty lists. String values and string
  // lists pass through sanitize before they are joined. For example, a message with only nullable
  // = true and retention_days = 30 prints as ClickhouseColumnSettings{nullable=true,
  // retention_days=30}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (name != null) result += """name=${sanitize(name)}"""
    if (column_type != null) result += """column_type=$column_type"""
    if (nullable != null) result += """nullable=$nullable"""
    if (array != null) result += """array=$array"""
    if (default_value != null) result += """default_value=${sanitize(default_value)}"""
    if (extra != null) result += """extra=$extra"""
    if (ignore != null) result += """ignore=$ignore"""
    if (low_cardinality != null) result += """low_cardinality=$low_cardinality"""
    if (codec != null) result += """codec=${sanitize(codec)}"""
    if (is_gdpr_compliant != null) result += """is_gdpr_compliant=$is_gdpr_compliant"""
    if (retention_days != null) result += """retention_days=$retention_days"""
    if (business_owners.isNotEmpty()) result += """business_owners=${sanitize(business_owners)}"""
    if (technical_owners.isNotEmpty()) result += """technical_owners=${sanitize(technical_owners)}"""
    return result.joinToString(prefix = "ClickhouseColumnSettings{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * Declares length-delimited encoding and proto3 syntax, and holds all wire-format logic for
     * this message. Any new field has to be added to encodedSize, both encode methods and decode.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<ClickhouseColumnSettings> = object :
        ProtoAdapter<ClickhouseColumnSettings>(
      FieldEncoding.LENGTH_DELIMITED, 
      ClickhouseColumnSettings::class, 
      "type.googleapis.com/deepl.pb.analytics.ClickhouseColumnSettings", 
      Syntax.PROTO_3, 
      null, 
      "options/custom_options.proto"
    ) {
      // Adds the raw length of the kept unknown bytes to the tagged size of each field, where a
      // null field contributes 0. The total has to match exactly what encode writes.
      override fun encodedSize(value: ClickhouseColumnSettings): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
        size += ColumnType.ADAPTER.encodedSizeWithTag(2, value.column_type)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.nullable)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.array)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.default_value)
        size += ExtraSettings.ADAPTER.encodedSizeWithTag(6, value.extra)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.ignore)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.low_cardinality)
        size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.codec)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(10, value.is_gdpr_compliant)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(11, value.retention_days)
        // asRepeated sizes every element as its own tag-12 entry, and an empty list adds nothing.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(12, value.business_owners)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(13, value.technical_owners)
        return size
      }

      // Writes fields in ascending tag order and appends unknownFields last. Unknown data
      // therefore always follows the known fields.
      override fun encode(writer: ProtoWriter, value: ClickhouseColumnSettings) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        ColumnType.ADAPTER.encodeWithTag(writer, 2, value.column_type)
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.nullable)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.array)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.default_value)
        ExtraSettings.ADAPTER.encodeWithTag(writer, 6, value.extra)
        ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.ignore)
        ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.low_cardinality)
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.codec)
        ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_gdpr_compliant)
        ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.retention_days)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 12, value.business_owners)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 13, value.technical_owners)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end toward the front, so these calls run in
      // the exact reverse of the forward encode. unknownFields goes first and tag 1 goes last,
      // which yields the same byte order. Both methods must be changed together.
      override fun encode(writer: ReverseProtoWriter, value: ClickhouseColumnSettings) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 13, value.technical_owners)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 12, value.business_owners)
        ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.retention_days)
        ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_gdpr_compliant)
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.codec)
        ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.low_cardinality)
        ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.ignore)
        ExtraSettings.ADAPTER.encodeWithTag(writer, 6, value.extra)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.default_value)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.array)
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.nullable)
        ColumnType.ADAPTER.encodeWithTag(writer, 2, value.column_type)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
      }

      // Fields may arrive in any order. When a scalar tag appears more than once, the last value
      // wins, and each occurrence of a repeated tag is appended. forEachTag returns the bytes
      // recorded through readUnknownField and addUnknownField, which become the new message's
      // unknownFields.
      override fun decode(reader: ProtoReader): ClickhouseColumnSettings {
        var name: String? = null
        var column_type: ColumnType? = null
        var nullable: Boolean? = null
        var array: Boolean? = null
        var default_value: String? = null
        var extra: ExtraSettings? = null
        var ignore: Boolean? = null
        var low_cardinality: Boolean? = null
        var codec: String? = null
        var is_gdpr_compliant: Boolean? = null
        var retention_days: Int? = null
        val business_owners = mutableListOf<String>()
        val technical_owners = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> name = ProtoAdapter.STRING.decode(reader)
            // An enum number that ColumnType does not know is not dropped. It is stored as an
            // unknown varint under tag 2, so re-encoding writes it again, while column_type itself
            // stays null.
            2 -> try {
              column_type = ColumnType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> nullable = ProtoAdapter.BOOL.decode(reader)
            4 -> array = ProtoAdapter.BOOL.decode(reader)
            5 -> default_value = ProtoAdapter.STRING.decode(reader)
            6 -> extra = ExtraSettings.ADAPTER.decode(reader)
            7 -> ignore = ProtoAdapter.BOOL.decode(reader)
            8 -> low_cardinality = ProtoAdapter.BOOL.decode(reader)
            9 -> codec = ProtoAdapter.STRING.decode(reader)
            10 -> is_gdpr_compliant = ProtoAdapter.BOOL.decode(reader)
            // The unsigned 32-bit field is held in a Kotlin Int, so wire values above
            // Int.MAX_VALUE come back as negative numbers.
            11 -> retention_days = ProtoAdapter.UINT32.decode(reader)
            // Each tag-12 entry adds one string. Duplicates are kept, in the order they arrived.
            12 -> business_owners.add(ProtoAdapter.STRING.decode(reader))
            13 -> technical_owners.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable lists are passed in here and copied into immutable lists by the constructor.
        return ClickhouseColumnSettings(
          name = name,
          column_type = column_type,
          nullable = nullable,
          array = array,
          default_value = default_value,
          extra = extra,
          ignore = ignore,
          low_cardinality = low_cardinality,
          codec = codec,
          is_gdpr_compliant = is_gdpr_compliant,
          retention_days = retention_days,
          business_owners = business_owners,
          technical_owners = technical_owners,
          unknownFields = unknownFields
        )
      }

      // Clears unknownFields and passes a present extra through its own adapter's redact. No field
      // here is marked for redaction, so all other values, strings included, are kept as they are.
      override fun redact(value: ClickhouseColumnSettings): ClickhouseColumnSettings = value.copy(
        extra = value.extra?.let(ExtraSettings.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Builds Parcelable support from ADAPTER, so parceling goes through the same protobuf encoding
     * and decoding.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<ClickhouseColumnSettings> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
