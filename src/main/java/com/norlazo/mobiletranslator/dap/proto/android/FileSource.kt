/*
 * Lists where a selected file came from, each source tied to its proto3 wire number 0 to 3, with
 * FILE_SOURCE_UNSPECIFIED as the identity value that encoders leave out.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class FileSource(
  override val value: Int,
) : WireEnum {
  FILE_SOURCE_UNSPECIFIED(0),
  FILE_SOURCE_FILE_CHOOSER(1),
  FILE_SOURCE_SHARED(2),
  FILE_SOURCE_DRAG_AND_DROP(3),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FileSource> = object : EnumAdapter<FileSource>(
      FileSource::class, 
      Syntax.PROTO_3, 
      FILE_SOURCE_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): FileSource? = FileSource.fromValue(value)
    }

    /**
     * Returns null for numbers other than 0 to 3, which ADAPTER turns into an
     * EnumConstantNotFoundException.
     */
    @JvmStatic
    fun fromValue(`value`: Int): FileSource? = when (value) {
      0 -> FILE_SOURCE_UNSPECIFIED
      1 -> FILE_SOURCE_FILE_CHOOSER
      2 -> FILE_SOURCE_SHARED
      3 -> FILE_SOURCE_DRAG_AND_DROP
      else -> null
    }
  }
}
