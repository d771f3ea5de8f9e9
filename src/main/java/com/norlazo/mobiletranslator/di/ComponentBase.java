/*
 * An empty abstract class with no members, so it cannot be instantiated directly.
 */
package com.norlazo.mobiletranslator.di;

public abstract class ComponentBase {}
