// The component context under the name the screens and headers use for it.
package com.norlazo.mobiletranslator.uicomponents

typealias Component = TextActionsHost
