/*
 * Lists the column types a schema can name, each bound to a fixed proto3 enum number, and maps
 * numbers back to constants for decoding. ADAPTER looks numbers up through fromValue and uses
 * COLUMN_TYPE_UNSPECIFIED as the proto3 default.
 */
package com.norlazo.mobiletranslator.dap.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class ColumnType(
  override val value: Int,
) : WireEnum {
  COLUMN_TYPE_UNSPECIFIED(0),

  String(1),

  Int8(2),

  Int16(3),

  Int32(4),

  Int64(5),

  UInt8(6),

  UInt16(7),

  UInt32(8),

  UInt64(9),

  Float32(10),

  Float64(11),

  DateTime(12),

  DateTime64(13),

  Json(14),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ColumnType> = object : EnumAdapter<ColumnType>(
      ColumnType::class, 
      Syntax.PROTO_3, 
      COLUMN_TYPE_UNSPECIFIED
    ) {
      protected override fun fromValue(`value`: Int): ColumnType? = ColumnType.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ColumnType? = when (value) {
      0 -> COLUMN_TYPE_UNSPECIFIED
      1 -> String
      2 -> Int8
      3 -> Int16
      4 -> Int32
      5 -> Int64
      6 -> UInt8
      7 -> UInt16
      8 -> UInt32
      9 -> UInt64
      10 -> Float32
      11 -> Float64
      12 -> DateTime
      13 -> DateTime64
      14 -> Json
      else -> null
    }
  }
}
