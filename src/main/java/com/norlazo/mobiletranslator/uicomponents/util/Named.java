/*
 * Contract for any type that exposes a String name through getName.
 */
package com.norlazo.mobiletranslator.uicomponents.util;

public interface Named {
    String getName();
}
