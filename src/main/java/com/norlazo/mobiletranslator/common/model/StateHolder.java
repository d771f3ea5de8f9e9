/*
 * Supplies the current TextState through its single getter.
 */
package com.norlazo.mobiletranslator.common.model;

public interface StateHolder {
   TextState getState();
}
