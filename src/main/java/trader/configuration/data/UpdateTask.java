package trader.configuration.data;

import java.util.ArrayList;
import java.util.List;

import trader.configuration.ConfigurationListener;

/**
 * Tells the listeners of a configuration that it has changed; run through the configuration's
 * delayed updater, so close refresh calls give one update.
 */
class UpdateTask implements Runnable {

    private final AbstractConfiguration configuration;

    UpdateTask(AbstractConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public void run() {
        List<ConfigurationListener> listeners;
        // Copied while holding the list's own lock, so the listeners run without it and a listener
        // that adds or removes listeners does not disturb this loop.
        synchronized (AbstractConfiguration.getListeners(configuration)) {
            listeners = new ArrayList<>(AbstractConfiguration.getListeners(configuration));
        }
        for (ConfigurationListener l : listeners) {
            l.onConfigurationChanged();
        }
    }
}
