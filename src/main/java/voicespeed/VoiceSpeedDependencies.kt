// Dependency interface of the app graph for the settings screens' effects.
package voicespeed

import com.norlazo.mobiletranslator.core.di.DiModule

interface VoiceSpeedDependencies : DiModule
