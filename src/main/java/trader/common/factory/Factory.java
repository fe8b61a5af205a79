package trader.common.factory;

import belvalio.WindowConfiguration;

/**
 * Restores a window from its saved configuration once the configuration's content is complete,
 * and tells the callback when it is done.
 */
public interface Factory {

    /**
     * The callback receives a configuration once the window is restored.
     */
    void restore(WindowConfiguration configuration, RestoratorCallback callback);
}
