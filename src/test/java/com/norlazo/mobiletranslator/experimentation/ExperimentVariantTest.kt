/*
 * Runs ExperimentVariantRepository on in-memory inputs: a session source fixed to one id, and a
 * feedback provider that applies whatever content function it gets to a fixed list of downloaded
 * experiments. The repository fills its variants on Dispatchers.Default, so the test polls before
 * it asserts. choose finds the downloaded experiment whose name matches the app experiment and
 * maps its last field through the given function. For an app experiment the server does not list,
 * it returns the default.
 */
package com.norlazo.mobiletranslator.experimentation

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.core.provider.DataSource
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentFeedbackProvider
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentVariantRepository
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentVariantSystemImpl
import experimentation.Experiment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test

/** EX1: the downloaded experiments decide the variant; an experiment the server does not know keeps the default. */
class ExperimentVariantTest {
    /**
     * Matching is by name; displayName simply repeats it.
     */
    private class AppExperiment(override val name: String) : experimentation2.Experiment {
        override val displayName: String = name
    }

    /**
     * bigger_button carries 3 in its last field, and the expected "breakout 3" below is built from
     * that field.
     */
    private val downloaded = listOf(Experiment(7, "bigger_button", 2, 3), Experiment(8, "AAEXP_check", 1, 0))

    /**
     * feedbackFor applies content to the list right away and wraps the result, so there is no
     * download or delay.
     */
    private val settings = object : ExperimentFeedbackProvider {
        override fun <T> feedbackFor(content: Function1<in List<Experiment>, out T>): RecoverableFlow<T> =
            RecoverableFlow.of(content(downloaded))
    }

    private val session = object : DataSource {
        override fun observe(): Flow<String?> = flowOf("session-1")
        override suspend fun fetch(): String? = "session-1"
    }

    @Test
    fun downloadedVariantIsChosen() {
        val biggerButton = AppExperiment("bigger_button")
        val notOnServer = AppExperiment("new_menu")
        val repository = ExperimentVariantRepository(
            Dispatchers.Default,
            ExperimentVariantSystemImpl(session, settings),
            setOf(biggerButton, notOnServer),
        )
        val deadline = System.currentTimeMillis() + 5_000
        // The loop waits up to five seconds for both entries. If time runs out, the assertion
        // below fails and shows whatever list has arrived.
        while (repository.variants.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(10)

        // AAEXP_check is kept as well, even though no app experiment has that name, so variants
        // holds every downloaded entry.
        assertEquals(listOf(downloaded[0], downloaded[1]), repository.variants)
        // bigger_button's downloaded value 3 goes through the lambda and becomes "breakout 3".
        assertEquals("breakout 3", repository.choose(biggerButton, "default") { "breakout $it" })
        // new_menu has no downloaded counterpart, so the lambda is not applied and "default" is
        // returned.
        assertEquals("default", repository.choose(notOnServer, "default") { "breakout $it" })
    }
}
