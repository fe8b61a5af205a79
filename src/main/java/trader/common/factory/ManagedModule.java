package trader.common.factory;

import java.awt.Font;

/**
 * A module that the application starts, stops and tells about font and enablement changes.
 */
public interface ManagedModule {

    void onStart();

    void onStop();

    void onFontChange(Font font);

    void onEnabledChange(boolean enabled);

    /**
     * ModuleState has the single value DEFAULT, so any non-null answer is DEFAULT.
     */
    ModuleState getType();
}
