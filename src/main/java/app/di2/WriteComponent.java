/*
 * Merges the write subcomponent with its style-option, tone, option, state and UI providers,
 * DiModule and a further system component into one interface. Its Factory adds no members to
 * WriteSubComponent.Factory.
 */
package app.di2;

import com.norlazo.mobiletranslator.core.di.DiModule;
import com.norlazo.mobiletranslator.prirovia.system.PriroViaComponent;
import com.norlazo.mobiletranslator.write.system.WriteOptionProvider;
import com.norlazo.mobiletranslator.write.system.WriteStateProvider;
import com.norlazo.mobiletranslator.write.system.WriteStyleOptionsProvider;
import com.norlazo.mobiletranslator.write.system.WriteToneProvider;
import com.norlazo.mobiletranslator.write.ui.WriteUiProvider;
import writescope.WriteSubComponent;

public interface WriteComponent extends WriteSubComponent, WriteStyleOptionsProvider,
    WriteToneProvider, DiModule, WriteOptionProvider, WriteStateProvider, WriteUiProvider,
    PriroViaComponent {

  /**
   * The write scope's factory, as WriteSubComponent declares it.
   */
  public interface Factory extends WriteSubComponent.Factory {

  }
}
