package com.norlazo.mobiletranslator.experimentation

import android.content.Intent
import app.companion.CompanionData
import app.translator.TranslatorVariantExperiment
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.proto.DebugExperiment
import com.norlazo.mobiletranslator.service.DeepLService
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.call
import com.norlazo.mobiletranslator.start.filesDir
import com.norlazo.mobiletranslator.start.textsOf
import experimentation.Experiment
import experimentation.ExperimentsRequest
import kotlinx.parcelize.parcelableCreator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

// EX2 from the program's start: an automation client binds the companion service (the app's process runs, no screen
// yet), overrides the translator experiment through the binder, then starts the app. The translator picks its variant
// once per process (the choice sticks and the translator store is app-wide), so the override is set before the start.

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExperimentOverridesFromStartTest {
    @Test
    fun theTranslatorRunsTheVariantSetThroughTheCompanionBinder() = Screen().use { s ->
        s.standIns.pointApp(filesDir())
        val binder = Robolectric.buildService(DeepLService::class.java).create().get()
            .onBind(Intent(RuntimeEnvironment.getApplication(), DeepLService::class.java))
        // The variant the experimentation stand-in will give this installation, and the other one, chosen here.
        val instance = call(binder, 0) { if (readInt() != 0) parcelableCreator<CommonClientInfo>().createFromParcel(this) else null }!!.instanceId.id
        val downloaded = s.standIns.experimentation.assign(ExperimentsRequest(instance_id = instance, client_experiments = listOf(Experiment(0, TranslatorVariantExperiment.name, 0)))).single().variant
        val chosen = 3 - downloaded
        call(binder, 3, { writeInt(1); DebugExperiment(name = TranslatorVariantExperiment.name, variant = chosen).writeToParcel(this, 0) }) {}
        // A misspelt name: an override that matches no experiment changes nothing and is listed nowhere.
        call(binder, 3, { writeInt(1); DebugExperiment(name = TranslatorVariantExperiment.name + "x", variant = downloaded).writeToParcel(this, 0) }) {}
        s.restart()
        s.settle()
        s.tab("TRANSLATE")
        s.waitFor("Translator_SourceTextField")
        s.type("Translator_SourceTextField", "Der Hund ist groß.")
        s.waitUntil("the translation") { "The dog is big." in s.textsOf("Translator_TargetTextField") }
        // VariantB translates in an interactive session on the hub; VariantA asks the translation service.
        assertEquals("translated on the hub (VariantB)", chosen == 2, (1..200).any { s.standIns.ita.document("session-$it") != null })
        val data = call(binder, 1) { CompanionData.ADAPTER.decode(createByteArray()!!) }
        assertEquals(listOf(TranslatorVariantExperiment.name), (data.implementedExperiments + data.unknownExperiments).map { it.name }.filter { it.startsWith(TranslatorVariantExperiment.name) })
        // Reset: the override is gone and the binder reports the downloaded variant again.
        call(binder, 4) {}
        val translator = call(binder, 1) { CompanionData.ADAPTER.decode(createByteArray()!!) }
            .implementedExperiments.single { it.name == TranslatorVariantExperiment.name }
        assertEquals(listOf(downloaded, 0), listOf(translator.variant, translator.overrideVariant))
    }
}
