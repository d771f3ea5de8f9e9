/*
 * Wires the two dependencies into WriteStore and forwards initial state, reduction and
 * subscriptions to WriteStoreLogic, passing itself so the logic can reach them.
 */
package com.norlazo.mobiletranslator.write.usecase

import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.mobiletranslator.write.provider.WriteSettingsProvider

class WriteStoreImpl(
  override val improveTextUseCase: ImproveTextUseCase,
  override val writeSettingsProvider: WriteSettingsProvider,
) : WriteStore {
  override fun initialState(): WriteStore.State = WriteStore.WriteStoreLogic.initialState(this)

  /**
   * Here this is the receiver State, while this@WriteStoreImpl is the store.
   */
  override fun WriteStore.State.reduce(
    event: WriteStore.WriteEvent,
  ): StateWithSideEffect<WriteStore.State> = WriteStore.WriteStoreLogic.reduce(this@WriteStoreImpl, this, event)

  override fun WriteStore.State.subscriptions(): Set<EffectFlow> =
    WriteStore.WriteStoreLogic.effects(this@WriteStoreImpl, this)
}
