/*
 * GlossaryRights maps numbers 0 to 3 onto four access levels, and ADAPTER encodes them as proto3
 * enum values, with GLOSSARY_RIGHTS_UNSPECIFIED as the default identity.
 */
package app.glossary.model

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class GlossaryRights(
  override val value: Int,
) : WireEnum {
  GLOSSARY_RIGHTS_UNSPECIFIED(0),

  GLOSSARY_RIGHTS_ADMIN(1),

  GLOSSARY_RIGHTS_EDITOR(2),

  GLOSSARY_RIGHTS_USER(3);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GlossaryRights> = object : EnumAdapter<GlossaryRights>(
      GlossaryRights::class,
      Syntax.PROTO_3,
      GLOSSARY_RIGHTS_UNSPECIFIED
    ) {
      // ADAPTER uses the companion lookup below, so the two always agree on which numbers are
      // known.
      override fun fromValue(value: Int) = GlossaryRights.fromValue(value)
    }

    /**
     * Any number outside 0..3 returns null; for example, 4 gives null rather than a constant.
     */
    fun fromValue(value: Int) = when (value) {
      0 -> GLOSSARY_RIGHTS_UNSPECIFIED
      1 -> GLOSSARY_RIGHTS_ADMIN
      2 -> GLOSSARY_RIGHTS_EDITOR
      3 -> GLOSSARY_RIGHTS_USER
      else -> null
    }
  }
}
