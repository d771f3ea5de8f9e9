/*
 * Empty abstract base class that declares no state or behaviour of its own.
 */
package com.norlazo.mobiletranslator.uicomponents.navigation;

public abstract class NavigationDestination {
}
