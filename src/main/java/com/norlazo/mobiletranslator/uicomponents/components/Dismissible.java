/*
 * Single-method callback; implementers act when request is called.
 */
package com.norlazo.mobiletranslator.uicomponents.components;

public interface Dismissible {
    void request();
}
