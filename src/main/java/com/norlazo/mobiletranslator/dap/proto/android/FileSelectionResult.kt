/*
 * Lists the possible outcomes of picking a file, each tied to its proto3 wire number 0 to 4, with
 * FILE_SELECTION_RESULT_UNSPECIFIED as the default that encoders omit.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class FileSelectionResult(
  override val value: Int,
) : WireEnum {
  FILE_SELECTION_RESULT_UNSPECIFIED(0),
  FILE_SELECTION_RESULT_FILE_VALID(1),
  FILE_SELECTION_RESULT_REJECTED_FILE_TOO_LARGE(2),
  FILE_SELECTION_RESULT_REJECTED_UNSUPPORTED_FILE_TYPE(3),
  FILE_SELECTION_RESULT_REJECTED_FREE_TRANSLATION_LIMIT_REACHED(4),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FileSelectionResult> = object : EnumAdapter<FileSelectionResult>(
      FileSelectionResult::class, 
      Syntax.PROTO_3, 
      FILE_SELECTION_RESULT_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): FileSelectionResult? = FileSelectionResult.fromValue(value)
    }

    /**
     * Maps a wire number back to its constant and returns null for anything outside 0 to 4;
     * ADAPTER relies on that null to raise EnumConstantNotFoundException, which message decoders
     * catch.
     */
    @JvmStatic
    fun fromValue(`value`: Int): FileSelectionResult? = when (value) {
      0 -> FILE_SELECTION_RESULT_UNSPECIFIED
      1 -> FILE_SELECTION_RESULT_FILE_VALID
      2 -> FILE_SELECTION_RESULT_REJECTED_FILE_TOO_LARGE
      3 -> FILE_SELECTION_RESULT_REJECTED_UNSUPPORTED_FILE_TYPE
      4 -> FILE_SELECTION_RESULT_REJECTED_FREE_TRANSLATION_LIMIT_REACHED
      else -> null
    }
  }
}
