/*
 * Builds the Wire map adapter with string keys and GlossaryMessage values that GlossarySettings
 * uses.
 */
package app.glossary.model

import com.squareup.wire.ProtoAdapter

internal object GlossariesAdapterFactory : () -> ProtoAdapter<Map<String, GlossaryMessage>> {
    override fun invoke(): ProtoAdapter<Map<String, GlossaryMessage>> =
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, GlossaryMessage.ADAPTER)
}
