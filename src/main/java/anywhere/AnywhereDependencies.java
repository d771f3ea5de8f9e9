// The translate-anywhere feature's dependency interface; the overlay takes nothing from the root component yet.
package anywhere;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface AnywhereDependencies extends DiModule {
}
