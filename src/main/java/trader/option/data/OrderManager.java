package trader.option.data;

import jclient.AppContext;

/**
 * The order section of the option trader's settings: the order presets and the order reference.
 */
class OrderManager {
    /** The session and the settings that hold this manager: not written out with it. */
    private final transient AppContext host;
    private final transient OptionTraderConfig config;

    OrderManager(AppContext host, OptionTraderConfig config) {
        this.host = host;
        this.config = config;
    }

    AppContext getContext() {
        return host;
    }

    String getOrderPresets() {
        // Reads go to the settings each time, so later setting changes show here.
        return config.getOrderPresets();
    }

    String getOrderRef() {
        return config.getOrderRef();
    }
}
