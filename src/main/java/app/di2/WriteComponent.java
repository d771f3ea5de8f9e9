package app.di2;

import com.norlazo.mobiletranslator.core.di.DiModule;
import com.norlazo.mobiletranslator.write.system.WriteOptionProvider;
import com.norlazo.mobiletranslator.write.system.WriteStateProvider;
import com.norlazo.mobiletranslator.write.system.WriteStyleOptionsProvider;
import com.norlazo.mobiletranslator.write.system.WriteToneProvider;
import com.norlazo.mobiletranslator.write.ui.WriteUiProvider;
import writescope.WriteSubComponent;

/**
 * One implementation has to satisfy every write provider listed here.
 */
public interface WriteComponent extends WriteSubComponent, WriteStyleOptionsProvider,
    WriteToneProvider, DiModule, WriteOptionProvider, WriteStateProvider, WriteUiProvider {

  /**
   * WriteSubComponentFactory compiles without an import, so it is a member type inherited from an
   * extended interface.
   */
  public interface Factory extends WriteSubComponentFactory {

  }
}
