package trader.common.factory;

import belvalio.WindowConfiguration;

/**
 * Told when a saved window has been restored from its configuration.
 */
public interface RestoratorCallback {

    /**
     * The callback is given the configuration of the window that was restored.
     */
    void restored(WindowConfiguration configuration);
}
