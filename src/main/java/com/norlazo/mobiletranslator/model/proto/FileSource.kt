/*
 * Records where a file entered the app, with each constant carrying its proto3 wire number.
 * ADAPTER maps wire numbers to constants through fromValue, and FILE_SOURCE_FILE_CHOOSER is the
 * identity value for an absent field.
 */
package com.norlazo.mobiletranslator.model.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The source of a file.
 */
enum class FileSource(
    override val value: Int,
) : WireEnum {
    /**
     * Number 0 is the proto3 default, so a message with no source set reads back as the file
     * chooser.
     */
    FILE_SOURCE_FILE_CHOOSER(0),

    /**
     * The file was shared with the app.
     */
    FILE_SOURCE_SHARED(1),

    /**
     * The file was received through drag and drop event.
     */
    FILE_SOURCE_DRAG_AND_DROP(2),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FileSource> =
            object : EnumAdapter<FileSource>(
                FileSource::class,
                Syntax.PROTO_3,
                FILE_SOURCE_FILE_CHOOSER,
            ) {
                override fun fromValue(value: Int): FileSource? = FileSource.fromValue(value)
            }

        @JvmStatic
        fun fromValue(value: Int): FileSource? =
            when (value) {
                0 -> FILE_SOURCE_FILE_CHOOSER
                1 -> FILE_SOURCE_SHARED
                2 -> FILE_SOURCE_DRAG_AND_DROP
                else -> null
            }
    }
}
