/*
 * A zero-argument function object that returns a new Wire map adapter for String keys and int32
 * values on each call.
 */
package account

import com.squareup.wire.ProtoAdapter
import kotlin.jvm.internal.Lambda

internal object MapAdapterFactoryA : Lambda<ProtoAdapter<Map<String, Int>>>(0), () -> ProtoAdapter<Map<String, Int>> {
    override fun invoke(): ProtoAdapter<Map<String, Int>> =
        ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.INT32)
}
