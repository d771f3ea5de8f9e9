package com.norlazo.mobiletranslator.uicomponents.system

/**
 * Menu state machine with the initial state, reducer and requests of MenuSystem.
 */
class SystemFeedback : MenuSystem
