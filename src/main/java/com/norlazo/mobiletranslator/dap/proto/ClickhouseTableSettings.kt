/*
 * Holds one table's settings as an immutable proto3 message and converts it to and from the
 * protobuf wire format through the ADAPTER in its companion. Decoding starts every field at its
 * proto3 default, overwrites fields tag by tag, and then builds the message. Encoding writes only
 * the fields that differ from those defaults, so a default field and an absent field read back the
 * same. Tags the decoder does not recognise travel in unknownFields and are written back out
 * unchanged. CREATOR parcels the message through the same ADAPTER, and copy makes changed
 * instances because newBuilder only throws.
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
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every parameter defaults to its proto3 zero value, so a message built with no arguments has an
 * encoded size of zero bytes.
 */
public class ClickhouseTableSettings(
  database_name: String = "",
  table_name: String = "",
  type: TableType = TableType.TABLE_TYPE_UNSPECIFIED,
  partition_key: String = "",
  order_key: String = "",
  sharding_key: String = "",
  release_timestamp: Long = 0L,
  extra_columns: List<ClickhouseColumnSettings> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ClickhouseTableSettings, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "databaseName",
    schemaIndex = 0,
  )
  public val database_name: String = database_name

  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tableName",
    schemaIndex = 1,
  )
  public val table_name: String = table_name

  @WireField(
    tag = 3,
    adapter = "com.norlazo.mobiletranslator.dap.proto.TableType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  /**
   * TABLE_TYPE_UNSPECIFIED is this field's zero value. It is never written, and an enum number
   * that the decoder cannot map also leaves the field at this value.
   */
  public val type: TableType = type

  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "partitionKey",
    schemaIndex = 3,
  )
  public val partition_key: String = partition_key

  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "orderKey",
    schemaIndex = 4,
  )
  public val order_key: String = order_key

  @WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "shardingKey",
    schemaIndex = 5,
  )
  public val sharding_key: String = sharding_key

  @WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "releaseTimestamp",
    schemaIndex = 6,
  )
  /**
   * Holds a signed 64-bit INT64 value; 0 counts as unset and is skipped on encode, so a stored 0
   * decodes the same as an absent field.
   */
  public val release_timestamp: Long = release_timestamp

  @WireField(
    tag = 10,
    adapter = "com.norlazo.mobiletranslator.dap.proto.ClickhouseColumnSettings#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "extraColumns",
    schemaIndex = 7,
  )
  /**
   * The constructor stores an immutable copy, so later changes to the caller's list do not reach
   * the message.
   */
  public val extra_columns: List<ClickhouseColumnSettings> =
      immutableCopyOf("extra_columns", extra_columns)

  /**
   * Always throws; use copy to get a message with changed fields.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each argument defaults to the current value, so only the named fields change. The result goes
   * through the constructor again, so a list passed here is copied too.
   */
  public fun copy(
    database_name: String = this.database_name,
    table_name: String = this.table_name,
    type: TableType = this.type,
    partition_key: String = this.partition_key,
    order_key: String = this.order_key,
    sharding_key: String = this.sharding_key,
    release_timestamp: Long = this.release_timestamp,
    extra_columns: List<ClickhouseColumnSettings> = this.extra_columns,
    unknownFields: ByteString = this.unknownFields,
  ): ClickhouseTableSettings = ClickhouseTableSettings(
    database_name = database_name,
    table_name = table_name,
    type = type,
    partition_key = partition_key,
    order_key = order_key,
    sharding_key = sharding_key,
    release_timestamp = release_timestamp,
    extra_columns = extra_columns,
    unknownFields = unknownFields
  )

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ClickhouseTableSettings) return false
    // unknownFields takes part in the comparison, so two messages with equal named fields but
    // different unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (database_name != other.database_name) return false
    if (table_name != other.table_name) return false
    if (type != other.type) return false
    if (partition_key != other.partition_key) return false
    if (order_key != other.order_key) return false
    if (sharding_key != other.sharding_key) return false
    if (release_timestamp != other.release_timestamp) return false
    if (extra_columns != other.extra_columns) return false
    return true
  }

  public override fun hashCode(): Int {
    // Computed once and cached in the message's hashCode field.
    var result = super.hashCode
    // 0 also means "not yet computed", so a message whose hash really is 0 is recomputed on every
    // call. Each field is folded in with a multiplier of 37, and the fields are the same ones
    // equals compares.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + database_name.hashCode()
      result = result * 37 + table_name.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + partition_key.hashCode()
      result = result * 37 + order_key.hashCode()
      result = result * 37 + sharding_key.hashCode()
      result = result * 37 + release_timestamp.hashCode()
      result = result * 37 + extra_columns.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * String fields pass through sanitize before printing. Scalars always appear, even at their
   * defaults, but extra_columns is left out when the list is empty.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """database_name=${sanitize(database_name)}"""
    result += """table_name=${sanitize(table_name)}"""
    result += """type=$type"""
    result += """partition_key=${sanitize(partition_key)}"""
    result += """order_key=${sanitize(order_key)}"""
    result += """sharding_key=${sanitize(sharding_key)}"""
    result += """release_timestamp=$release_timestamp"""
    if (extra_columns.isNotEmpty()) result += """extra_columns=$extra_columns"""
    return result.joinToString(prefix = "ClickhouseTableSettings{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    /**
     * LENGTH_DELIMITED because an embedded message is written as a length prefix followed by its
     * bytes. The type URL and the proto path name the schema this adapter serves.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<ClickhouseTableSettings> = object : ProtoAdapter<ClickhouseTableSettings>(
      FieldEncoding.LENGTH_DELIMITED, 
      ClickhouseTableSettings::class, 
      "type.googleapis.com/deepl.pb.analytics.ClickhouseTableSettings", 
      Syntax.PROTO_3, 
      null, 
      "options/custom_options.proto"
    ) {
      // This must mirror encode field for field, with the same tags and skip rules, or the length
      // prefix written before an embedded message will not match its bytes. Example: with only
      // table_name "t" set, the size is 1 tag byte + 1 length byte + 1 content byte = 3.
      public override fun encodedSize(`value`: ClickhouseTableSettings): Int {
        var size = value.unknownFields.size
        if (value.database_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.database_name)
        if (value.table_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.table_name)
        if (value.type != TableType.TABLE_TYPE_UNSPECIFIED) size += TableType.ADAPTER.encodedSizeWithTag(3,
            value.type)
        if (value.partition_key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.partition_key)
        if (value.order_key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
            value.order_key)
        if (value.sharding_key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
            value.sharding_key)
        if (value.release_timestamp != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7,
            value.release_timestamp)
        // The repeated adapter counts one tagged entry per element and adds nothing for an empty
        // list, so no default check is needed here.
        size += ClickhouseColumnSettings.ADAPTER.asRepeated().encodedSizeWithTag(10,
            value.extra_columns)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ClickhouseTableSettings) {
        if (value.database_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.database_name)
        if (value.table_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.table_name)
        if (value.type != TableType.TABLE_TYPE_UNSPECIFIED) TableType.ADAPTER.encodeWithTag(writer,
            3, value.type)
        if (value.partition_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.partition_key)
        if (value.order_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.order_key)
        if (value.sharding_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.sharding_key)
        if (value.release_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7,
            value.release_timestamp)
        ClickhouseColumnSettings.ADAPTER.asRepeated().encodeWithTag(writer, 10,
            value.extra_columns)
        // Unknown fields go after all known fields, which preserves bytes this version could not
        // interpret.
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written in reverse because ReverseProtoWriter fills its output from the end
      // backwards. The resulting bytes run in tag order from 1 to 10, followed by unknownFields,
      // the same layout as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: ClickhouseTableSettings) {
        writer.writeBytes(value.unknownFields)
        ClickhouseColumnSettings.ADAPTER.asRepeated().encodeWithTag(writer, 10,
            value.extra_columns)
        if (value.release_timestamp != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7,
            value.release_timestamp)
        if (value.sharding_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.sharding_key)
        if (value.order_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.order_key)
        if (value.partition_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.partition_key)
        if (value.type != TableType.TABLE_TYPE_UNSPECIFIED) TableType.ADAPTER.encodeWithTag(writer,
            3, value.type)
        if (value.table_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.table_name)
        if (value.database_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.database_name)
      }

      // A field missing from the input keeps its default. A scalar tag seen more than once keeps
      // its last value, and each tag-10 entry appends one column.
      public override fun decode(reader: ProtoReader): ClickhouseTableSettings {
        var database_name: String = ""
        var table_name: String = ""
        var type: TableType = TableType.TABLE_TYPE_UNSPECIFIED
        var partition_key: String = ""
        var order_key: String = ""
        var sharding_key: String = ""
        var release_timestamp: Long = 0L
        val extra_columns = mutableListOf<ClickhouseColumnSettings>()
        val beginMessage = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // nextTag returns -1 when the bytes bounded by beginMessage are used up.
          if (tag == -1) break
          when (tag) {
            1 -> database_name = ProtoAdapter.STRING.decode(reader)
            2 -> table_name = ProtoAdapter.STRING.decode(reader)
            // An unmapped enum number leaves type at TABLE_TYPE_UNSPECIFIED, but the number is
            // kept in unknownFields, so re-encoding still emits it under tag 3.
            3 -> try {
              type = TableType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Unrecognized enum values are kept as unknown fields.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> partition_key = ProtoAdapter.STRING.decode(reader)
            5 -> order_key = ProtoAdapter.STRING.decode(reader)
            6 -> sharding_key = ProtoAdapter.STRING.decode(reader)
            7 -> release_timestamp = ProtoAdapter.INT64.decode(reader)
            10 -> extra_columns.add(ClickhouseColumnSettings.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // This must run after the loop. It closes the message opened by beginMessage and returns
        // every field passed to readUnknownField or addUnknownField.
        val unknownFields = reader.endMessageAndGetUnknownFields(beginMessage)
        return ClickhouseTableSettings(
          database_name = database_name,
          table_name = table_name,
          type = type,
          partition_key = partition_key,
          order_key = order_key,
          sharding_key = sharding_key,
          release_timestamp = release_timestamp,
          extra_columns = extra_columns,
          unknownFields = unknownFields
        )
      }

      // Each extra_columns element is redacted through its own adapter and the unknown bytes are
      // dropped. The other fields carry over unchanged.
      public override fun redact(`value`: ClickhouseTableSettings): ClickhouseTableSettings =
          value.copy(
        extra_columns = value.extra_columns.redactElements(ClickhouseColumnSettings.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Built from ADAPTER, so writing to and reading from a Parcel use the same encode and decode
     * as the wire format.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<ClickhouseTableSettings> = AndroidMessage.newCreator(ADAPTER)
  }
}
