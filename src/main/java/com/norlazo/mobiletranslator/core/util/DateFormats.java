/*
 * Holds one shared DateTimeFormatter that prints the date, the 24-hour time and milliseconds;
 * java.time formatters are immutable, so every thread can use this one instance.
 */
package com.norlazo.mobiletranslator.core.util;

import java.time.format.DateTimeFormatter;

public abstract class DateFormats {
    private static final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    public static final DateTimeFormatter getDateTimeFormatter() {
        return dateTimeFormatter;
    }

}
