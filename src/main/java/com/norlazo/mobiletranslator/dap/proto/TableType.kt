/*
 * TableType is a proto3 enum whose constants carry fixed wire numbers. fromValue maps a number to
 * a constant or returns null, and ADAPTER delegates to it with TABLE_TYPE_UNSPECIFIED as the
 * identity value.
 */
package com.norlazo.mobiletranslator.dap.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class TableType(
    override val value: Int,
) : WireEnum {
  TABLE_TYPE_UNSPECIFIED(0),

  MergeTree(1),

  Distributed(2),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TableType> = object : EnumAdapter<TableType>(
        TableType::class, 
        Syntax.PROTO_3, 
        TABLE_TYPE_UNSPECIFIED
    ) {
      override fun fromValue(value: Int): TableType? = TableType.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(value: Int): TableType? = when (value) {
      0 -> TABLE_TYPE_UNSPECIFIED
      1 -> MergeTree
      2 -> Distributed
      else -> null
    }
  }
}
