/*
 * Room type converter that stores a Date as epoch milliseconds and rebuilds it on read.
 */
package com.norlazo.mobiletranslator.core.util

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun toMillis(date: Date) = date.time

    @TypeConverter
    fun fromMillis(millis: Long) = Date(millis)
}
