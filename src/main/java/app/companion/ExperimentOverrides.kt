// Wire enum ExperimentOverrides: forces every experiment into one group.
package app.companion

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Each constant carries its protobuf wire number in value, which ADAPTER writes on encode and
 * passes to fromValue on decode.
 */
enum class ExperimentOverrides(
        override val value: Int
) : WireEnum {
    EXPERIMENT_OVERRIDES_UNSPECIFIED(0),
    EXPERIMENT_OVERRIDES_A(1),
    EXPERIMENT_OVERRIDES_B(2);

    companion object {
        /**
         * A proto3 enum adapter whose identity constant is EXPERIMENT_OVERRIDES_UNSPECIFIED, the
         * value a field falls back to when its number is absent.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<ExperimentOverrides> = object : EnumAdapter<ExperimentOverrides>(
                ExperimentOverrides::class,
                Syntax.PROTO_3,
                EXPERIMENT_OVERRIDES_UNSPECIFIED
        ) {
            override fun fromValue(value: Int): ExperimentOverrides? = ExperimentOverrides.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): ExperimentOverrides? = when (value) {
            0 -> EXPERIMENT_OVERRIDES_UNSPECIFIED
            1 -> EXPERIMENT_OVERRIDES_A
            2 -> EXPERIMENT_OVERRIDES_B
            else -> null
        }
    }
}
