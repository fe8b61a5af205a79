package trader.configuration.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One load or save of the configuration pages: it keeps the settings objects the pages stored,
 * in the order they were stored.
 */
public class ConfigSession {
    private final List<TraderConfig> saved = new ArrayList<TraderConfig>();

    /** The page stored the settings object. */
    public void saved(TraderConfig config) {
        // Null and already stored settings are skipped, so each appears once, in the order first
        // stored; contains compares with equals.
        if (config != null && !saved.contains(config)) {
            saved.add(config);
        }
    }

    /** The settings objects stored during the session. */
    public List<TraderConfig> getSavedConfigs() {
        // A copy, so callers cannot change the session's list.
        return new ArrayList<TraderConfig>(saved);
    }
}
